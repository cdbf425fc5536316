/*
 * Contract for getting and setting one nullable last search query.
 */
package com.esprit.espritapp.data.persistence

interface StoreSearchHistoryStorage {
    fun getLastSearchQuery(): String?

    fun setLastSearchQuery(query: String?)
}
