/*
 * Contract for saving, reading back and clearing a collection of search strings.
 */
package com.esprit.espritapp.data.persistence

interface SearchHistoryStorage {
    fun saveHistory(entries: Collection<String>)
    fun readSavedHistory(): Collection<String>
    fun clearSavedHistory()
}
