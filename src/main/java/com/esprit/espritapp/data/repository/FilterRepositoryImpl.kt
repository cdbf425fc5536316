/*
 * Keeps filter and sorter choices for each navigation id by forwarding every call to
 * FilterStorage. The storage tracks an applied state and an edited state. Edits go through the
 * updateEdited* methods and clearEditedFilter, while setupForEdition, applyEditedFilters and reset
 * act on the storage as a whole, without a navigation id.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.persistence.FilterStorage
import com.esprit.espritapp.domain.model.FilterTag
import com.esprit.espritapp.domain.model.MetadataType
import com.esprit.espritapp.domain.repository.FilterRepository

class FilterRepositoryImpl(private val filterStorage: FilterStorage) : FilterRepository {

    override fun getAppliedFilters(navigationId: Long): Set<FilterTag> {
        // A null from storage becomes an empty set, so callers never receive null.
        return filterStorage.getAppliedFilters(navigationId) ?: emptySet()
    }

    override fun getAppliedBrandSorter(navigationId: Long): FilterTag? {
        return filterStorage.getAppliedBrandSorter(navigationId)
    }

    override fun getAppliedOtherSorter(navigationId: Long): FilterTag? {
        return filterStorage.getAppliedOtherSorter(navigationId)
    }

    override fun updateAppliedFilter(navigationId: Long, filterTag: FilterTag, checked: Boolean) {
        filterStorage.updateAppliedFilter(navigationId, filterTag, checked)
    }

    override fun updateAppliedSorter(navigationId: Long, filterTag: FilterTag) {
        // Sorters are routed by metadata type: BRAND and OTHER tags go to separate storage slots,
        // and a tag of any other type is silently ignored.
        if (filterTag.isOfType(MetadataType.BRAND)) {
            filterStorage.updateAppliedBrandSorter(navigationId, filterTag)

        } else if (filterTag.isOfType(MetadataType.OTHER)) {
            filterStorage.updateAppliedOtherSorter(navigationId, filterTag)
        }
    }

    override fun updateEditedSorter(navigationId: Long, filterTag: FilterTag) {
        // Same routing by metadata type as updateAppliedSorter, but into the edited slots.
        if (filterTag.isOfType(MetadataType.BRAND)) {
            filterStorage.updateEditedBrandSorter(navigationId, filterTag)

        } else if (filterTag.isOfType(MetadataType.OTHER)) {
            filterStorage.updateEditedOtherSorter(navigationId, filterTag)
        }
    }

    override fun updateEditedFilter(navigationId: Long, filterTag: FilterTag, checked: Boolean) {
        filterStorage.updateEditedFilter(navigationId, filterTag, checked)
    }

    override fun clearEditedFilter(navigationId: Long) {
        filterStorage.clearEditedFilter(navigationId)
    }

    override fun setupForEdition() {
        filterStorage.setupForEdition()
    }

    override fun applyEditedFilters() {
        filterStorage.applyEditedFilters()
    }

    override fun reset() {
        filterStorage.reset()
    }
}
