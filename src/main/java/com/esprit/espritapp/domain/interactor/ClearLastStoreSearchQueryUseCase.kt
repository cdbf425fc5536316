/*
 * Exposes clearLastSearchHistory as a use case without input, handing the scheduler to the base
 * class. The repository's Completable is returned as built, so its completion and errors reach the
 * subscriber directly.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.CompletableEmptyUseCase
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Completable

/**
 * Forgets the last store search query.
 */
class ClearLastStoreSearchQueryUseCase(
        composedScheduler: ComposedScheduler,
        private val storeSearchHistoryRepository: StoreSearchHistoryRepository
) : CompletableEmptyUseCase(composedScheduler) {

    override fun buildUseCaseObservable(): Completable =
            storeSearchHistoryRepository.clearLastSearchHistory()
}
