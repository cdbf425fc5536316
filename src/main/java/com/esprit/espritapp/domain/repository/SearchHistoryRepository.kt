/*
 * Query history with add, clear and a synchronous hasHistory check; entries load as a Single.
 */
package com.esprit.espritapp.domain.repository

import io.reactivex.Single

interface SearchHistoryRepository {

    fun addHistoryEntry(queryEntry: String)
    fun getHistoryEntries(): Single<Collection<String>>
    fun hasHistory(): Boolean
    fun clearHistory()
}
