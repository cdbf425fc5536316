/*
 * Adds an article to a basket through the repository, passing the model's fields by name. The
 * scheduler goes to the base class, and the repository's Single is extended with one step that
 * reports the new quantity.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.Basket
import com.esprit.espritapp.domain.model.usecase.AddToBasketUseCaseModel
import com.esprit.espritapp.domain.repository.BasketRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.service.BasketUpdateService

import io.reactivex.Single

class AddToBasketUseCase(
        scheduler: ComposedScheduler,
        private val basketRepository: BasketRepository,
        private val basketUpdateService: BasketUpdateService
) : SingleUseCase<AddToBasketUseCaseModel, Basket>(scheduler) {

    /**
     * Adds the article, then hands the returned basket's quantity to the update service and emits
     * that basket.
     */
    override fun buildUseCaseObservable(model: AddToBasketUseCaseModel): Single<Basket> =
            basketRepository.addToBasket(
                    basketId = model.basketId,
                    ean = model.ean,
                    quantity = model.quantity,
                    trackingPath = model.trackingPath,
                    fromVoucher = model.isFromVoucher
            ).map {
                // Runs only when the add succeeds and once per subscription; a failed add leaves
                // the service's count untouched.
                basketUpdateService.updateBasket(it.quantity)
                it
            }
}
