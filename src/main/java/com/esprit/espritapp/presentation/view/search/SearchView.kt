/*
 * Lists the operations the search presenter calls on its screen, from focus and keyboard control
 * to opening native or web results.
 */
package com.esprit.espritapp.presentation.view.search

import com.esprit.espritapp.presentation.base.MvpView

interface SearchView : MvpView {
    fun getQuery(): CharSequence
    fun clearQuery()
    fun clearSearchFocus()
    fun setSoftInputVisibility(visible: Boolean)
    fun showSearchHistory(entries: Collection<String>)
    fun openSearchResults(query: String)
    fun openLegacySearchResults(query: String)
    fun selectAndQuery(historyItem: String)
    fun onQuerySubmitted(query: String)
}
