/*
 * Hosts reservation and nearby-store controls and acts as the SMACView for a SMACPresenter.
 * Button, overflow-menu and dialog events go to the presenter. The presenter calls the visibility
 * setters and result methods back, and this widget forwards the results to smacListener. The
 * presenter is attached and started when the view joins a window and detached when it leaves, so
 * it must be assigned before attachment.
 */
package com.esprit.espritapp.presentation.widget.smac

import databinding.SmacWidgetBinding

import model.SmacData
import model.SmacReservationSummary
import model.SmacStoreSearchData

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

import androidx.fragment.app.FragmentActivity

import errors.AppError

import dialog.SmacDialog

import listener.SMACListener

import res.DimenRes
import res.LayerIds
import res.MenuRes
import res.StringRes

class SMACWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseSMACWidget(context, attrs, defStyleAttr), SMACView {
    /**
     * Assigned only in inflateBinding. Any setter that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SmacWidgetBinding
    /**
     * When null, reservation summaries, size selections, store searches, errors and dialog close
     * events are dropped without notice.
     */
    var smacListener: SMACListener? = null

    /**
     * Read each time the overflow menu opens, to show or hide the other-sizes item.
     */
    var hasMultipleSizes = true

    override var searchClicked: Boolean = false
    /**
     * Must be assigned before the view is attached to a window, because onAttachedToWindow reads
     * it and lateinit throws if it is unset.
     */
    lateinit var presenter: SMACPresenter

    private fun onAddSmacReservationButtonClick(view: View) {
        presenter.onReservationButtonClicked()
    }

    private fun onViewSmacReservationButtonClick(view: View) {
        presenter.onViewReservationClicked()
    }

    private fun onOtherSizesOverflowButtonClick(view: View) {
        showOverflowMenu()
    }

    private fun showOverflowMenu() {
        // A new popup is built on every click, anchored to the overflow button.
        PopupMenu(context, binding.overflowButton).apply {
            menuInflater.inflate(MenuRes.menu_smac_overflow, menu)
            menu.findItem(LayerIds.action_other_sizes).isVisible = hasMultipleSizes

            setOnMenuItemClickListener(::onOverflowItemClick)
        }.show()
    }

    private fun onOverflowItemClick(item: MenuItem): Boolean {
        // Returns true only for the two handled ids, so other items keep their default handling.
        return when (item.itemId) {
            LayerIds.action_overflow_main -> {
                presenter.onOverflowMainSelected()
                true
            }
            LayerIds.action_other_sizes -> {
                presenter.onOtherSizesSelected()
                true
            }
            else -> false
        }
    }

    override fun inflateBinding() {
        binding = SmacWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // With clipToPadding false, children can draw into the padding that is set below.
        clipToPadding = false
        setPadding(
            resources.getDimensionPixelSize(DimenRes.smac_widget_padding_horizontal),
            resources.getDimensionPixelSize(DimenRes.smac_widget_padding_vertical),
            resources.getDimensionPixelSize(DimenRes.smac_widget_padding_horizontal),
            resources.getDimensionPixelSize(DimenRes.smac_widget_padding_vertical),
        )
        binding.reservationButton.setOnClickListener(::onAddSmacReservationButtonClick)
        binding.lackOfNearbyStore.actionButton.setOnClickListener(::onViewSmacReservationButtonClick)
        binding.overflowButton.setOnClickListener(::onOtherSizesOverflowButtonClick)
    }

    override fun showDefaultState() {
        // In the default state only the reservation button is visible. The overflow button, the
        // nearby stores and the lack-of-nearby-store notice are hidden.
        setLackOfNearbyStoreVisibility(false)
        setButtonVisibility(true)
        setOverflowVisibility(false)
        setNearbyStoreVisibility(false)
    }

    override fun setButtonVisibility(visible: Boolean) {
        binding.reservationButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setNearbyStoreVisibility(visible: Boolean) {
        binding.nearbyStores.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setOverflowVisibility(visible: Boolean) {
        binding.overflowButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setLackOfNearbyStoreVisibility(visible: Boolean) {
        binding.lackOfNearbyStoreContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setLackOfNearbyStoreText(sizeName: String?) {
        // The string resource is formatted with sizeName and then parsed as HTML, so markup in the
        // resource is shown as styled text.
        binding.lackOfNearbyStore.messageText.text = Html.fromHtml(
            resources.getString(StringRes.smac_lack_of_nearby_store, sizeName),
        )
    }

    override fun showReservationSummary(smacReservationSummary: SmacReservationSummary) {
        smacListener?.onReservationSummary(smacReservationSummary)
    }

    override fun onSizeSelected(selectedSizeSMACEan: String?) {
        smacListener?.onSizeSelected(selectedSizeSMACEan)
    }

    override fun showSizeDialog() {
        (context as? FragmentActivity)?.let {
            SmacDialog
                .Builder(it)
                .setCancelable(false)
                .setTitle(StringRes.smac_dialog_title)
                .setListener(object : SmacDialog.Listener {
                    // Close goes to smacListener, while the action and answer callbacks go to the
                    // presenter.
                    override fun onClose() {
                        smacListener?.onClose()
                    }

                    override fun onPrimaryAction() {
                        presenter.onPrimaryDialogAction()
                    }

                    override fun onSecondaryAction() {
                        presenter.onSecondaryDialogAction()
                    }

                    override fun onDecline() {
                        presenter.onDialogAnswer(false)
                    }

                    // Accept and decline share onDialogAnswer, passing true and false.
                    override fun onAccept() {
                        presenter.onDialogAnswer(true)
                    }
                }).build().show()
        }
    }

    override fun onSmacStoreSearch(smacStoreSearchData: SmacStoreSearchData) {
        smacListener?.onStoreSearch(smacStoreSearchData)
    }

    override fun showNearbyStores(data: MutableList<SmacReservationSummary>, onReservationClickedListener: (SmacReservationSummary) -> Unit) {
        // Only fills in the data and the click callback. The list's visibility is set separately
        // by setNearbyStoreVisibility.
        with(binding.nearbyStores) {
            setNearbyStoresData(data)
            setReservationClickedListener(onReservationClickedListener)
        }
    }

    override fun onError(error: AppError) {
        smacListener?.onError(error)
    }

    fun searchStore(
        smacData: SmacData,
        ean: String?,
        size: String?,
    ) {
        // A direct pass-through to the presenter, like triggerRefresh and submitResult.
        presenter.searchStore(smacData, ean, size)
    }

    fun triggerRefresh() = presenter.refresh()

    fun submitResult(result: Boolean) {
        presenter.submitResult(result)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is attached to the presenter before start is called.
        presenter.attachView(this)
        presenter.start()
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before the superclass detach handling runs.
        presenter.detachView()
        super.onDetachedFromWindow()
    }
}
