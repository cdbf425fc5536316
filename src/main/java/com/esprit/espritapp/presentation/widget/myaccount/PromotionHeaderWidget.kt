/*
 * Shows a swipeable carousel of promotion headers, each a title over a remotely loaded image, with
 * a dots indicator beneath it. Each bindPromotions call builds a new PromotionHeaderAdapter from
 * the given list. The adapter gets the placeholder drawable that the widget loaded once at
 * construction, plus an optional darkening overlay. The nested adapter wraps each PromotionHeader
 * in a PromotionHeaderItem and fills one item binding per row.
 */
package com.esprit.espritapp.presentation.widget.myaccount

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.u_2
import databinding.PromotionHeaderBinding
import databinding.PromotionHeaderItemBinding
import model.PromotionHeader
import adapter.ItemAdapter
import adapter.ItemModel
import res.ColorRes
import res.DrawableRes
import res.LayoutRes

internal class PromotionHeaderWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this vertical
     * LinearLayout.
     */
    private val binding = PromotionHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Loaded once and shared by every adapter this widget creates, across all bindPromotions
     * calls.
     */
    private val placeholderDrawable = resources.getDrawable(DrawableRes.placeholder, null)

    init {
        orientation = VERTICAL
        // Snap the carousel to single promotion items
        u_2().b(binding.recyclerView)
    }

    fun bindPromotions(promotionHeaders: List<PromotionHeader>, darkenImages: Boolean) {
        // One ColorDrawable is created per call and set as the foreground of every item's image.
        // With darkenImages false, each image's foreground is cleared to null.
        val overlayDrawable = if (darkenImages) {
            ColorDrawable(ContextCompat.getColor(context, ColorRes.image_overlay))
        } else null
        binding.recyclerView.adapter = PromotionHeaderAdapter(
            promotionHeaders,
            placeholderDrawable,
            overlayDrawable
        )
        // The cast assumes the layout gives the RecyclerView a LinearLayoutManager, and any other
        // manager throws ClassCastException here.
        binding.dotsIndicator.attach(
            binding.recyclerView,
            binding.recyclerView.layoutManager as LinearLayoutManager
        )
        // The dots are hidden only when there is exactly one promotion. An empty list gives 0
        // items and leaves the dots visible, as do 2 or more items.
        binding.dotsIndicator.isVisible = binding.recyclerView.adapter?.itemCount != 1
    }

    internal class PromotionHeaderAdapter(
        promotionHeaders: List<PromotionHeader>,
        private val placeholderDrawable: Drawable,
        private val overlayDrawable: Drawable?
    ) : ItemAdapter<PromotionHeaderItemBinding, PromotionHeaderItem>() {

        init {
            setItems(promotionHeaders.map { PromotionHeaderItem(it) })
        }

        override fun bind(binding: PromotionHeaderItemBinding, item: PromotionHeaderItem) {
            binding.title.text = item.promotionHeader.title
            binding.image.apply {
                setPlaceholderDrawable(placeholderDrawable)
                load(item.promotionHeader.imageUrl, false, null)
                foreground = overlayDrawable
            }
        }

        override fun getLayoutRes(position: Int): Int = LayoutRes.promotion_header_item
    }

    internal class PromotionHeaderItem(
        val promotionHeader: PromotionHeader
    ) : ItemModel {
        override var itemViewType: Int = 0

        override fun isSameItem(other: ItemModel): Boolean = false
    }
}
