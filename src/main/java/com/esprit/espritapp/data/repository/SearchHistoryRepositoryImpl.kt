/*
 * Keeps up to 20 recent queries in a SearchHistoryQueue seeded from storage once at construction,
 * and writes the whole list back after each addition.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.persistence.SearchHistoryStorage
import com.esprit.espritapp.domain.repository.SearchHistoryRepository
import io.reactivex.Single

class SearchHistoryRepositoryImpl(private val searchHistoryStorage: SearchHistoryStorage) : SearchHistoryRepository {

    private val history: SearchHistoryQueue =
            SearchHistoryQueue(SEARCH_HISTORY_CAPACITY, searchHistoryStorage.readSavedHistory())

    override fun getHistoryEntries(): Single<Collection<String>> =
            Single.defer { Single.just(history.history) }

    override fun hasHistory(): Boolean = !history.isEmpty()

    override fun addHistoryEntry(queryEntry: String) {
        history.add(queryEntry)
        searchHistoryStorage.saveHistory(history.history)
    }

    /**
     * Clears memory and storage together so a later construction does not reload old entries.
     */
    override fun clearHistory() {
        history.clear()
        searchHistoryStorage.clearSavedHistory()
    }

    companion object {
        const val SEARCH_HISTORY_CAPACITY = 20
    }
}
