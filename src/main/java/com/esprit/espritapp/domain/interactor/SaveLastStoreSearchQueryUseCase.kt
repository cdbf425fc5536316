/*
 * Stores the latest store-search query as a CompletableUseCase that hands its String parameter to
 * the store search history repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.CompletableUseCase
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Completable

class SaveLastStoreSearchQueryUseCase constructor(
    composedScheduler: ComposedScheduler,
    private val storeSearchHistoryRepository: StoreSearchHistoryRepository
) : CompletableUseCase<String>(composedScheduler) {

    /**
     * Any string, including an empty one, is forwarded without trimming or checks.
     */
    override fun buildUseCaseObservable(param: String): Completable =
        storeSearchHistoryRepository.saveLastSearchQuery(param)
}
