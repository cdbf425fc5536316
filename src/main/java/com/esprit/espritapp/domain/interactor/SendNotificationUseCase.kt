/*
 * Requests an email reminder for the product with the model's EAN, sent to the model's address.
 * When a user is logged in, the current member is loaded first so the reminder also carries that
 * member's customer id; otherwise it is sent without one.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.CompletableUseCase
import com.esprit.espritapp.domain.model.usecase.SendNotificationUseCaseModel
import com.esprit.espritapp.domain.repository.ProductRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Completable

class SendNotificationUseCase(
        scheduler: ComposedScheduler,
        private val productRepository: ProductRepository,
        private val userRepository: UserRepository
) : CompletableUseCase<SendNotificationUseCaseModel>(scheduler) {

    override fun buildUseCaseObservable(model: SendNotificationUseCaseModel): Completable =
            if (userRepository.isLoggedIn) {
                userRepository.currentMember.flatMapCompletable {
                    productRepository.sendEmailReminder(model.ean, model.email, it.customerId)
                }
            } else {
                productRepository.sendEmailReminder(model.ean, model.email)
            }
}
