/*
 * Drives the search screen: it trims and records submitted queries, reloads history into the view,
 * and sends each search to native results or, for Asia Pacific country data, to a web shop URL. A
 * submit runs submitQuery, which calls the view's onQuerySubmitted, which in turn calls
 * performSearch here. History loads asynchronously, and its subscription is handed to
 * handleDisposable.
 */
package com.esprit.espritapp.presentation.view.search

import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler
import com.esprit.espritapp.dev.DevSettings
import com.esprit.espritapp.domain.repository.SearchHistoryRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.MvpBasePresenter
import io.reactivex.functions.Consumer
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import timber.log.Timber

class SearchPresenter(private val mSearchHistoryRepository: SearchHistoryRepository,
                      private val mUserRepository: UserRepository,
                      private val mAnalytics: Analytics) : MvpBasePresenter<SearchView>() {

    override fun start() {
        super.start()
        mAnalytics.searchOpened()
    }

    internal fun historyItemClicked(item: String) {
        view.selectAndQuery(item)
    }

    internal fun submitQuery(query: String) {
        // The trimmed text is what gets searched and stored, so "  shoes " is saved as "shoes".
        val q = query.trim()
        val view = view
        view.clearSearchFocus()
        view.setSoftInputVisibility(false)
        view.onQuerySubmitted(q)

        mSearchHistoryRepository.addHistoryEntry(q)
        // History is reloaded after storing so that the list includes the new entry.
        feedHistoryAdapter()
    }

    internal fun performSearch(query: String) {
        mAnalytics.searchActionSubmitted()
        val shouldUseLegacySearch = mUserRepository.countryData.isAsiaPacific()
        if (shouldUseLegacySearch) {
            // Asia Pacific countries search through the web shop page
            view.openLegacySearchResults(generateUrl(query))
        } else {
            view.openSearchResults(query)
        }
    }

    internal fun feedHistoryAdapter() {
        handleDisposable(mSearchHistoryRepository.getHistoryEntries()
                .compose(AndroidComposedScheduler().scheduleSingle())
                .subscribe(object : Consumer<Collection<String>> {
                    override fun accept(historyEntries: Collection<String>) {
                        // An empty result leaves the current list in place instead of clearing it.
                        if (!historyEntries.isEmpty()) {
                            view.showSearchHistory(historyEntries)
                        }
                    }
                }, object:Consumer<Throwable> {
                    override fun accept(error: Throwable) {
                        // Failures are only logged, and the list keeps its previous contents.
                        Timber.e(error, "Fetching search history failed")
                    }
                }))
    }

    internal fun historyScrollStarted() {
        view.setSoftInputVisibility(false)
    }

    private fun generateUrl(query: String): String {
        // This starts as the raw query so that, if encoding fails, the unencoded text is appended
        // instead.
        var encodedQuery = query
        try {
            encodedQuery = URLEncoder.encode(query, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e)
        }

        val countryData = mUserRepository.countryData

        val url = countryData.searchUrl
        val fullUrl = if (url.startsWith("/"))
            "http://" + DevSettings.getDevSettings().getEshopHost(countryData.eshopHost) + url
        else
            url

        // The encoded query is appended directly, so searchUrl must end where the query value
        // begins; for example, "red dress" becomes "red+dress".
        val fullUrlWithEncodedQuery = fullUrl + encodedQuery
        // The suffix starts with "&", so it relies on the URL from addAnalyticsParamsToUrl already
        // having a query string.
        val urlWithParams = mAnalytics.addAnalyticsParamsToUrl(fullUrlWithEncodedQuery) + "&cb9=SEARCH"
        Timber.d("WebtrekkContext: url: $urlWithParams")
        return urlWithParams
    }
}
