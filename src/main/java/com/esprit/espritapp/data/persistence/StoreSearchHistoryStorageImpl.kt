package com.esprit.espritapp.data.persistence

/**
 * Keeps the last search query in memory only; it starts null and is lost with the instance.
 */
class StoreSearchHistoryStorageImpl: StoreSearchHistoryStorage {
    private var lastSearchQuery: String?  = null

    override fun getLastSearchQuery(): String? {
        return lastSearchQuery
    }

    override fun setLastSearchQuery(query: String?) {
        lastSearchQuery = query
    }
}
