/*
 * Loads search results page by page for SearchResultWorldView and chooses between the list, the
 * loader and the empty state. The paging state lives on the view. setup resets it, loadContent
 * fetches page 1 behind the full-screen loader, and loadMoreContent fetches currentPage + 1 only
 * while that page does not exceed mMaxPage. loadContentInternal builds each request and handles
 * its result or error, and it updates the paging from every non-empty response.
 */
package com.esprit.espritapp.presentation.view.searchresult

import com.esprit.espritapp.data.exception.EspritException
import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase
import com.esprit.espritapp.domain.model.EspritExceptionType
import com.esprit.espritapp.domain.model.usecase.GetSearchUseCaseModel
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.ContentLoadingPresenter

import io.reactivex.functions.Consumer

import retrofit2.HttpException

import timber.log.Timber

class SearchResultWorldPresenter(private val mGetSearchResultUseCase: GetSearchResultUseCase, private val mAnalytics: Analytics) : ContentLoadingPresenter<SearchResultWorldView>() {
    companion object {

        /**
         * INITIAL_PAGE means nothing has loaded yet, so the first load-more asks for page 1.
         */
        private const val INITIAL_PAGE = 0
        private const val FIRST_PAGE = 1
        private const val DEFAULT_MAX_PAGE = 1
    }

    /**
     * Paging is reset before view.setup so that the first scroll computes its next page from a
     * known state.
     */
    override fun setup() {
        super.setup()
        view.currentPage = INITIAL_PAGE
        view.mMaxPage = DEFAULT_MAX_PAGE
        view.setup()
    }

    internal fun onProductTileSelected(styleNumber: String, colorId: String?) {
        mAnalytics.searchResultItemClicked()
        view.openProductOverview(styleNumber, colorId)
    }

    internal fun loadContent() {
        loadContentInternal(true, FIRST_PAGE)
    }

    internal fun loadMoreContent() {
        // Example: with currentPage 2 and mMaxPage 3, page 3 is fetched. With currentPage 3, page
        // 4 exceeds the maximum, and a null list ends the load-more.
        val nextPage = view.currentPage + 1
        if (canLoadMore(nextPage)) {
            loadContentInternal(false, nextPage)
        } else {
            view.showProductOverviews()
        }
    }

    private fun canLoadMore(pageToDownload: Int): Boolean {
        return pageToDownload <= view.mMaxPage
    }

    private fun loadContentInternal(showContentLoader: Boolean, pageToDownload: Int) {
        if (showContentLoader) {
            showContentLoading()
        }
        val getSearchResultUseCaseModel = GetSearchUseCaseModel(pageToDownload,
                view.query,
                if (view.worldId != 0) view.world else "",
                view.searchId)
        handleDisposable(mGetSearchResultUseCase.execute(getSearchResultUseCaseModel)
                .subscribe(Consumer { searchResult ->
                    if (searchResult.hasSingleResult()) {
                        showEmpty()
                        return@Consumer
                    }
                    val styles = searchResult.styleList?.styles
                    // The list is handed over before the emptiness check, so a null or empty page
                    // still completes the adapter's load-more.
                    view.showProductOverviews(styles)
                    if (styles != null && styles.isNotEmpty()) {
                        val paging = searchResult.styleList?.paging
                        // Paging changes only when styles arrived. Missing paging gives
                        // currentPage 0 and mMaxPage 1.
                        view.currentPage = paging?.currentPage ?: 0
                        view.mMaxPage = paging?.totalPageAmount ?: DEFAULT_MAX_PAGE
                    } else if (pageToDownload == FIRST_PAGE) {
                        // No styles on the first page: nothing was found
                        showEmpty()
                        return@Consumer
                    }
                    // Only the first load showed the loader, so only the first load swaps to the
                    // content.
                    if (showContentLoader) {
                        showContent()
                    }
                }, Consumer { throwable ->
                    Timber.e(throwable, "Error loading search result")
                    when {
                        throwable is HttpException && throwable.code() == 404 -> {
                            // A 404 on page 1 means no results. On a later page, an empty list
                            // ends paging and keeps the items already shown.
                            if (pageToDownload == FIRST_PAGE) {
                                showEmpty()
                            } else {
                                view.showProductOverviews(ArrayList())
                            }
                        }
                        throwable is EspritException && throwable.type == EspritExceptionType.SEARCH_RESULT_NOT_FOUND -> {
                            if (pageToDownload == FIRST_PAGE) {
                                showEmpty()
                            } else {
                                view.showProductOverviews(ArrayList())
                            }
                        }
                        else -> {
                            // Any other error shows the empty state, even on a later page.
                            showEmpty()
                        }
                    }
                }))
    }
}
