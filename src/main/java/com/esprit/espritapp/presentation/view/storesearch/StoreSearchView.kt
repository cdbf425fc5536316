/*
 * Contract the store search presenter uses to drive its screen. It has commands that change the
 * loading, error and keyboard state or open other screens, and getters from which the presenter
 * pulls the selected article's style, size, EAN, price, image and tracking path. Those values feed
 * the search parameters, the store rows and the reservation summary.
 */
package com.esprit.espritapp.presentation.view.storesearch

import com.esprit.espritapp.domain.model.Price
import com.esprit.espritapp.domain.model.SMACReservationSummary
import com.esprit.espritapp.presentation.base.ContentLoadingView
import com.esprit.espritapp.presentation.widget.smac.NearbyStoresAdapter

interface StoreSearchView : ContentLoadingView {

    fun setQuery(query: String)

    fun onSearchSaveCompleted()

    /**
     * The listener receives the location id of the store whose reserve action was tapped.
     */
    fun loadDataToNearbyStoreWidget(
            dataForNearestStore: List<NearbyStoresAdapter.NearestStoreViewModel>,
            onReservationClickedListener: NearbyStoresAdapter.OnReservationClickedListener)

    fun hideKeyboard()

    fun hideErrorState()

    fun openReservationSummaryView(smacViewModel: SMACReservationSummary)

    fun openLoginScreen()

    fun showQueryError(query: String)

    fun showGPSError(size: String)

    fun getStyleNumber() : String

    fun getSelectedSizeSMACEan() : String

    fun getImagePath() : String

    fun getStyleName() : String

    fun getColorName() : String

    fun getFit() : String

    fun getSelectedSizeSMAC() : String

    fun getPrice() : Price

    fun getBaseTrackingPath() : String
}
