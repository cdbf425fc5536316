/*
 * Enables a promotion for a user as a CompletableUseCase. It forwards the username, password and
 * promotion id from a PromotionUseCaseModel to the promotion repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.CompletableUseCase
import com.esprit.espritapp.domain.model.usecase.PromotionUseCaseModel
import com.esprit.espritapp.domain.repository.PromotionRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Completable

class PromotionUseCase constructor(scheduler: ComposedScheduler, private val promotionRepository: PromotionRepository) : CompletableUseCase<PromotionUseCaseModel>(scheduler) {

    override fun buildUseCaseObservable(param: PromotionUseCaseModel): Completable {
        // The credentials are passed as given, and nothing here checks them before the repository
        // call.
        return promotionRepository.enablePromotion(param.username, param.password, param.promoId)
    }
}
