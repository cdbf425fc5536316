/*
 * Lists an article's sizes in a RecyclerView. It marks the selected size by EAN, strikes through
 * unavailable sizes and colors the recommended size red. Callers fill it through swapSizes and
 * setRecommendation, and each of these redraws every row. Callers also register an
 * OnSizeClickListener to receive taps. Each bound row reads the adapter's shared selection,
 * recommendation and moreOptionsEnabled state. The click handlers look up the tapped article by
 * layout position in the same items list.
 */
package com.esprit.espritapp.presentation.widget.picker

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindString
import butterknife.OnClick
import com.esprit.espritapp.R
import com.esprit.espritapp.domain.model.Article
import com.esprit.espritapp.presentation.base.adapter.BaseViewHolder
import kotlin.properties.Delegates

/**
 * moreOptionsEnabled decides whether an unavailable size shows a back-in-stock hint or an empty,
 * hidden details line.
 */
class SizeAdapter(private val moreOptionsEnabled: Boolean) : RecyclerView.Adapter<BaseViewHolder<Article>>() {

    private val items : MutableList<Article> by Delegates.observable(mutableListOf()) {
        _,_,_ -> notifyDataSetChanged()
    }

    /**
     * Compared with each article's ean during bind; a null value matches only articles whose ean
     * is also null.
     */
    private var selectedArticleEan: String? = null
    private var onSizeClickListener: OnSizeClickListener? = null
    /**
     * The size string to highlight, matched by equality against Article.size.
     */
    private var recommendation: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Article> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_picker_size, parent, false)
        return SizeViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Article>, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnSizeClickListener(onSizeClickListener: OnSizeClickListener) {
        this.onSizeClickListener = onSizeClickListener
    }

    /**
     * The selection is stored before the list is replaced, so the redraw that follows already uses
     * it.
     */
    fun swapSizes(sizes: List<Article>, selectedArticleEan: String?) {
        this.selectedArticleEan = selectedArticleEan
        items.clear()
        items.addAll(sizes)
        notifyDataSetChanged()
    }

    fun setRecommendation(recommendation: String?) {
        this.recommendation = recommendation
        notifyDataSetChanged()
    }

    interface OnSizeClickListener {
        fun onSizeClick(size: Article)
        fun onSizeAvailabilityClick(size: Article)
    }

    inner class SizeViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {

        @BindString(R.string.back_in_stock_view_controller_title)
        lateinit var backInStock: String

        /**
         * Captured when the holder is created, before any recommendation color is applied. This
         * lets a reused row return to its original colors.
         */
        private val defaultSizeColors = itemView.findViewById<TextView>(R.id.size_name).textColors

        override fun bind(data: Article) {
            val selected = data.ean == selectedArticleEan

            with(itemView) {
                isEnabled = data.isAvailable
                isSelected = selected
                with(findViewById<ImageView>(R.id.selected_icon)) {
                    visibility = if (selected) View.VISIBLE else View.GONE
                }

                with(findViewById<TextView>(R.id.size_name)) {
                    isEnabled = data.isAvailable
                    isSelected = selected

                    // Both variants start from the current flags, so only the strike-through bit
                    // changes. For example, a reused row that was struck through loses the strike
                    // when it now shows an available size.
                    val strikethrough = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    val noStrikethrough = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    paintFlags = if (data.isAvailable) noStrikethrough else strikethrough

                    text = data.size

                    // Every bind sets one text color or the other. Holders are reused, so without
                    // the reset a red recommendation color would carry over to another size.
                    if (data.size == recommendation) {
                        findViewById<TextView>(R.id.size_name).setTextColor(context.resources.getColor(R.color.red_esprit))
                    } else {
                        setTextColor(defaultSizeColors)
                    }
                }

                with(findViewById<TextView>(R.id.size_details)) {
                    isSelected = selected
                    // Available sizes show their current price. Unavailable sizes show the
                    // back-in-stock title only when moreOptionsEnabled is set; otherwise the
                    // details line is hidden.
                    if (data.isAvailable) {
                        text = data.price.currentPrice
                        visibility = View.VISIBLE
                    } else {
                        if (moreOptionsEnabled) {
                            text = backInStock
                            visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.size_details).visibility = View.GONE
                        }
                    }

                    // The details line becomes clickable only for unavailable sizes.
                    isClickable = !data.isAvailable
                }
            }
        }

        @OnClick(R.id.item_view)
        fun onSizeClick() {
            // The position is read at click time, so it reflects the row's current place in items.
            val position = layoutPosition
            onSizeClickListener?.let {
                val size = items[position]
                // Taps on unavailable sizes are ignored, and nothing happens while no listener is
                // registered.
                if (size.isAvailable) {
                    onSizeClickListener?.onSizeClick(size)
                }
            }
        }

        @OnClick(R.id.check_availability_text_view)
        fun onCheckAvailabilityClick() {
            val position = layoutPosition
            onSizeClickListener?.let {
                val article = items[position]
                // The availability click is passed to the listener whether or not the size is
                // available.
                onSizeClickListener?.onSizeAvailabilityClick(article)
            }
        }
    }
}
