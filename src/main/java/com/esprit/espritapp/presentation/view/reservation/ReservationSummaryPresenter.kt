/*
 * Drives the reservation summary screen. On setup it prepares the view, fills it from the summary
 * the view supplies and logs that the confirmation opened. makeReservation builds a
 * ReservationUseCaseModel from that summary, runs the use case and sends the result to a success
 * or failure handler; each handler logs analytics and shows a toast, but only success closes the
 * view. The summary is fetched from the view each time instead of being stored here, and the
 * subscription is handed to handleDisposable.
 */
package com.esprit.espritapp.presentation.view.reservation

import com.esprit.espritapp.domain.interactor.ReservationUseCase
import com.esprit.espritapp.domain.model.Reservation
import com.esprit.espritapp.domain.model.SMACReservationSummary
import com.esprit.espritapp.domain.model.usecase.ReservationUseCaseModel
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.MvpBasePresenter
import com.esprit.espritapp.presentation.model.ReservationSummaryViewModel
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper
import com.esprit.espritapp.presentation.model.transform

class ReservationSummaryPresenter(private val reservationUseCase: ReservationUseCase,
                                  private val mapper: ViewModelMapper,
                                  private val analytics: Analytics)
    : MvpBasePresenter<ReservationSummaryView>() {

    override fun setup() {
        super.setup()
        // The view is set up before showData so its listeners exist before the fields are filled.
        view.setup()
        view.hideOverflowMenuButton()
        showData()
        // The open event is tracked by ean, while the later reservation events use trackingPath.
        analytics.smacConfirmationOpened(view.getSMACReservationSummary().ean)
    }

    fun makeReservation() {
        analytics.smacConfirmationReserveClicked(view.getSMACReservationSummary().trackingPath)
        // Each call builds a fresh request and subscription, so repeated taps send repeated
        // reservations.
        val reservationData: ReservationUseCaseModel = prepareDataForReservation()
        val reservationObservable = reservationUseCase.execute(reservationData)
        handleDisposable(
                reservationObservable.
                        subscribe(this::reservationSuccess,
                                this::reservationFailure))
    }

    private fun prepareDataForReservation(): ReservationUseCaseModel {
        val summary: SMACReservationSummary = view.getSMACReservationSummary()
        // The price is sent as the string form of basicPriceNumeric, and the summary's
        // storeZipCode is sent as storePostcode.
        return ReservationUseCaseModel(maleTitle = view.getMaleTitle(), femaleTitle = view.getFemaleTitle(),
                price = summary.price.basicPriceNumeric.toString(), ean = summary.ean,
                storeAddress = summary.storeAddress, storeCity = summary.storeCity,
                storeEspritLocationId = summary.storeEspritLocationId, storePostcode = summary.storeZipCode,
                storeName = summary.storeName, additionalArticlesInfo = summary.additionalArticleInfo)
    }

    private fun reservationSuccess(result: Reservation) {
        analytics.smacConfirmationSuccess(view.getSMACReservationSummary().trackingPath)
        view.showReservationSuccessToast()
        // The success toast is shown before the view closes with RESULT_OK.
        view.closeReservationView()
    }

    private fun showData() {
        // The mapper turns the domain summary into display fields, and openingHoursToPresent
        // becomes the shown store hours.
        val smacReservationSummaryViewModel: ReservationSummaryViewModel = mapper.transform(view.getSMACReservationSummary())
        view.updateStoreView(storeName = smacReservationSummaryViewModel.storeName,
                storeAddress = smacReservationSummaryViewModel.storeAddress,
                storePostcode = smacReservationSummaryViewModel.storeZipCode,
                storeCity = smacReservationSummaryViewModel.storeCity,
                storeHours = smacReservationSummaryViewModel.openingHoursToPresent)

        view.updateBasketView(imagePath = smacReservationSummaryViewModel.imagePath,
                fit = smacReservationSummaryViewModel.fit,
                styleName = smacReservationSummaryViewModel.styleName,
                colorName = smacReservationSummaryViewModel.colorName,
                size = smacReservationSummaryViewModel.size,
                price = smacReservationSummaryViewModel.price,
                itemCount = smacReservationSummaryViewModel.itemCount)

    }

    /**
     * After a failure the screen stays open, so the user can tap reserve again.
     */
    private fun reservationFailure(error: Throwable) {
        analytics.smacConfirmationFail(view.getSMACReservationSummary().trackingPath)
        view.showReservationFailureToast()
    }

    fun onBackPressed() {
        view.abortReservationView()
    }
}
