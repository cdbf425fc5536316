/*
 * Contract the presenter drives: display and navigation callbacks, plus the paging state and
 * search arguments that the presenter reads and writes on the view.
 */
package com.esprit.espritapp.presentation.view.searchresult

import com.esprit.espritapp.domain.model.ProductOverview
import com.esprit.espritapp.presentation.base.ContentLoadingView

interface SearchResultWorldView : ContentLoadingView {
    /**
     * Defaults to null, which the presenter passes when no further page exists.
     */
    fun showProductOverviews(productOverviews: List<ProductOverview>?=null)
    fun setup()
    fun openProductOverview(styleNumber: String, colorId: String?)

    var currentPage: Int
    var mMaxPage: Int
    val query: String
    val world: String?
    val worldId: Int
    val searchId: Long?
}
