/*
 * Keeps a last search query. Reading returns a Maybe, so it can complete without a value, while
 * saving and clearing are Completables.
 */
package com.esprit.espritapp.domain.repository

import io.reactivex.Completable
import io.reactivex.Maybe

interface StoreSearchHistoryRepository {

    fun getLastSearchQuery(): Maybe<String>

    fun saveLastSearchQuery(query: String): Completable

    fun clearLastSearchHistory(): Completable
}
