/*
 * Turns product overviews into tappable tiles for an endlessly scrolling RecyclerView, with one
 * shared progress item shown while more products load. Loaded pages arrive through
 * onLoadMoreCompleted and are wrapped in items. Each item binds itself into a tile holder. The
 * holder fills the text fields and loads the image. Once the image settles, on success or failure,
 * or when there is no image, it fades in stamps and material info and sets the swatches. Items
 * remember whether they were already shown, so only their first binding animates. Tile clicks go
 * to a caller-supplied listener with the style number and color id captured at the last bind.
 */
package com.esprit.espritapp.presentation.view.categoryframe

import android.animation.Animator
import android.animation.AnimatorInflater
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.esprit.espritapp.R
import com.esprit.espritapp.data.image.ImageLoader
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider
import com.esprit.espritapp.domain.model.Color
import com.esprit.espritapp.domain.model.ProductOverview
import com.esprit.espritapp.domain.util.isNullOrEmpty
import com.esprit.espritapp.presentation.base.adapter.BaseViewHolder
import com.esprit.espritapp.presentation.base.listener.DefaultAlphaAnimationListener
import com.esprit.espritapp.presentation.widget.NetworkImageView
import com.esprit.espritapp.presentation.widget.SwatchesWidget
import com.esprit.espritapp.presentation.widget.materialinfo.MaterialInfoWidget
import com.esprit.espritapp.presentation.widget.overview.PriceWidget
import com.esprit.espritapp.presentation.widget.stamp.StampContainerWidget

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Starts with no items. pictureParameterProvider decorates every image URL before it is loaded.
 */
class CategoryOverviewFrameAdapter(
        private val pictureParameterProvider: PictureParameterProvider
) : FlexibleAdapter<AbstractFlexibleItem<*>>(null) {

    /**
     * One progress item instance is reused for every load-more cycle and handed to the library
     * together with the scroll listener.
     */
    private val mProgressItem = ProgressItem()
    private var mOnProductTileClickedListener: OnProductTileClickedListener? = null

    fun setEndlessScrollListener(listener: EndlessScrollListener) {
        setEndlessScrollListener(listener, mProgressItem)
    }

    /**
     * A null or empty result is forwarded as null rather than as an empty list. A non-empty one,
     * for example three products, becomes three ProductOverviewItem entries in the same order.
     */
    fun onLoadMoreCompleted(items: List<ProductOverview>?) {
        var list: MutableList<ProductOverviewItem>? = null

        if (!items.isNullOrEmpty()) {
            list = mutableListOf()
            // The !! relies on the isNullOrEmpty check above having excluded null.
            items!!.forEach {
                list.add(ProductOverviewItem(it))
            }
        }

        onLoadMoreComplete(list)
    }

    fun setOnProductTileClickedListener(onProductTileClickedListener: OnProductTileClickedListener) {
        mOnProductTileClickedListener = onProductTileClickedListener
    }

    /**
     * Clears any view animation still running on a tile that leaves the screen, so a recycled view
     * does not carry it into its next binding.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    /**
     * Equality and hash rest only on the wrapped product, so two items wrapping equal products
     * compare equal.
     */
    private inner class ProductOverviewItem(private val mProductOverview: ProductOverview) : AbstractFlexibleItem<ProductOverviewViewHolder>() {
        /**
         * Kept on the item, not the holder, so it survives view recycling: scrolling back to an
         * item rebinds it without animation.
         */
        internal var isAnimated = false
            private set

        internal fun setAnimated() {
            isAnimated = true
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            return if (other is ProductOverviewItem) mProductOverview == other.mProductOverview else false
        }

        override fun hashCode(): Int = mProductOverview.hashCode()

        override fun getLayoutRes(): Int = R.layout.item_product

        override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ProductOverviewViewHolder {
            return ProductOverviewViewHolder(view)
        }

        override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ProductOverviewViewHolder, position: Int, payloads: MutableList<Any>) {
            var animate = false

            // Only the first binding of an item is animated
            if (!isAnimated) {
                setAnimated()
                animate = true
            }

            // Because the flag is set before binding, animate is true at most once per item
            // instance.
            holder.bind(mProductOverview, animate)
        }
    }

    /**
     * Equal only to itself, so the single mProgressItem instance matches only itself. Binding does
     * nothing, and the layout is shown as inflated.
     */
    private class ProgressItem : AbstractFlexibleItem<ProgressViewHolder>() {

        override fun equals(other: Any?): Boolean = this === other

        override fun getLayoutRes(): Int = R.layout.progress_item

        override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ProgressViewHolder {
            return ProgressViewHolder(view, adapter)
        }

        override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ProgressViewHolder, position: Int, payloads: MutableList<Any>) {}
    }

    inner class ProductOverviewViewHolder : BaseViewHolder<ProductOverview> {

        @BindView(R.id.product_image)
        lateinit var mNetworkImageView: NetworkImageView

        @BindView(R.id.item_product_title)
        lateinit var mTitle: TextView

        @BindView(R.id.item_product_fit)
        lateinit var mFit: TextView

        @BindView(R.id.product_price)
        lateinit var mPriceWidget: PriceWidget

        @BindView(R.id.product_stamps)
        lateinit var mStamps: StampContainerWidget

        @BindInt(R.integer.product_tile_stamps_delay)
        @JvmField
        var mStampsAnimationDelay: Int = 0

        /**
         * Created once per holder and reused across binds. Every bind cancels it first.
         */
        private val mStampsAnimator: Animator

        @BindView(R.id.item_product_material)
        lateinit var mMaterialInfo: MaterialInfoWidget

        @BindInt(R.integer.product_tile_material_delay)
        @JvmField
        var mMaterialAnimationDelay: Int = 0

        private val mMaterialInfoAnimator: Animator

        @BindView(R.id.item_product_swatches)
        lateinit var mSwatchesWidget: SwatchesWidget

        /**
         * Both are captured by the short bind for the click handler. The color id may stay null,
         * and the style number is read only after a bind has set it.
         */
        private var mBoundColorId: String? = null
        private lateinit var mBoundStyleNumber: String

        /**
         * Each animator fades its target in after the configured delay. The constructor reads
         * mStamps, mMaterialInfo and the delay fields, so these must already be bound when it
         * runs, otherwise the lateinit access throws.
         */
        constructor(itemView: View) : super(itemView) {
            var context = itemView.context

            mStampsAnimator = AnimatorInflater.loadAnimator(context, R.animator.fade_in).apply {
                setTarget(mStamps)
                startDelay = mStampsAnimationDelay.toLong()
                addListener(DefaultAlphaAnimationListener(mStamps))
            }

            mMaterialInfoAnimator = AnimatorInflater.loadAnimator(context, R.animator.fade_in).apply {
                setTarget(mMaterialInfo)
                startDelay = mMaterialAnimationDelay.toLong()
                addListener(DefaultAlphaAnimationListener(mMaterialInfo))
            }
        }

        /**
         * Sends the values captured by the most recent bind. Does nothing when no listener has
         * been set.
         */
        @OnClick(R.id.item_view)
        fun openProductOverview() {
            mOnProductTileClickedListener?.onProductTileClicked(mBoundStyleNumber, mBoundColorId)
        }

        /**
         * Runs first in bind so that animations from the previous product, such as a fade-in still
         * waiting on its delay, do not play on the recycled tile.
         */
        fun cancelAnimations() {
            mNetworkImageView.cancelAnimation()
            mStampsAnimator.cancel()
            mMaterialInfoAnimator.cancel()
        }

        fun bind(productOverview: ProductOverview, animate: Boolean) {
            cancelAnimations()

            val hasStamps = productOverview.hasStamps()
            val hasMaterialInfo = productOverview.hasMaterialInfo()
            // Example: animate true with stamps gives GONE now, and mStampsAnimator fades them in
            // later. Animate false with stamps gives VISIBLE at once. No stamps gives GONE either
            // way.
            var stampsVisibility = if (!animate && hasStamps) View.VISIBLE else View.GONE
            var materialInfoVisibility = if (!animate && hasMaterialInfo) View.VISIBLE else View.GONE

            mStamps.visibility = stampsVisibility
            mMaterialInfo.visibility = materialInfoVisibility
            // Cleared here and filled again in startFollowingAnimations, after the image step.
            mSwatchesWidget.reset()

            bind(productOverview)

            // Both callbacks continue with the same follow-up, so stamps, material info and
            // swatches still appear when the image fails to load.
            if (productOverview.hasImage()) {
                mNetworkImageView.setPlaceholderDrawable(mNetworkImageView.context.getDrawable(R.drawable.image_placeholder))
                mNetworkImageView.setErrorDrawable(mNetworkImageView.context.getDrawable(R.drawable.image_error))
                mNetworkImageView.loadImage(
                        pictureParameterProvider.addPictureParameter(
                                productOverview.imageUrl,
                                productOverview.imageModule
                        ),
                        animate,
                        object : ImageLoader.ImageLoaderCallback {
                            override fun onSuccess() {
                                startFollowingAnimations(hasStamps, hasMaterialInfo, animate, productOverview.colors)
                            }

                            override fun onFailure() {
                                startFollowingAnimations(hasStamps, hasMaterialInfo, animate, productOverview.colors)
                            }
                        }
                )
            } else {
                // Clears the previous product's image left on a recycled view.
                mNetworkImageView.setImageDrawable(null)
                startFollowingAnimations(hasStamps, hasMaterialInfo, animate, productOverview.colors)
            }
        }

        /**
         * Stamps and material info start fading only when animating and present; otherwise the
         * visibility set in bind is already final. Swatches are always set, and animate only
         * decides how they appear.
         */
        internal fun startFollowingAnimations(hasStamps: Boolean, hasMaterialInfo: Boolean, animate: Boolean, colors: List<Color>) {
            if (animate && hasStamps) mStampsAnimator.start()
            if (animate && hasMaterialInfo) mMaterialInfoAnimator.start()
            mSwatchesWidget.setSwatches(colors, animate)
        }

        /**
         * Fills text and widgets but leaves the visibility of stamps and material info, and the
         * image, untouched. The two-argument bind decides those before calling this.
         */
        override fun bind(productOverview: ProductOverview) {
            mStamps.setStamps(productOverview.stamps)
            mMaterialInfo.setMaterialInfo(productOverview.additionalMaterialInfo)
            mTitle.text = productOverview.styleName
            if (productOverview.hasFitName()) {
                mFit.text = productOverview.fitName
                mFit.visibility = View.VISIBLE
            } else {
                // Hidden when there is no fit name, so a recycled tile does not show the previous
                // product's fit.
                mFit.visibility = View.GONE
            }
            mPriceWidget.setPrice(productOverview.price)
            mBoundStyleNumber = productOverview.styleNumber
            mBoundColorId = productOverview.colorId
        }
    }

    class ProgressViewHolder : FlexibleViewHolder {

        @BindView(R.id.progress_bar)
        lateinit var progressBar: View

        constructor(view: View, adapter: FlexibleAdapter<*>) : super(view, adapter) {
            // Binds its own views here, since nothing else in this class binds them.
            ButterKnife.bind(this, view)
        }
    }

    interface OnProductTileClickedListener {
        /**
         * The style number is always passed; the color id may be null when the product has none.
         */
        fun onProductTileClicked(styleNumber: String, colorId: String?)
    }
}
