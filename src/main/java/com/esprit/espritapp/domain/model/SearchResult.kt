/*
 * Holds a search outcome. It can be a style list, a single product, worlds, or nothing, since
 * every field defaults to null.
 */
package com.esprit.espritapp.domain.model

data class SearchResult @JvmOverloads constructor(
    val searchId: Long? = null,
    val styleList: SearchResultStyleList? = null,
    val singleResult: SearchResultSingleProduct? = null,
    val worlds: List<SearchResultWorld>? = null,
) {

    fun hasSingleResult() = this.singleResult != null

    /**
     * True only when styleList and its styles exist and the styles hold at least one entry.
     */
    fun hasResultList() =
        this.styleList != null && this.styleList.styles != null && this.styleList.styles.isNotEmpty()
}
