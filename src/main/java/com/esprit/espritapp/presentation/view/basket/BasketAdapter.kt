/*
 * Shows basket articles in a RecyclerView. setItems replaces the whole list and redraws, and each
 * row holder fills its views from one article. Taps on a row's menu or image are passed, with that
 * row's article, to listeners set from outside. Both listeners are optional, and a tap with no
 * listener set does nothing.
 */
package com.esprit.espritapp.presentation.view.basket

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindArray
import butterknife.OnClick
import com.esprit.espritapp.R
import com.esprit.espritapp.domain.model.BasketArticle
import com.esprit.espritapp.presentation.base.adapter.BaseViewHolder
import com.esprit.espritapp.presentation.model.PriceSettingsViewModel
import com.esprit.espritapp.presentation.widget.NetworkImageView
import com.esprit.espritapp.presentation.widget.product.PriceLocalizedWidget
import com.esprit.espritapp.presentation.widget.stamp.StampContainerWidget

class BasketAdapter : RecyclerView.Adapter<BasketAdapter.BasketItemHolder>() {

    private var basketItemImageClickListener: BasketItemImageClickListener? = null
    private var basketItemMenuListener: BasketItemMenuClickListener? = null
    /**
     * Owned by the adapter: setItems copies the given articles in, so later changes to the
     * caller's list are not shown until setItems runs again.
     */
    private val items = mutableListOf<BasketArticle>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketItemHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_basket, parent, false)
        return BasketItemHolder(v)
    }

    override fun onBindViewHolder(holder: BasketItemHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    fun setItems(articles: List<BasketArticle>) {
        items.clear()
        items.addAll(articles)
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    fun setOnItemMenuClickListener(listener: BasketItemMenuClickListener) {
        basketItemMenuListener = listener
    }

    fun setOnItemImageClickListener(listener: BasketItemImageClickListener) {
        basketItemImageClickListener = listener
    }

    /**
     * Inner, so click handlers can read the adapter's items and listeners directly.
     */
    inner class BasketItemHolder(itemView: View) : BaseViewHolder<BasketArticle>(itemView) {

        @BindArray(R.array.basket_item_options)
        lateinit var mBasketOptionsArray: Array<String>

        /**
         * Each view is looked up once per holder and reused on every bind as rows are recycled.
         */
        private val itemName: TextView = itemView.findViewById(R.id.item_name)
        private val itemFit: TextView = itemView.findViewById(R.id.item_fit)
        private val itemColor: TextView = itemView.findViewById(R.id.item_color)
        private val itemSize: TextView = itemView.findViewById(R.id.item_size)
        private val itemCount: TextView = itemView.findViewById(R.id.item_count)
        private val priceWidget: PriceLocalizedWidget = itemView.findViewById(R.id.item_price_widget)
        private val imageView: NetworkImageView = itemView.findViewById(R.id.item_product_image)
        private val stampContainerWidget: StampContainerWidget = itemView.findViewById(R.id.item_product_stamps)

        @OnClick(R.id.item_menu)
        fun onItemMenuClicked() {
            // adapterPosition is -1 while a row is being removed or has not been laid out;
            // getOrNull then returns null and the tap is ignored.
            items.getOrNull(adapterPosition)?.let { basketItemMenuListener?.onMenuClick(it) }
        }

        @OnClick(R.id.item_image_wrapper)
        fun onItemImageClicked() {
            items.getOrNull(adapterPosition)?.let { basketItemImageClickListener?.onImageClick(it) }
        }

        override fun bind(data: BasketArticle) {
            imageView.loadImage(data.imagePath, true, null)
            stampContainerWidget.setStamps(data.stamps)
            // Both branches set the name's line limit and the fit view's visibility, because a
            // recycled holder keeps whatever the previous article left there. Without a fit, the
            // name may wrap to two lines; with a fit, the name is cut to one line.
            if (data.fit.isEmpty()) {
                itemName.text = data.styleName
                itemName.maxLines = 2
                itemFit.visibility = View.GONE
            } else {
                itemName.text = data.styleName
                itemName.maxLines = 1
                itemFit.text = data.fit
                itemFit.visibility = View.VISIBLE
            }
            itemColor.text = data.colorName
            itemSize.text = data.size
            itemCount.text = itemCount.resources.getString(R.string.basket_item_count, data.quantity)
            // Price settings, value and gravity are reapplied on every bind, so a recycled row
            // never shows the previous article's price.
            priceWidget.setup(PriceSettingsViewModel(false))
            priceWidget.setPrice(data.price)
            priceWidget.setHorizontalGravity(Gravity.END)
        }
    }
}
