package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.CompletableEmptyUseCase
import com.esprit.espritapp.domain.repository.LocalConfigRepository
import com.esprit.espritapp.domain.repository.OAuthRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.service.InitializationService

import io.reactivex.Completable

/**
 * Leaves the current country and language: the session token is logged out, the member and the
 * chosen locale are forgotten, the cached content is dropped and the app counts as not
 * initialized, so the next start loads everything for the new choice.
 */
class ChangeCountryLanguageUseCase(
        composedScheduler: ComposedScheduler,
        private val oAuthRepository: OAuthRepository,
        private val userRepository: UserRepository,
        private val localConfigRepository: LocalConfigRepository,
        private val initializationService: InitializationService
) : CompletableEmptyUseCase(composedScheduler) {

    override fun buildUseCaseObservable(): Completable =
            oAuthRepository.logout()
                    .andThen(Completable.fromAction {
                        userRepository.logout()
                        userRepository.clearLocaleData()
                        localConfigRepository.resetLastCategoriesIndex()
                        initializationService.clearCache()
                        initializationService.reset()
                    })
}
