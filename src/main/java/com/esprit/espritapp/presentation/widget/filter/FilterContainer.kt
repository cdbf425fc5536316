package com.esprit.espritapp.presentation.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children

import filterview.FilterSectionView
import filterview.PriceFilterView
import filterview.SelectableFilter
import filterview.SingleChoiceFilterView
import filterview.TagFilterView

import model.FilterOption
import model.PriceRange

import res.DimenRes
import res.LayerIds

import selection.ChoiceMode

import tagtoggle.TagToggleGroup

/**
 * Each add call appends one section at the end, so sections appear in call order.
 */
class FilterContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One LayoutParams instance is shared by every section and every content view added.
     */
    private val filterLayoutParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    private var contentPadding = resources.getDimensionPixelSize(DimenRes.filterPadding)

    /**
     * Adds the [filterView] as collapsable section to this container
     * @param filterView View you want to be visible below your title.
     * Will be visible and collapsable if this becomes expanded
     * @param title Title for your filterView
     * @return [FilterSectionView] which contains the [filterView]
     *
     */
    private fun addSection(filterView: View, title: String?): FilterSectionView =
        FilterSectionView(context)
            .apply {
                // add content view
                addView(filterView, filterLayoutParams)
                setTitle(title)
                setCollapsableView(filterView)

                // and at the end add section view to Ui
                this@FilterContainer.addView(this, filterLayoutParams)
            }

    /**
     * Adds a section of common filter including a title, which is sizable
     * @param title Title for your filter options
     * @param tags Tags which can be selected
     * @param selectedIndexes Initial state of selected elements. Can be selected in user interaction or from
     * programmatically.If no elements are selected an empty list is given. Indices begins with 0.
     * @param onItemSelected Returns selection changes. Parameters are item which is affected and new checked state
     */
    fun addTagFilter(
        title: String?,
        tags: List<FilterOption>,
        selectedIndexes: List<Int>,
        onItemSelected: (item: FilterOption, checked: Boolean) -> Unit
    ) {
        TagFilterView(context)
            .apply {
                // The section is created first so the selection callback below can update its
                // summary.
                val section = addSection(this, title)
                // On each toggle the section summary is refreshed from the view's current
                // selection before the caller is notified.
                setupTags(tags) { item, checked ->
                    section.setSelectedOptions(selectedOptions)
                    onItemSelected(item, checked)
                }
                setSelectedElements(selectedIndexes)
                // Every tag filter added gets this same id.
                id = LayerIds.tagFilter
            }
    }

    /**
     * Adds a section of simple filter including a title, which is sizable
     * @param title Title for your filter options
     * @param tags Tags which can be selected or unselected
     * @param selectedIndexes Initial state of selected elements. Can be selected in user interaction or from
     * programmatically. If no elements are selected an empty list is given. Indices begins with 0.
     * @param choiceMode The choiceMode specifies what happens when a tag is checked or unchecked
     * in terms of how it affects the rest of the group. Defaults to [ChoiceMode.MULTIPLE].
     * @param onItemSelected Returns selection changes. Parameters are item which is affected and new checked state
     */
    fun addTagToggleFilter(
        title: String?,
        tags: List<FilterOption>,
        selectedIndexes: List<Int>,
        choiceMode: ChoiceMode?,
        onItemSelected: (item: FilterOption, checked: Boolean) -> Unit
    ) {
        TagToggleGroup(context)
            .apply {
                orientation = VERTICAL

                // No top padding, only left, right and bottom.
                setPadding(
                    contentPadding,
                    0,
                    contentPadding,
                    contentPadding
                )
                addTags(tags)

                val section = addSection(this, title)

                setSelectedElements(selectedIndexes)
                // The initial summary is the number of selected indexes, e.g. [0, 2] shows "2";
                // with an empty list it is left unset.
                if (selectedIndexes.isNotEmpty()) {
                    section.setSelectedOptions(selectedIndexes.size.toString())
                }

                // Registered after the initial selection, so applying selectedIndexes never
                // reaches onItemSelected through this listener.
                setOnTagToggleListener { item, checked ->
                    section.setSelectedOptions(selectedOptions)
                    onItemSelected(item, checked)
                }
                id = LayerIds.tagToggleFilter

                // A null choiceMode falls back to MULTIPLE.
                setChoiceMode(choiceMode ?: ChoiceMode.MULTIPLE)
            }
    }

    /**
     * Adds a single choice filter including a title, which is sizable
     * @param title Title for your filter options
     * @param tags Tags which can be selected only one at once
     * @param selectedIndex Initial state of selected element. Can be selected in user interaction or from
     * programmatically. Index begins with 0.
     * @param onItemSelected Returns selection changes. Parameters are item which is affected and new checked state
     */
    fun addSingleChoiceFilter(
        title: String?,
        tags: List<FilterOption>,
        selectedIndex: Int?,
        onItemSelected: (item: FilterOption, checked: Boolean) -> Unit
    ) {
        SingleChoiceFilterView(context)
            .apply {
                setPadding(
                    contentPadding,
                    0,
                    contentPadding,
                    contentPadding
                )

                val section = addSection(this, title)
                setup(tags, selectedIndex) { item, selected ->
                    section.setSelectedOptions(selectedOptions)
                    onItemSelected(item, selected)
                }
            }
    }

    /**
     * Adds a price filter including a title, which is sizable
     * @param title Title for your filter options
     * @param default Default value for minimum and maximum value.
     * @param selected Initial selected range, if any.
     * @param currencySymbol Currency symbol display
     * @param onItemSelected Called with the selected price range
     */
    fun addPriceFilter(
        title: String?,
        default: FilterOption,
        selected: FilterOption?,
        currencySymbol: String,
        onItemSelected: (item: PriceRange) -> Unit
    ): FilterSectionView =
        PriceFilterView(context)
            .apply {
                setPadding(
                    contentPadding,
                    0,
                    contentPadding,
                    contentPadding
                )

                setup(
                    default as PriceRange,
                    selected as? PriceRange,
                    currencySymbol,
                    onItemSelected
                )
            }
            .let { addSection(it, title) }


    /**
     * Updates number of selected options and text displayed in app bar
     */
    fun updateSelectedOptions() {
        // Only direct children are searched, first for sections, then for selectable filters
        // inside each section. Each filter is refreshed before its selectedOptions is read; if a
        // section holds several filters, the last one's text stays.
        children.filterIsInstance<FilterSectionView>()
            .forEach { section ->
                section.children.filterIsInstance<SelectableFilter>()
                    .forEach { filter ->
                        filter.refreshSelection()
                        section.setSelectedOptions(filter.selectedOptions)
                    }
            }
    }
}
