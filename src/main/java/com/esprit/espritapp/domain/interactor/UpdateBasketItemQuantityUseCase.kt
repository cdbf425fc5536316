/*
 * Sets the quantity of one basket position through the repository, passing the model's position,
 * basket, EAN, tracking path and voucher flag unchanged. It then hands the resulting basket's
 * quantity to the basket update service before emitting that basket.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.Basket
import com.esprit.espritapp.domain.model.usecase.UpdateBasketItemUseCaseModel
import com.esprit.espritapp.domain.repository.BasketRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.service.BasketUpdateService

import io.reactivex.Single

class UpdateBasketItemQuantityUseCase(
        scheduler: ComposedScheduler,
        private val basketRepository: BasketRepository,
        private val basketUpdateService: BasketUpdateService
) : SingleUseCase<UpdateBasketItemUseCaseModel, Basket>(scheduler) {

    override fun buildUseCaseObservable(model: UpdateBasketItemUseCaseModel): Single<Basket> =
            basketRepository.updateBasketItem(
                    positionId = model.positionId,
                    basketId = model.basketId,
                    ean = model.ean,
                    quantity = model.quantity,
                    trackingPath = model.trackingPath,
                    fromVoucher = model.isFromVoucher
            ).map {
                // This is only a side effect: the map returns the same basket, so subscribers
                // receive exactly what the repository emitted.
                basketUpdateService.updateBasket(it.quantity)
                it
            }
}
