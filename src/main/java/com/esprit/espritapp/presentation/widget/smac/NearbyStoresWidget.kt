/*
 * A LinearLayout that inflates a layout containing a RecyclerView and gives it the widget's own
 * NearbyStoresAdapter. The listener and data properties pass straight through to that adapter, so
 * assigning nearbyStoresData redraws the list.
 */
package com.esprit.espritapp.presentation.widget.smac

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.esprit.espritapp.R

import kotlinx.android.synthetic.main.widget_smac_nearest_stores.view.*

class NearbyStoresWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Created once per widget, it is the only adapter the RecyclerView receives.
    private val nearbyStoresAdapter = NearbyStoresAdapter()

    var reservationClickedListener: NearbyStoresAdapter.OnReservationClickedListener?
        get() = nearbyStoresAdapter.reservationClickedListener
        set(listener) {
            nearbyStoresAdapter.reservationClickedListener = listener
        }

    // The getter returns the adapter's live list, so changing it in place does not notify the
    // adapter.
    var nearbyStoresData: MutableList<NearbyStoresAdapter.NearestStoreViewModel>
        get() = nearbyStoresAdapter.nearestStoreList
        set(value) {
            nearbyStoresAdapter.nearestStoreList = value
        }

    init {
        View.inflate(context, R.layout.widget_smac_nearest_stores, this).apply {
            smack_recycle.apply {
                // Here orientation is this widget's LinearLayout orientation, taken from its
                // attributes at construction. HORIZONTAL makes the list scroll horizontally, and
                // any other value makes it vertical.
                layoutManager = LinearLayoutManager(context, if (orientation == HORIZONTAL) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
                adapter = nearbyStoresAdapter
            }
        }
    }

    // Returns true when the adapter currently has no stores.
    fun isEmpty() = nearbyStoresData.isEmpty()

}
