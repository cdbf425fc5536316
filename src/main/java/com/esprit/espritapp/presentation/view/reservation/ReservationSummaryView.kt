/*
 * Defines the contract between the presenter and the screen. The presenter pulls the summary and
 * the salutation strings through the getters, and pushes display data and results through the
 * other calls.
 */
package com.esprit.espritapp.presentation.view.reservation

import com.esprit.espritapp.domain.model.Price
import com.esprit.espritapp.domain.model.SMACReservationSummary
import com.esprit.espritapp.presentation.base.MvpView

interface ReservationSummaryView : MvpView {

    fun getSMACReservationSummary(): SMACReservationSummary

    fun setup()

    fun hideOverflowMenuButton()

    fun updateStoreView(storeName: String, storeAddress: String, storePostcode: String,
                        storeCity: String, storeHours: String)

    fun updateBasketView(imagePath: String, fit: String, styleName: String,
                         colorName: String, size: String, price: Price, itemCount: Int)

    fun showReservationSuccessToast()

    fun showReservationFailureToast()

    /**
     * Ends the screen as a completed reservation; the activity reports this as RESULT_OK.
     */
    fun closeReservationView()

    /**
     * Ends the screen as cancelled; the activity reports this as RESULT_CANCELED.
     */
    fun abortReservationView()

    fun getFemaleTitle(): String

    fun getMaleTitle(): String

    companion object {
        const val RESERVATION_COMPLETE_CALLBACK: Int = 2018
    }
}
