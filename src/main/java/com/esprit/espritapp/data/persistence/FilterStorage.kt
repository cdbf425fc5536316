/*
 * Contract for per-navigation-id filter and sorter state kept as an applied copy and an edited
 * draft copy.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.domain.model.FilterTag

interface FilterStorage {

    fun clearEditedFilter(navigationId: Long)

    fun updateEditedFilter(navigationId: Long, filterTag: FilterTag, checked: Boolean)

    fun updateAppliedFilter(navigationId: Long, filterTag: FilterTag, checked: Boolean)

    /**
     * Nullable return: callers must handle an id with nothing stored.
     */
    fun getAppliedFilters(navigationId: Long): Set<FilterTag>?

    fun getAppliedOtherSorter(navigationId: Long): FilterTag?

    fun getAppliedBrandSorter(navigationId: Long): FilterTag?

    fun updateAppliedOtherSorter(navigationId: Long, filterTag: FilterTag)

    fun updateEditedOtherSorter(navigationId: Long, filterTag: FilterTag)

    fun updateAppliedBrandSorter(navigationId: Long, filter: FilterTag)

    fun updateEditedBrandSorter(navigationId: Long, filterTag: FilterTag)

    fun applyEditedFilters()

    fun setupForEdition()

    fun reset()
}
