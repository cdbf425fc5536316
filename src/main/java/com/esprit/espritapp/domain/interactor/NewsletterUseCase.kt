/*
 * Registers an e-mail address for a newsletter as a CompletableUseCase. The model's forBackInStock
 * flag chooses between the back-in-stock registration and the general one. Both branches take
 * their locale details from the user repository's isoCode, which is read once each time the
 * Completable is built.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.CompletableUseCase
import com.esprit.espritapp.domain.model.usecase.NewsletterUseCaseModel
import com.esprit.espritapp.domain.repository.NewsletterRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Completable

class NewsletterUseCase constructor(
    scheduler: ComposedScheduler,
    private val newsletterRepository: NewsletterRepository,
    private val userRepository: UserRepository
) : CompletableUseCase<NewsletterUseCaseModel>(scheduler) {

    override fun buildUseCaseObservable(param: NewsletterUseCaseModel): Completable {
        // isoCode is read when the Completable is built, not when it runs, so a Completable that
        // is already built does not pick up a later locale change.
        val isoCode = userRepository.isoCode
        return when {
            // For back-in-stock, the country (after the "-") is passed before the language. An
            // isoCode with fewer than two parts throws here, while building.
            param.forBackInStock -> newsletterRepository.registerToBiSNewsletter(
                param.email,
                isoCode.split("-")[1],
                isoCode.split("-")[0]
            )
            else -> newsletterRepository.registerToNewsletter(
                param.username,
                param.password,
                isoCode,
                param.gender,
                param.email,
                userRepository.countryData.isAsiaPacific()
            )
        }
    }
}
