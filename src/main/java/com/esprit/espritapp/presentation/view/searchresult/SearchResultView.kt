package com.esprit.espritapp.presentation.view.searchresult

import com.esprit.espritapp.domain.model.SearchResult
import com.esprit.espritapp.presentation.base.ContentLoadingView

/**
 * Contract through which the presenter reads the query, the page and the bullet sizes from the
 * screen. It also sets the title, opens a product, shows results and reports errors.
 */
interface SearchResultView: ContentLoadingView {

    var currentPage: Int

    val query: String

    val bulletRadiusPx: Int

    val bulletGapWidthPx: Int

    fun setTitle(value: String)

    fun getToolbarTitle(): String

    fun openSingleProduct(styleNumber: String, colorNumber: String)

    fun showResult(searchResult: SearchResult)

    fun showDefaultServerError()
}
