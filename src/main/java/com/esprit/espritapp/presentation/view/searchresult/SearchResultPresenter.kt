/*
 * Loads search results and picks what the view shows. setup puts the query in the title and starts
 * the use case with the view's current page and query. The subscription goes to handleDisposable.
 * A single hit opens that product; a list is tracked and shown; anything else shows the empty
 * state. A not-found error also shows the empty state, while other errors hide loading and show a
 * toast.
 */
package com.esprit.espritapp.presentation.view.searchresult

import com.esprit.espritapp.data.exception.EspritException
import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase
import com.esprit.espritapp.domain.model.EspritExceptionType
import com.esprit.espritapp.domain.model.SearchResult
import com.esprit.espritapp.domain.model.usecase.GetSearchUseCaseModel
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.ContentLoadingPresenter

class SearchResultPresenter(private val mGetSearchResultUseCase: GetSearchResultUseCase,
                            private val mAnalytics: Analytics
) : ContentLoadingPresenter<SearchResultView>() {

    override fun setup() {
        super.setup()
        view.setTitle(view.query)
        downloadData()
    }

    override fun showEmpty() {
        // The empty-results event is logged with the query before the base class switches to the
        // empty state.
        mAnalytics.searchResultsEmptyOpened(view.query)
        super.showEmpty()
    }

    fun onTabSelected(tabName: String, pageNumber: Int?) {
        // A null page number is logged as page 1.
        mAnalytics.searchResultWorldSelected(tabName, pageNumber ?: 1)
    }

    private fun downloadData() {
        view.setContentLoadingVisibility(true)

        handleDisposable(mGetSearchResultUseCase.execute(GetSearchUseCaseModel(view.currentPage, view.query))
                .subscribe(
                        { this.handleResponse(it) },
                        { this.handleError(it) }
                ))
    }

    private fun handleError(error: Throwable) {
        // Only this error type counts as "no results"; every other failure, including network
        // ones, goes to the server-error toast.
        if (error is EspritException && error.type === EspritExceptionType.SEARCH_RESULT_NOT_FOUND) {
            // Show empty result screen
            showEmpty()
        } else {
            view.setContentLoadingVisibility(false)
            view.showDefaultServerError()
        }
    }

    private fun handleResponse(searchResponse: SearchResult) {
        view.setContentLoadingVisibility(false)

        // The single-result check comes first, so a response that also has a list still opens the
        // product directly.
        if (searchResponse.hasSingleResult()) {
            // With ?.apply, nothing happens if singleResult is null even though hasSingleResult
            // returned true.
            searchResponse.singleResult?.apply {
                view.openSingleProduct(styleNumber, colorNumber)
            }
        } else if (searchResponse.hasResultList()) {
            mAnalytics.searchResultsOpened(view.query, view.currentPage)
            view.showResult(searchResponse)
            showContent()
        } else {
            showEmpty()
        }
    }
}
