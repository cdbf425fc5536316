/*
 * Shows one reservation summary, a store and one basket item, and passes user actions to an
 * injected presenter. The summary comes in the launching intent: getIntent stores it under a
 * private extra key, and getSMACReservationSummary reads it back from there. Setup wires the
 * toolbar back arrow and the reserve button to the presenter. The presenter then calls back to
 * fill the store and basket views and show toasts. It ends the screen with RESULT_OK or
 * RESULT_CANCELED for the caller.
 */
package com.esprit.espritapp.presentation.view.reservation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.esprit.espritapp.R
import com.esprit.espritapp.domain.model.Price
import com.esprit.espritapp.domain.model.SMACReservationSummary
import com.esprit.espritapp.presentation.base.MvpBaseActivity
import com.esprit.espritapp.presentation.model.PriceSettingsViewModel
import com.esprit.espritapp.presentation.widget.toast.EspritToast
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_reservation_summary.*

class ReservationSummaryActivity : MvpBaseActivity<ReservationSummaryView, ReservationSummaryPresenter>(), ReservationSummaryView {

    // The summary is read from the intent again on every call, and the presenter calls this at
    // several points.
    override fun getSMACReservationSummary(): SMACReservationSummary {
        return intent.getParcelableExtra(BUNDLE_SMAC_RESERVATION_SUMMARY)
    }

    companion object Factory {
        const val REQUEST_CODE: Int = 1002
        private const val BUNDLE_SMAC_RESERVATION_SUMMARY: String = "ReservationSummaryActivity_BUNDLE_SMAC_RESERVATION_SUMMARY"
        /**
         * The item name may take two lines when there is no fit text, but only one when the fit
         * row is shown beneath it.
         */
        private const val MAX_LINE_FIT_EMPTY: Int = 2
        private const val MAX_LINE_FIT_NOT_EMPTY: Int = 1
        @JvmStatic
        fun getIntent(context: Context, reservationSummary: SMACReservationSummary): Intent {
            return Intent(context, ReservationSummaryActivity::class.java).apply {
                putExtra(BUNDLE_SMAC_RESERVATION_SUMMARY, reservationSummary)
            }
        }
    }

    // Set by activityComponent.inject in injectMembers; because it is lateinit, any use before
    // that runs throws.
    @Inject
    internal lateinit var presenter: ReservationSummaryPresenter

    override fun setup() {
        setupContentToolbar()
        // Each tap starts a new reservation request, with no guard against repeated taps.
        reserve_button.setOnClickListener {
            presenter.makeReservation()
        }
    }

    private fun setupContentToolbar() {
        content_toolbar.apply {
            setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            // Back navigation goes through the presenter, which ends the screen through
            // abortReservationView.
            setNavigationOnClickListener {
                presenter.onBackPressed()
            }
        }
    }

    override fun getPresenter(): ReservationSummaryPresenter {
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reservation_summary
    }

    override fun hideOverflowMenuButton() {
        overflow_menu_button.visibility = View.GONE
    }

    override fun updateStoreView(storeName: String, storeAddress: String,
                                 storePostcode: String, storeCity: String, storeHours: String) {
        smac_store_title.text = storeName
        // Address, postcode and city are formatted into the store_address string in that argument
        // order.
        smac_store_address.text = resources.getString(R.string.store_address, storeAddress, storePostcode, storeCity)
        smac_store_hours.text = storeHours
    }

    override fun updateBasketView(imagePath: String, fit: String, styleName: String,
                                  colorName: String, size: String, price: Price, itemCount: Int) {
        item_product_image.loadImage(imagePath, true, null)
        item_name.text = styleName
        // For example, an empty fit hides the fit row and gives the name two lines, while a fit
        // such as "Slim" is shown and limits the name to one line.
        if (fit.isEmpty()) {
            item_name.maxLines = MAX_LINE_FIT_EMPTY
            item_fit.visibility = View.GONE
        } else {
            item_name.maxLines = MAX_LINE_FIT_NOT_EMPTY
            item_fit.text = fit
            item_fit.visibility = View.VISIBLE
        }
        item_color.text = colorName
        item_size.text = size
        // The item count is formatted into the basket_item_count string rather than shown as a
        // bare number.
        item_count.text = resources.getString(R.string.basket_item_count, itemCount)

        // The price widget is configured before the price is set, then aligned to the end.
        item_price_widget.setup(PriceSettingsViewModel(false))
        item_price_widget.setPrice(price)
        item_price_widget.setHorizontalGravity(Gravity.END)
    }

    override fun injectMembers() {
        activityComponent.inject(this)
    }

    override fun showReservationSuccessToast() {
        EspritToast.makePositive(this, R.string.smac_reservation_successful).show()
    }

    override fun showReservationFailureToast() {
        EspritToast.makeNegative(this, R.string.smac_reservation_failed).show()
    }

    override fun closeReservationView() {
        val returnIntent = Intent()
        // RESULT_OK with an empty intent lets the caller tell a completed reservation apart from
        // abortReservationView's RESULT_CANCELED.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun abortReservationView() {
        val returnIntent = Intent()
        setResult(Activity.RESULT_CANCELED, returnIntent)
        finish()
    }

    override fun getFemaleTitle(): String {
        // Salutations come from resources so the presenter can put localized titles into the
        // reservation request.
        return resources.getString(R.string.myData_picker_salutationFemale)
    }

    override fun getMaleTitle(): String {
        return resources.getString(R.string.myData_picker_salutationMale)
    }
}
