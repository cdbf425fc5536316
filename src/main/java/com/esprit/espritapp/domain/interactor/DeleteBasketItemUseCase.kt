/*
 * Removes several positions from one basket and reports the quantity of the final basket to
 * BasketUpdateService, passing the scheduler to the base class.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.Basket
import com.esprit.espritapp.domain.model.usecase.DeleteBasketItemUseCaseModel
import com.esprit.espritapp.domain.repository.BasketRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.service.BasketUpdateService

import io.reactivex.Observable
import io.reactivex.Single

class DeleteBasketItemUseCase(
        scheduler: ComposedScheduler,
        private val basketRepository: BasketRepository,
        private val basketUpdateService: BasketUpdateService
) : SingleUseCase<DeleteBasketItemUseCaseModel, Basket>(scheduler) {

    /**
     * Deletes the items one after another and emits the basket returned by the last deletion. An
     * empty list fails with NoSuchElementException.
     */
    override fun buildUseCaseObservable(model: DeleteBasketItemUseCaseModel): Single<Basket> =
            Observable.fromIterable(model.itemsToDelete)
                    .concatMapSingle { basketRepository.deleteBasketItem(it.positionId, model.basketId) }
                    .lastOrError()
                    .map {
                        // Reached only after every deletion succeeded. If one fails,
                        // concatMapSingle stops: for items A, B and C with B failing, A stays
                        // deleted, C is never sent, and the count is not updated.
                        basketUpdateService.updateBasket(it.quantity)
                        it
                    }
}
