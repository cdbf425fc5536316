/*
 * Paging state for search results, where every field may be null.
 */
package com.esprit.espritapp.domain.model

data class SearchResultPaging @JvmOverloads constructor(

    val currentPage: Int? = null,
    val hasNextPage: Boolean? = null,
    val totalPageAmount: Int? = null,
)
