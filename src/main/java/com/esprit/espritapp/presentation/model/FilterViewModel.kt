/*
 * Data holder for the filter screen: sorter titles, brand and other sorter tags, and filter tags
 * grouped by label. hasFilters reports whether any group has content.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.FilterTag

data class FilterViewModel(
    val sorterTitle: String,
    val sorterBrandTitle: String?,
    val sorterOtherTitle: String?,
    val brandSorter: List<FilterTag>,
    val otherSorter: List<FilterTag>,
    private val filters: Map<String, List<FilterTag>>
) {

    fun getFiltersSet() = filters.keys

    fun getFilters(key: String) = filters[key]

    fun hasFilters() =
        brandSorter.isNotEmpty() || otherSorter.isNotEmpty() || filters.isNotEmpty()
}
