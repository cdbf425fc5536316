/*
 * Emits the most recent store search query, if any, from the store search history repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.MaybeEmptyUseCase
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Maybe

/**
 * A Maybe is used so that having no history can complete without a value instead of failing.
 */
class GetLastStoreSearchQueryUseCase(
        composedScheduler: ComposedScheduler,
        private val storeSearchHistoryRepository: StoreSearchHistoryRepository
) : MaybeEmptyUseCase<String>(composedScheduler) {
    override fun buildUseCaseObservable(): Maybe<String> {
        return storeSearchHistoryRepository.getLastSearchQuery()
    }
}
