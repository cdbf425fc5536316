/*
 * Shows a dialog for choosing an article size, driven by an injected presenter that fills the size
 * list, the size-tendency hint and the recommendation area. Settings travel in the argument bundle
 * built by getInstance and are read on each access through the view properties the presenter
 * queries. setupDialog binds the fit web widget to the presenter, asks for a recommended size,
 * then builds the adapter whose clicks go back to the presenter. Results leave through
 * OnSizeSelectedListener, which onAttach resolves and onDetach clears. Showing the suggestion site
 * grows the dialog to full height and detaches its coordinator behavior, and hiding it restores
 * both.
 */
package com.esprit.espritapp.presentation.widget.picker

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.DividerItemDecoration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ViewSwitcher

import butterknife.BindArray
import butterknife.OnClick

import com.esprit.espritapp.R
import com.esprit.espritapp.domain.model.Article
import com.fitanalytics.webwidget.FITAWebWidget
import com.fitanalytics.webwidget.FITAWebWidgetHandler

import javax.inject.Inject

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.picker_size.*

class SizePickerDialogFragment : BasePickerDialogFragment<Article, SizePickerView<Article>, SizePickerPresenter>(), SizePickerView<Article>{

    // Assigned in setupDialog, so reading fitaWidget before then throws
    // UninitializedPropertyAccessException.
    lateinit var fITAWebWidget: FITAWebWidget
    // Holds the behavior removed by showSuggestionPickerSite so hideSuggestionPickerSite can
    // restore it, and is null at other times.
    private var inheritedBehaviour: CoordinatorLayout.Behavior<*>? = null
    // Parent of main_layout_switcher, set in setupDialog; its CoordinatorLayout params are changed
    // to resize the dialog.
    private var rootView: View? = null

    // Indexed directly by the tendency value in showSizeTendency, so a value outside the array
    // bounds throws.
    @BindArray(R.array.size_tendency)
    lateinit var sizeTendencyArray: Array<String>

    @Inject
    lateinit var sizePickerPresenter: SizePickerPresenter

    override fun getContentLayout() = R.layout.picker_size
    override fun getSubContentLayout() = R.layout.item_fit_analytics_webview
    // Asserted non-null, so this throws when arguments are missing or the style number was stored
    // as null.
    override val styleNumber: String get() = arguments?.getString(BUNDLE_STYLE_NUMBER)!!
    override val styleColorId: String? get() = arguments?.getString(BUNDLE_STYLE_COLOR_ID)
    override val sizeTendency: Int get() = arguments?.getInt(BUNDLE_SIZE_TENDENCY, NO_SIZE_TENDENCY) ?: NO_SIZE_TENDENCY
    override val articleEan: String? get() = arguments?.getString(BUNDLE_EAN)
    // Bundle.getBoolean without a default yields false for a missing key, so the default applies
    // only when arguments are null. The same holds for isEmptySizesVisible.
    override val isFitAnaliticsVisible: Boolean get() = arguments?.getBoolean(BUNDLE_SHOW_FIT_ANALYTICS) ?: DEFAULT_SHOW_FIT_ANALYTICS
    override val isEmptySizesVisible: Boolean get() = arguments?.getBoolean(BUNDLE_SHOW_EMPTY_SIZE) ?: DEFAULT_SHOW_EMPTY_SIZE
    override val fitaWidget: FITAWebWidget get() = fITAWebWidget
    // Unlike the two flags above, a missing key here also falls back to the default.
    override val isMoreOptionEnabled: Boolean get() = arguments?.getBoolean(BUNDLE_CONFIG_MORE_OPTIONS, DEFAULT_MORE_OPTIONS) ?: DEFAULT_MORE_OPTIONS

    override fun getPresenter(): SizePickerPresenter = sizePickerPresenter

    override fun getPickerTitle(): String = getString(R.string.spv_size_selection_title)

    private var sizeAdapter: SizeAdapter? = null
    private var onSizeSelectedListener: OnSizeSelectedListener? = null

    // Does nothing once onDetach has cleared the listener.
    override fun onItemSelected(selectedItem: Article) {
        onSizeSelectedListener?.onSizeSelected(selectedItem)
    }

    override fun onMoreOptionsSelected(size: Article, trackingPath: String) {
        onSizeSelectedListener?.onMoreOptionsSelected(size, trackingPath)
    }

    @OnClick(R.id.suggestion_picker_layout)
    internal fun suggestionPickerClicked() {
        sizePickerPresenter.suggestionPickerClicked()
    }

    // A null recommendation hides the value text and shows the request title. Otherwise the value
    // is shown and the recommended title is formatted with an empty argument. The adapter receives
    // the same value, null included.
    override fun setRecommendedSize(recommendedSize: String?) = with(dialog) {
        if (recommendedSize == null) {
            suggestion_value_text.visibility = View.GONE
        } else {
            suggestion_value_text.visibility = View.VISIBLE
            suggestion_value_text.text = recommendedSize
        }

        suggestion_main_text.text =
                if (recommendedSize != null) resources.getString(R.string.recommended_size_button_title, "")
                else resources.getString(R.string.request_size_recommendation_button_title)

        sizeAdapter?.setRecommendation(recommendedSize)
    }

    // The non-null cast throws if rootView is still null, meaning before setupDialog. Removing the
    // behavior after saving it stops the coordinator from positioning the sheet while it fills the
    // parent.
    override fun showSuggestionPickerSite() = with(rootView?.layoutParams as CoordinatorLayout.LayoutParams) {
        height = ViewGroup.LayoutParams.MATCH_PARENT
        inheritedBehaviour = behavior
        behavior = null
        rootView?.invalidate()
        switchToNext()
    }

    // Collapses the saved behavior only if it is a BottomSheetBehavior. Calling this without a
    // prior show leaves the behavior null.
    override fun hideSuggestionPickerSite() = with(rootView?.layoutParams as CoordinatorLayout.LayoutParams) {
        inheritedBehaviour?.let{
            (it as? BottomSheetBehavior<*>)?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        behavior = inheritedBehaviour
        inheritedBehaviour = null
        height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        rootView?.invalidate()
        switchToPrevious()
    }

    override fun hideSizeSuggestion() = with(dialog) {
        suggestion_layout.visibility = View.GONE
    }

    override fun showContent() = with(dialog) {
        switcher.showNext()
    }

    // Injection has to come before super so that getPresenter returns a set presenter while the
    // base class builds the dialog.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        fragmentComponent.inject(this)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The WebView comes from the sub-content layout. The cast requires the presenter to
        // implement FITAWebWidgetHandler, otherwise it throws.
        val webView = dialog.findViewById<WebView>(R.id.fit_web_view)
        fITAWebWidget = FITAWebWidget(
                webView,
                sizePickerPresenter as FITAWebWidgetHandler)

        // Runs before the adapter exists, so a recommendation delivered during this call reaches
        // only the text views.
        sizePickerPresenter.processRecommendedSize()

        sizeAdapter = SizeAdapter(isMoreOptionEnabled)

        sizeAdapter?.let { adapter ->
            adapter.setOnSizeClickListener(object : SizeAdapter.OnSizeClickListener {
                override fun onSizeClick(size: Article) = mPresenter.pickItem(size)
                override fun onSizeAvailabilityClick(size: Article) = mPresenter.onMoreOptionsSelected(size)
            })
        }


        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Throws if the divider drawable cannot be loaded.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.size_row_divider, null)!!
        dividerItemDecoration.setDrawable(drawable);
        dialog.recycler_view.addItemDecoration(dividerItemDecoration);

        with(dialog.recycler_view) {
            adapter = sizeAdapter
        }

        // The show and hide methods assume this parent's layout params are
        // CoordinatorLayout.LayoutParams.
        rootView = dialog.findViewById<ViewSwitcher>(R.id.main_layout_switcher).parent as View

        // With fit analytics off, the whole suggestion area is hidden.
        if(!isFitAnaliticsVisible) {
            hideSizeSuggestion();
        }
    }

    // Passes articleEan along with the list. Returns null without effect when the adapter has not
    // been created.
    override fun showSizes(sizes: List<Article>) = sizeAdapter?.swapSizes(sizes, articleEan)

    // For example, a tendency of 0 shows the first string of size_tendency.
    override fun showSizeTendency(sizeTendency: Int) = with(dialog) {
        fit_advice.text = sizeTendencyArray[sizeTendency]
        fit_advice.visibility = View.VISIBLE
        fit_advice_divider.visibility = View.VISIBLE
    }

    override fun hideSizeTendency() = with(dialog) {
        fit_advice.visibility = View.GONE
        fit_advice_divider.visibility = View.GONE
    }

    // The host activity is tried before the parent fragment. If neither qualifies, attaching fails
    // with a RuntimeException, so the dialog never runs without a listener.
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        onSizeSelectedListener = when {
            validateListener(context, OnSizeSelectedListener::class.java) -> context as OnSizeSelectedListener
            validateListener(parentFragment, OnSizeSelectedListener::class.java) ->  parentFragment as OnSizeSelectedListener
            else -> throw RuntimeException("Activity or parent fragment that hosts this dialog should implement OnSizeSelectedListener.")
        }
    }

    override fun onDetach() {
        this.onSizeSelectedListener = null
        super.onDetach()
    }

    // The presenter is told first, then the listener, and only then the base class.
    override fun onCancel(dialog: DialogInterface?) {
        mPresenter.onDialogCanceled()
        onSizeSelectedListener?.onSizePickerCanceled()
        super.onCancel(dialog)
    }

    interface OnSizeSelectedListener {
        fun onSizeSelected(size: Article)
        fun onMoreOptionsSelected(size: Article, trackingPath: String)
        fun onSizePickerCanceled()
    }

    companion object {

        /**
         * Keys are prefixed with the class's simple name to keep them distinct in the bundle.
         */
        private val BUNDLE_STYLE_NUMBER = SizePickerDialogFragment::class.java.simpleName + "_BUNDLE_STYLE_NUMBER"
        private val BUNDLE_STYLE_COLOR_ID = SizePickerDialogFragment::class.java.simpleName + "_BUNDLE_STYLE_COLOR_ID"
        private val BUNDLE_SIZE_TENDENCY = SizePickerDialogFragment::class.java.simpleName + "_BUNDLE_SIZE_TENDENCY"
        private val BUNDLE_EAN = SizePickerDialogFragment::class.java.simpleName + "_BUNDLE_EAN"
        private val BUNDLE_CONFIG_MORE_OPTIONS = SizePickerDialogFragment::class.java.simpleName + "_BUNDLE_CONFIG_MORE_OPTION"
        private val BUNDLE_SHOW_EMPTY_SIZE = SizePickerDialogFragment::class.java.simpleName + "_BUNDLE_SHOW_EMPTY_SIZE"
        private val BUNDLE_SHOW_FIT_ANALYTICS = SizePickerDialogFragment::class.java.simpleName + "_BUNDLE_SHOW_FIT_ANALYTICS"

        /**
         * Marks that no size tendency was supplied.
         */
        private val NO_SIZE_TENDENCY = -1
        private val DEFAULT_MORE_OPTIONS = false
        private val DEFAULT_SHOW_EMPTY_SIZE = true
        private val DEFAULT_SHOW_FIT_ANALYTICS = true

        /**
         * JvmOverloads gives Java callers overloads that drop trailing defaulted parameters. An
         * explicit null for a nullable setting is replaced by its default when stored.
         */
        @JvmOverloads
        fun getInstance(styleNumber: String?,
                        styleColorId: String?,
                        articleEan: String?,
                        trackingPath: String?,
                        sizeTendency: Int? = NO_SIZE_TENDENCY,
                        enableMoreOptions: Boolean? = false,
                        showFitAnalytics: Boolean? = true,
                        showEmptySize: Boolean? = true): SizePickerDialogFragment {
            return SizePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_STYLE_NUMBER, styleNumber)
                    putString(BUNDLE_STYLE_COLOR_ID, styleColorId)
                    putInt(BUNDLE_SIZE_TENDENCY, sizeTendency ?: NO_SIZE_TENDENCY)
                    putString(BUNDLE_EAN, articleEan)
                    putBoolean(BUNDLE_CONFIG_MORE_OPTIONS, enableMoreOptions ?: DEFAULT_MORE_OPTIONS)
                    putString(BUNDLE_TRACKING_PATH, trackingPath)
                    putBoolean(BUNDLE_SHOW_FIT_ANALYTICS, showFitAnalytics ?: DEFAULT_SHOW_FIT_ANALYTICS)
                    putBoolean(BUNDLE_SHOW_EMPTY_SIZE, showEmptySize ?: DEFAULT_SHOW_EMPTY_SIZE)
                }
            }
        }
    }
}
