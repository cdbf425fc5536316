/*
 * Drives a store search screen that finds nearby stores stocking the selected article size, using
 * either a saved text query or the device location, and lets the user reserve in one of them. Each
 * action starts a reactive chain from a use case. Success goes to the view or the nearby-store
 * widget, and failure goes to logging, analytics and an error state. Every subscription is
 * registered through handleDisposable. A store picked in the widget is written to
 * smacDataRepository.selectedStoreCache, which openReservationSummaryScreen then reads together
 * with article details pulled from the view.
 */
package com.esprit.espritapp.presentation.view.storesearch

import com.esprit.espritapp.domain.interactor.GetLastStoreSearchQueryUseCase
import com.esprit.espritapp.domain.interactor.LocationUseCase
import com.esprit.espritapp.domain.interactor.NearestStoreUseCase
import com.esprit.espritapp.domain.interactor.SaveLastStoreSearchQueryUseCase
import com.esprit.espritapp.domain.model.NearestStore
import com.esprit.espritapp.domain.model.SMACReservationSummary
import com.esprit.espritapp.domain.model.obtainOpeningInformation
import com.esprit.espritapp.domain.model.usecase.NearestStoreUseCaseModel
import com.esprit.espritapp.domain.repository.SMACDataRepository
import com.esprit.espritapp.domain.repository.UserStorage
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.ContentLoadingPresenter
import com.esprit.espritapp.presentation.widget.smac.NearbyStoresAdapter

import timber.log.Timber

class StoreSearchPresenter(
        private val saveLastStoreSearchQueryUseCase: SaveLastStoreSearchQueryUseCase,
        private val getLastStoreSearchQueryUseCase: GetLastStoreSearchQueryUseCase,
        private val userStorage: UserStorage,
        private val smacDataRepository: SMACDataRepository,
        private val locationUseCase: LocationUseCase,
        private val nearestStoreUseCase: NearestStoreUseCase,
        private val analytics: Analytics) : ContentLoadingPresenter<StoreSearchView>() {

    companion object {
        /**
         * Divisor that turns meters into kilometers, so 2500 m becomes 2.5 km.
         */
        private const val KILOMETER_FACTOR = 1000f
    }

    override fun setup() {
        super.setup()
        // Starts in the empty state, then fills the search field with the last saved query if one
        // arrives.
        showEmpty()
        val querySubscription = getLastStoreSearchQueryUseCase.execute().subscribe({
            handleQuery(it)
        }, {
            handleError(it)
        })
        handleDisposable(querySubscription)
    }

    /**
     * Besides the base loading state, closes the keyboard and clears any earlier error before a
     * new search runs.
     */
    override fun showContentLoading() {
        super.showContentLoading()
        view.hideKeyboard()
        view.hideErrorState()
    }

    fun executeSavedQuery() {
        showContentLoading()
        // The query is read again from storage rather than from the field, and the style number
        // and selected size EAN are taken from the view once it arrives. Any failure in either
        // step goes to handleQueryError.
        val gpsSearchSubscription = getLastStoreSearchQueryUseCase.execute()
                .flatMapSingleElement { query ->
                    val executionParams = NearestStoreUseCaseModel(query,
                            view.getStyleNumber(), view.getSelectedSizeSMACEan())
                    nearestStoreUseCase.execute(executionParams)
                }.subscribe({
                    openNearbyStoreWidget(it)
                }, {
                    handleQueryError(it)
                })
        handleDisposable(gpsSearchSubscription)
    }

    fun executeGPSSearch() {
        showContentLoading()
        // The location result is turned into search parameters with the current style and size
        // EAN. A failure in locating or in the store lookup both end in handleGPSError.
        val gpsSearchSubscription = locationUseCase.execute().flatMap { location ->
            val executionParams = NearestStoreUseCaseModel(location,
                    view.getStyleNumber(), view.getSelectedSizeSMACEan())
            nearestStoreUseCase.execute(executionParams)
        }.subscribe({
            openNearbyStoreWidget(it)
        }, {
            handleGPSError(it)
        })
        handleDisposable(gpsSearchSubscription)
    }

    /**
     * Tracks the manual search before saving it. The view is told only after the save succeeds,
     * and a failed save is only logged.
     */
    fun onSearchApplied(query: String) {
        analytics.smacManualSearchResultShown(query)
        val subscription = saveLastStoreSearchQueryUseCase.execute(query).subscribe({
            view.onSearchSaveCompleted()
        }, {
            handleError(it)
        })
        handleDisposable(subscription)
    }

    /**
     * Logged-out users are sent to login instead. When no store has been cached yet, nothing
     * happens.
     */
    fun openReservationSummaryScreen() {
        if (userStorage.isLoggedIn) {
            val storeDataCache = smacDataRepository.selectedStoreCache
            if (storeDataCache != null) {
                // Merges the cached store's address, hours, location id and articles with article
                // details read from the view at this moment.
                view.openReservationSummaryView(SMACReservationSummary(
                        trackingPath = view.getBaseTrackingPath(),
                        storeName = storeDataCache.storeName,
                        storeAddress = storeDataCache.address,
                        storeZipCode = storeDataCache.postCode,
                        storeCity = storeDataCache.city,
                        storeHours = storeDataCache.openingHours,
                        storeEspritLocationId = storeDataCache.espritLocationId,
                        colorName = view.getColorName(),
                        ean = view.getSelectedSizeSMACEan(),
                        fit = view.getFit(),
                        imagePath = view.getImagePath(),
                        price = view.getPrice(),
                        size = view.getSelectedSizeSMAC(),
                        styleName = view.getStyleName(),
                        additionalArticleInfo = storeDataCache.articles))
            }
        } else {
            view.openLoginScreen()
        }
    }

    fun onGpsIconClicked() {
        analytics.smacManualSearchGPSClicked(view.getBaseTrackingPath())
    }

    private fun handleQuery(query: String) {
        // An empty saved query leaves the field as it is.
        if (query.isNotEmpty()) {
            view.setQuery(query)
        }
    }

    private fun openNearbyStoreWidget(nearestStores: List<NearestStore>) {
        analytics.smacManualSearchGPSResultsShown(view.getBaseTrackingPath(), nearestStores.size)
        view.loadDataToNearbyStoreWidget(prepareDataForNearestStore(nearestStores),
                object : NearbyStoresAdapter.OnReservationClickedListener {
                    // The listener keeps its own copy of the results. The id lookup and the
                    // position sent to analytics refer to the list as loaded into the widget.
                    private val storeData = mutableListOf<NearestStore>(*nearestStores.toTypedArray())

                    override fun reservationClicked(storeId: String) {
                        val selectedStore = storeData.firstOrNull { it.espritLocationId == storeId }
                        // An id not found in the list is ignored.
                        selectedStore?.let {
                            // Must be cached before openReservationSummaryScreen, which reads the
                            // store only from this cache.
                            smacDataRepository.selectedStoreCache = it
                            analytics.smacManualSearchGPSReserveClicked(view.getBaseTrackingPath(),
                                    nearestStores.size, storeData.indexOf(it))
                            openReservationSummaryScreen()
                        }
                    }
                })
        // Leaves the loading state only after the widget has its data and listener.
        showContent()
    }

    private fun prepareDataForNearestStore(domainData: List<NearestStore>):
            List<NearbyStoresAdapter.NearestStoreViewModel> {
        return domainData.map {
            NearbyStoresAdapter.NearestStoreViewModel(storeName = it.storeName,
                    distanceInKilometers = if(it.distanceMeters > 0) it.distanceMeters / KILOMETER_FACTOR else 0f,
                    address = it.address,
                    clickAndReservedEnabled = it.clickAndReservedEnabled,
                    stockState = it.articles[view.getSelectedSizeSMACEan()]!!.stockState,
                    sizeName = view.getSelectedSizeSMAC(),
                    openingInformation = it.openingHours.obtainOpeningInformation(),
                    id = it.espritLocationId)
        }
    }

    /**
     * Only logs. Used for failures in reading the saved query in setup and in saving a query.
     */
    private fun handleError(error: Throwable) {
        Timber.d("something went wrong while retrieving query: ${error.message}")
    }

    private fun handleQueryError(error: Throwable) {
        Timber.d("something went wrong while retrieving query: ${error.message}")
        analytics.smacManualSearchNoResultsForGivenLocation(view.getBaseTrackingPath())
        // Reads the saved query again so the error message can name what was searched.
        val getLastQueryDisposable = getLastStoreSearchQueryUseCase.execute().subscribe {
            view.showQueryError(it)
        }
        handleDisposable(getLastQueryDisposable)
    }

    private fun handleGPSError(error: Throwable) {
        Timber.d("something went wrong while retrieving query: ${error.message}")
        analytics.smacManualSearchNoResultsForGPSLocation(view.getBaseTrackingPath())
        // The GPS error message names the currently selected size.
        view.showGPSError(view.getSelectedSizeSMAC())
    }
}
