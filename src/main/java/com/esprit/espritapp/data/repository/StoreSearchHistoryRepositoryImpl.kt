/*
 * Saves and reads a single last store-search query through StoreSearchHistoryStorage, wrapping
 * each call in defer so storage is touched only when the returned Completable or Maybe is
 * subscribed.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.persistence.StoreSearchHistoryStorage
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository
import io.reactivex.Completable
import io.reactivex.Maybe

class StoreSearchHistoryRepositoryImpl(private val storeSearchHistoryStorage: StoreSearchHistoryStorage) : StoreSearchHistoryRepository {

    override fun saveLastSearchQuery(query: String): Completable =
            Completable.defer {
                storeSearchHistoryStorage.setLastSearchQuery(query)
                Completable.complete()
            }

    override fun getLastSearchQuery(): Maybe<String> = Maybe.defer {
        // A null or empty stored query completes empty instead of emitting, which is also how the
        // null written by clearLastSearchHistory is reported.
        if (storeSearchHistoryStorage.getLastSearchQuery().isNullOrEmpty()) {
            Maybe.empty<String>()
        } else {
            Maybe.just(storeSearchHistoryStorage.getLastSearchQuery()!!)
        }
    }

    override fun clearLastSearchHistory(): Completable =
            Completable.defer {
                storeSearchHistoryStorage.setLastSearchQuery(null)
                Completable.complete()
            }

}
