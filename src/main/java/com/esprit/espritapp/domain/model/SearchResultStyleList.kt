/*
 * Pairs product overviews with optional paging; Java callers may omit paging.
 */
package com.esprit.espritapp.domain.model

data class SearchResultStyleList @JvmOverloads constructor(val styles: List<ProductOverview>, val paging: SearchResultPaging? = null) {
}
