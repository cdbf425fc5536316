/*
 * Fetches the basket with the model's id and passes its quantity to BasketUpdateService before
 * emitting the same basket unchanged.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.Basket
import com.esprit.espritapp.domain.model.usecase.GetBasketUseCaseModel
import com.esprit.espritapp.domain.repository.BasketRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.service.BasketUpdateService

import io.reactivex.Single

class GetBasketUseCase(
        scheduler: ComposedScheduler,
        private val basketRepository: BasketRepository,
        private val basketUpdateService: BasketUpdateService
) : SingleUseCase<GetBasketUseCaseModel, Basket>(scheduler) {

    /**
     * Loads the basket and keeps the badge count in step with its quantity.
     */
    override fun buildUseCaseObservable(model: GetBasketUseCaseModel): Single<Basket> =
            basketRepository.getBasket(model.basketId)
                    .map {
                        // Runs on each successful load, so every subscription refreshes the count;
                        // a failed load leaves the count as it was.
                        basketUpdateService.updateBasket(it.quantity)
                        it
                    }
}
