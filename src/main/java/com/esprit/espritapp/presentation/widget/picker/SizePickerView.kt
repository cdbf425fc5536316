/*
 * View contract for the size picker. The presenter reads style ids, display flags and the widget
 * from it, then pushes sizes, tendency, suggestion visibility and the recommended size back.
 */
package com.esprit.espritapp.presentation.widget.picker

import com.esprit.espritapp.domain.model.Article
import com.fitanalytics.webwidget.FITAWebWidget

interface SizePickerView<T> : BasePickerView<T> {
    val isMoreOptionEnabled: Boolean
    fun onMoreOptionsSelected(size: Article, trackingPath: String)

    val articleEan: String?
    val styleNumber: String
    val styleColorId: String?
    val fitaWidget: FITAWebWidget

    fun showSuggestionPickerSite()
    fun hideSuggestionPickerSite()

    fun hideSizeSuggestion()
    /**
     * Calling with no argument passes null, which the presenter uses to clear the suggestion.
     */
    fun setRecommendedSize(recommendedSize: String? = null): Unit?

    fun showContent()

    //Whether unavailable sizes are shown as well
    val isEmptySizesVisible: Boolean

    val isFitAnaliticsVisible: Boolean

    val sizeTendency: Int

    fun showSizeTendency(sizeTendency: Int)
    fun hideSizeTendency()

    fun showSizes(sizes : List<T>): Unit?
}
