/*
 * Tracks filter tags and sorters per navigation id, with separate update calls for edited and
 * applied state. setupForEdition, applyEditedFilters and reset take no id. clearEditedFilter
 * clears the edited state for one id.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.FilterTag

interface FilterRepository {

    fun setupForEdition()
    fun applyEditedFilters()

    /**
     * Returns a Set, so each FilterTag appears at most once for an id.
     */
    fun getAppliedFilters(navigationId: Long): Set<FilterTag>
    /**
     * Nullable, like getAppliedOtherSorter, so a navigation id may have no sorter.
     */
    fun getAppliedBrandSorter(navigationId: Long): FilterTag?
    fun getAppliedOtherSorter(navigationId: Long): FilterTag?

    fun updateEditedSorter(navigationId: Long, filterTag: FilterTag)
    fun updateEditedFilter(navigationId: Long, filterTag: FilterTag, checked: Boolean)
    fun updateAppliedFilter(navigationId: Long, filterTag: FilterTag, checked: Boolean)
    fun updateAppliedSorter(navigationId: Long, filterTag: FilterTag)

    fun clearEditedFilter(navigationId: Long)
    fun reset()
}
