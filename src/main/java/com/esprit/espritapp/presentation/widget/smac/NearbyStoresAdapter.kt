/*
 * Shows nearby stores as RecyclerView rows, each with name, distance, address, stock for one size,
 * today's hours, and either a reserve button or a "can't reserve" text. Callers assign
 * nearestStoreList to redraw the rows. A tap on a row's reserve button passes that row's store id
 * to reservationClickedListener, and nothing happens while the listener is null.
 */
package com.esprit.espritapp.presentation.widget.smac

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.esprit.espritapp.R
import com.esprit.espritapp.domain.model.StockState
import com.esprit.espritapp.presentation.base.adapter.BaseViewHolder

import kotlinx.android.synthetic.main.item_store_search.view.*

import kotlin.properties.Delegates

class NearbyStoresAdapter : RecyclerView.Adapter<BaseViewHolder<NearbyStoresAdapter.NearestStoreViewModel>>() {

    /**
     * The listener is read when a tap happens, not when a row is bound, so setting it after rows
     * are shown still takes effect.
     */
    var reservationClickedListener: OnReservationClickedListener? = null
    /**
     * Only assigning a new list triggers notifyDataSetChanged. Adding to or removing from the
     * current list in place does not redraw any rows.
     */
    var nearestStoreList by Delegates.observable(mutableListOf<NearestStoreViewModel>(), { _, _, _ ->
        notifyDataSetChanged()
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NearestStoreViewModel> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_store_search, parent, false)
        return NearestStoreViewHolder(itemView)
    }

    override fun getItemCount() = nearestStoreList.size

    override fun onBindViewHolder(holder: BaseViewHolder<NearestStoreViewModel>, position: Int) = holder.bind(nearestStoreList[position])

    interface OnReservationClickedListener {
        fun reservationClicked(storeId: String)
    }

    data class NearestStoreViewModel(
            val storeName: String,
            val distanceInKilometers: Float,
            val address: String,
            val clickAndReservedEnabled: Boolean,
            val stockState: StockState,
            val sizeName: String,
            val openingInformation: String?,
            val id: String
    )

    /**
     * It is an inner class so its click handler can reach the adapter's listener and current list.
     */
    inner class NearestStoreViewHolder(itemView: View) : BaseViewHolder<NearestStoreViewModel>(itemView) {

        override fun bind(data: NearestStoreViewModel) {
            itemView.shop_title.text = data.storeName
            itemView.shop_distance.text = itemView.resources.getString(R.string.smac_nearest_store_distance, data.distanceInKilometers)
            itemView.shop_address.text = data.address

            // Each branch sets both views because holders are recycled, so a row can switch
            // between reservable and not reservable.
            if (data.clickAndReservedEnabled) {
                itemView.cant_reserve_text.isVisible = false
                itemView.reserve_button.isVisible = true
            } else {
                itemView.cant_reserve_text.isVisible = true
                itemView.reserve_button.isVisible = false
            }

            // FULL is shown in green and FEW_LEFT in orange. Any other state makes the label
            // invisible, so it still takes up its space in the row.
            when (data.stockState) {
                StockState.FULL -> itemView.article_available.setStockState(R.color.green, R.drawable.ic_check_green, data.sizeName)
                StockState.FEW_LEFT -> itemView.article_available.setStockState(R.color.orange, R.drawable.ic_check_orange, data.sizeName)
                else -> itemView.article_available.isInvisible = true
            }

            // A null openingInformation shows the closed text. Otherwise the value is inserted
            // into the "open today" string.
            itemView.shop_hours.text = data.openingInformation?.let {
                itemView.resources.getString(R.string.smac_store_today_open, it)
            } ?: itemView.resources.getString(R.string.smac_store_closed)

            itemView.reserve_button.setOnClickListener {
                // The id is looked up by layoutPosition when the tap happens, not taken from the
                // data captured during bind.
                reservationClickedListener?.reservationClicked(nearestStoreList[layoutPosition].id)
            }
        }

        /**
         * Uses the first argument as the text color and the second as the drawable at the start of
         * the text, and fills in the size. Setting isVisible back to true shows a label that an
         * earlier bind made invisible.
         */
        private fun TextView.setStockState(@ColorRes icon: Int, @DrawableRes color: Int, size: String) {
            setTextColor(resources.getColor(icon))
            setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(color), null, null, null)
            text = resources.getString(R.string.smac_size_available, size)
            isVisible = true
        }
    }
}
