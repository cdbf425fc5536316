/*
 * Keeps filter tags and two single-tag sorters, brand and other, per navigation id, each in an
 * applied and an edited copy. A screen calls setupForEdition to seed the edited copy from the
 * applied one, changes it through the edited update calls, then either calls applyEditedFilters to
 * make it the applied state or clearEditedFilter to drop one id's draft. reset empties both copies
 * for every id.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.domain.model.FilterTag
import com.esprit.espritapp.domain.util.copyMapOfSets

import java.util.HashMap
import java.util.HashSet

class FilterCache : FilterStorage {

    /**
     * Tag sets per navigation id; an id has an entry only while its set is non-empty, since
     * updateFilter removes emptied sets.
     */
    private val applied: MutableMap<Long, MutableSet<FilterTag>> = HashMap()
    private val edited: MutableMap<Long, MutableSet<FilterTag>> = HashMap()

    /**
     * Each id holds at most one sorter tag per kind, unlike the filter sets.
     */
    private val appliedBrandSorter: MutableMap<Long, FilterTag> = HashMap()
    private val appliedOtherSorter: MutableMap<Long, FilterTag> = HashMap()
    private val editedBrandSorter: MutableMap<Long, FilterTag> = HashMap()
    private val editedOtherSorter: MutableMap<Long, FilterTag> = HashMap()

    /**
     * Drops only this id's edited state; the applied state and other ids stay as they were.
     */
    override fun clearEditedFilter(navigationId: Long) {
        edited.remove(navigationId)
        editedBrandSorter.remove(navigationId)
        editedOtherSorter.remove(navigationId)
    }

    override fun updateAppliedFilter(navigationId: Long, filterTag: FilterTag, checked: Boolean) {
        updateFilter(navigationId, applied, filterTag, checked)
    }

    override fun updateEditedFilter(navigationId: Long, filterTag: FilterTag, checked: Boolean) {
        updateFilter(navigationId, edited, filterTag, checked)
    }

    override fun getAppliedFilters(navigationId: Long) = applied[navigationId]

    override fun getAppliedBrandSorter(navigationId: Long) = appliedBrandSorter[navigationId]
    override fun getAppliedOtherSorter(navigationId: Long) = appliedOtherSorter[navigationId]

    /**
     * A tag already stored under this id clears its sorter instead, so repeating a call toggles it
     * off. Other ids may use the same tag.
     */
    override fun updateAppliedBrandSorter(navigationId: Long, filter: FilterTag) {
        when {
            filter.isApplicable && appliedBrandSorter[navigationId] != filter -> appliedBrandSorter.put(navigationId, filter)
            else -> appliedBrandSorter.remove(navigationId)
        }
    }

    override fun updateAppliedOtherSorter(navigationId: Long, filterTag: FilterTag) {
        when {
            // Same toggle as the brand sorter: a non-applicable tag, or the tag already stored,
            // removes the entry; any other tag replaces it, e.g. storing A then passing B leaves
            // B.
            filterTag.isApplicable && appliedOtherSorter[navigationId] != filterTag -> appliedOtherSorter.put(navigationId, filterTag)
            else -> appliedOtherSorter.remove(navigationId)
        }
    }

    override fun updateEditedBrandSorter(navigationId: Long, filterTag: FilterTag) {
        when {
            filterTag.isApplicable && editedBrandSorter[navigationId] != filterTag -> editedBrandSorter.put(navigationId, filterTag)
            else -> editedBrandSorter.remove(navigationId)
        }
    }

    override fun updateEditedOtherSorter(navigationId: Long, filterTag: FilterTag) {
        when {
            filterTag.isApplicable && editedOtherSorter[navigationId] != filterTag -> editedOtherSorter.put(navigationId, filterTag)
            else -> editedOtherSorter.remove(navigationId)
        }
    }

    override fun applyEditedFilters() {
        applied.clear()
        // copyMapOfSets reads edited here, so edited must be cleared only after this call.
        edited.copyMapOfSets(applied)
        edited.clear()

        appliedBrandSorter.clear()
        appliedBrandSorter.putAll(editedBrandSorter)

        editedBrandSorter.clear()

        appliedOtherSorter.clear()
        appliedOtherSorter.putAll(editedOtherSorter)
        editedOtherSorter.clear()
    }

    override fun setupForEdition() {
        edited.clear()
        // Seeds the edited state from the applied state; any unapplied draft from before is
        // discarded by the clears.
        applied.copyMapOfSets(edited)

        editedBrandSorter.clear()
        editedBrandSorter.putAll(appliedBrandSorter)

        editedOtherSorter.clear()
        editedOtherSorter.putAll(appliedOtherSorter)
    }

    override fun reset() {
        edited.clear()
        applied.clear()

        editedBrandSorter.clear()
        editedOtherSorter.clear()
        appliedOtherSorter.clear()
        appliedBrandSorter.clear()
    }

    /**
     * checked adds the tag, creating the id's set on first use; unchecked removes it and drops the
     * set once empty, and does nothing when the id has no set.
     */
    private fun updateFilter(navigationId: Long, map: MutableMap<Long, MutableSet<FilterTag>>, filterTag: FilterTag, checked: Boolean) {
        var filterTags = map[navigationId]
        when {
            checked -> {
                if (filterTags == null) {
                    filterTags = HashSet()
                    map[navigationId] = filterTags
                }

                filterTags.add(filterTag)
            }

            filterTags != null -> {
                filterTags.remove(filterTag)

                if (filterTags.isEmpty()) {
                    map.remove(navigationId)
                }
            }
        }
    }
}
