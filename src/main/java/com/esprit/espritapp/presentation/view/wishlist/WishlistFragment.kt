/*
 * Android fragment that shows wishlist items in a two-column grid and acts as the view half of an
 * MVP pair with WishlistPresenter. The presenter drives it through the WishlistView methods: it
 * fills or clears the grid, toggles the banner, slider and loading layout, and opens the size,
 * quantity, notify-me and error dialogs. Each click from the adapter, slider or dialogs is
 * forwarded back to a presenter method. The binding must be inflated in onCreateView and the
 * adapter built in setupRecyclerView before any view method that touches them runs.
 */
package com.esprit.espritapp.presentation.view.wishlist

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import mvp.BaseMvpFragment
import mvp.WishlistPresenter
import mvp.WishlistView
import basket.BasketTransferService
import databinding.WishlistBinding
import model.BasketMessage
import model.BasketMessageType
import model.ProductTileViewModel
import recycler.OvershootItemAnimator
import recycler.SpaceItemDecoration
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget
import wishlistitem.WishlistItem
import mapper.ExceptionMessageMapper
import res.DimenRes
import res.DrawableRes
import res.StringRes
import notifyme.NotifyMeDialog
import dialogs.QuantityPickerDialog
import dialogs.SizeSelectionDialog
import adapter.WishlistFrameAdapter
import picture.PictureParameterProvider
import alert.DialogHelper
import javax.inject.Inject

class WishlistFragment : BaseMvpFragment<WishlistView, WishlistPresenter>(), WishlistView {

    @Inject
    lateinit var espritExceptionMessageMapper: ExceptionMessageMapper

    @Inject
    lateinit var wishlistBasketTransferService: BasketTransferService

    @Inject
    lateinit var pictureParameterProvider: PictureParameterProvider

    override lateinit var presenter: WishlistPresenter
    private lateinit var binding: WishlistBinding
    private lateinit var wishlistFrameAdapter: WishlistFrameAdapter

    companion object {
        /**
         * Key prefixed with the class's simple name; it is written by newInstance and read by
         * isFullscreen.
         */
        private val FULLSCREEN_FLAG_KEY =
            WishlistFragment::class.java.simpleName + "_EXTRA_FULLSCREEN_FRAGMENT_FLAG"

        fun newInstance(isFullscreen: Boolean): WishlistFragment {
            val fragment = WishlistFragment()

            // The flag travels as fragment arguments, which the framework restores when it
            // re-creates the fragment.
            Bundle().apply {
                putBoolean(FULLSCREEN_FLAG_KEY, isFullscreen)
                fragment.arguments = this
            }

            return fragment
        }
    }

    /**
     * Falls back to false when no arguments were set or the key is absent.
     */
    private val isFullscreen: Boolean
        get() = arguments?.getBoolean(FULLSCREEN_FLAG_KEY) ?: false

    /**
     * The view changes nothing here and passes the request straight to the presenter.
     */
    override fun setSwipeRefreshEnabled(visible: Boolean) {
        presenter.setSwipeRefreshEnabled(visible)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = WishlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupRecyclerView() {
        // A back arrow is shown only in fullscreen mode, where it triggers the activity's back
        // handling.
        if (isFullscreen) {
            binding.toolbar.apply {
                setNavigationIcon(DrawableRes.ic_back)
                setNavigationOnClickListener { view -> activity?.onBackPressed() }
            }
        }

        wishlistFrameAdapter = WishlistFrameAdapter(
            pictureParameterProvider,
            isAddToBagClickable = false,
            isCountableAddToBagClick = true,
            wishlistBasketTransferService
        ).apply {
            // Both adapter click paths go to the presenter; the adapter keeps no decision logic
            // here.
            setOnProductClickListener { productId ->
                presenter.onProductClick(productId)
            }

            setOnWishlistItemClickListener { item ->
                presenter.onWishlistItemClick(item)
            }
        }

        with(binding.recyclerView) {
            addItemDecoration(
                SpaceItemDecoration(resources.getDimensionPixelOffset(DimenRes.grid_spacing))
            )

            // Overshoot tension of 1f, with additions animated over 1000 ms.
            val overshootInterpolator = OvershootInterpolator(1f)
            itemAnimator = OvershootItemAnimator(overshootInterpolator).apply {
                addDuration = 1000
            }

            // Two columns, each spaced by the grid_spacing pixel offset added above.
            layoutManager = GridLayoutManager(activity, 2)

            adapter = wishlistFrameAdapter
        }
    }

    override fun onDestroyView() {
        // The adapter is released before the superclass tears down the view.
        wishlistFrameAdapter.release()
        super.onDestroyView()
    }

    //region WishlistView

    override fun updateProducts(productTileViewModels: List<WishlistItem>) {
        // Replaces the adapter's whole item list rather than merging into it.
        wishlistFrameAdapter.items = productTileViewModels
    }

    override fun getWishlistItems(): List<WishlistItem> = wishlistFrameAdapter.items

    /**
     * Each call makes the slider visible, loads the given products and installs a fresh click
     * listener that reports the item, product id and message type to the presenter.
     */
    override fun showSliderProducts(items: BasketMessage) {
        with(binding.sliderLayout.sliderWidget) {
            visibility = View.VISIBLE
            setProducts(items)
            setOnItemClickListener(object : SliderWidget.OnItemClickListener {
                override fun onItemClick(
                    item: ProductTileViewModel,
                    productId: String?,
                    basketMessageType: BasketMessageType?
                ) {
                    presenter.onSliderItemClick(item, productId, basketMessageType)
                }
            })
        }
    }

    override fun setRecyclerVisible(visible: Boolean) {
        with(binding.recyclerView) {
            // Hiding also empties the adapter and forces a full refresh, so the grid holds no
            // stale items when it is shown again.
            if (!visible) {
                wishlistFrameAdapter.clearItems()
                wishlistFrameAdapter.notifyDataSetChanged()
            }

            isVisible = visible
        }
    }

    override fun setBannerVisible(visible: Boolean) {
        binding.banner.apply {
            root.isVisible = visible
        }
    }

    override fun refreshItem(item: WishlistItem) {
        // The position is found by looking the item up in the adapter's current list.
        wishlistFrameAdapter.notifyItemChanged(wishlistFrameAdapter.indexOf(item))
    }

    override fun loadImage(url: String) {
        binding.sliderLayout.imageView.load(url, false, null)
    }

    override fun showLoading() {
        // The loading state toggles the whole slider layout, which also holds the slider widget
        // and the image view.
        binding.sliderLayout.root.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.sliderLayout.root.visibility = View.GONE
    }

    override fun showError(cause: EspritException.ErrorCode) {
        // No dialog is shown when the fragment has no context; otherwise the error code is mapped
        // to a message.
        context?.let { context ->
            DialogHelper
                .create(requireContext(), espritExceptionMessageMapper.getMessage(context, cause))
                .show()
        }
    }

    override fun showGenericError() {
        DialogHelper.create(requireContext(), StringRes.generic_error).show()
    }

    override fun showSizeSelection(item: WishlistItem) {
        SizeSelectionDialog
            .newInstance(item.ean, isAddToBasketVisible = false)
            .apply {
                // Choosing a size, adding to the basket and failing each report to a separate
                // presenter method. The ?: return exits without showing the dialog when there is
                // no activity.
                setCallbacks(
                    { data -> presenter.onSizeSelected(item, data.size) },
                    { data -> presenter.onAddToBasket(data.size, data.ean) },
                    onError = { cause -> presenter.onError(cause) }
                )
            }
            .let { dialog -> dialog.show(activity?.supportFragmentManager ?: return, dialog.tag) }
    }

    override fun openProductDetail(productId: String) {
        navigator.openProduct(activity, productId)
    }

    override fun showNotifyMeDialog(ean: String, size: String) {
        // The tag lookup stops a second notify-me dialog from stacking when this is called
        // repeatedly.
        if (parentFragmentManager.findFragmentByTag("notifyMe") == null) {
            NotifyMeDialog.newInstance(ean, size, true)
                .show(parentFragmentManager, "notifyMe")
        }
    }

    override fun showQuantityPicker(item: WishlistItem, ean: String, maximumQuantity: Int) {
        // The dialog caps selection at maximumQuantity and returns the choice together with the
        // item and ean. As in showSizeSelection, nothing is shown without an activity.
        QuantityPickerDialog.newInstance(maximumQuantity)
            .also { dialog ->
                dialog.setOnQuantitySelectedListener { selectedQuantity ->
                    presenter.onQuantitySelected(
                        item,
                        ean,
                        selectedQuantity
                    )
                }
            }
            .let { dialog -> dialog.show(activity?.supportFragmentManager ?: return, dialog.tag) }
    }

    //endregion
}
