/*
 * Screen for finding nearby stores that stock a chosen size of a product. The product details
 * arrive as a parcelable SMACStoreSearchData in the start intent built by getStartIntent, and the
 * presenter reads them back through the view getters. Typed queries, or a GPS search once location
 * permission is granted, go to the presenter. It answers through the view callbacks: filling the
 * nearby-stores widget, showing the no-results panel, or opening login or the reservation summary.
 * A successful login result asks the presenter to open the reservation summary.
 */
package com.esprit.espritapp.presentation.view.storesearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import butterknife.OnClick
import com.esprit.espritapp.R
import com.esprit.espritapp.domain.model.Price
import com.esprit.espritapp.domain.model.SMACReservationSummary
import com.esprit.espritapp.domain.model.SMACStoreSearchData
import com.esprit.espritapp.login.LoginActivity
import com.esprit.espritapp.presentation.base.ContentLoadingActivity
import com.esprit.espritapp.presentation.di.storesearch.StoreSearchModule
import com.esprit.espritapp.presentation.location.LocationPermissionRequest
import com.esprit.espritapp.presentation.navigation.ActivityNavigator
import com.esprit.espritapp.presentation.widget.smac.NearbyStoresAdapter
import com.esprit.espritapp.presentation.widget.toast.EspritToast
import kotlinx.android.synthetic.main.activity_store_search.*
import javax.inject.Inject

class StoreSearchActivity : ContentLoadingActivity<StoreSearchView, StoreSearchPresenter>(), StoreSearchView {

    @Inject lateinit var activityNavigator: ActivityNavigator
    @Inject lateinit var storeSearchPresenter: StoreSearchPresenter

    /**
     * Each getter re-reads the parcelable from the extras. The !! throws if the activity was
     * started without extras, so it must be launched with getStartIntent. The literal key here
     * must match STORE_SEARCH_DATA below.
     */
    override fun getSelectedSizeSMACEan(): String {
        return intent.extras!!.getParcelable<SMACStoreSearchData>("STORE_SEARCH_DATA").ean
    }

    override fun getSelectedSizeSMAC(): String {
        return intent.extras!!.getParcelable<SMACStoreSearchData>("STORE_SEARCH_DATA").size
    }

    override fun getStyleNumber(): String {
        return intent.extras!!.getParcelable<SMACStoreSearchData>("STORE_SEARCH_DATA").styleNumber
    }

    override fun getColorName(): String {
        return intent.extras!!.getParcelable<SMACStoreSearchData>("STORE_SEARCH_DATA").colorName
    }

    override fun getFit(): String {
        return intent.extras!!.getParcelable<SMACStoreSearchData>("STORE_SEARCH_DATA").fit
    }

    override fun getImagePath(): String {
        return intent.extras!!.getParcelable<SMACStoreSearchData>("STORE_SEARCH_DATA").imagePath
    }

    override fun getPrice(): Price {
        return intent.extras!!.getParcelable<SMACStoreSearchData>("STORE_SEARCH_DATA").price
    }

    override fun getStyleName(): String {
        return intent.extras!!.getParcelable<SMACStoreSearchData>("STORE_SEARCH_DATA").styleName
    }

    override fun getBaseTrackingPath(): String {
        return intent.extras!!.getParcelable<SMACStoreSearchData>("STORE_SEARCH_DATA").baseTrackingPath
    }

    /**
     * The presenter is told about the tap first, then location permission is requested. Only a
     * granted permission runs the GPS search; an empty rationale callback means a denial with
     * rationale does nothing.
     */
    @OnClick(R.id.search_smac_no_results_gps_button) fun onGPSClicked() {
        presenter.onGpsIconClicked()
        LocationPermissionRequest.Builder(this).setShowDontAskAnyMore(false)
                .setCallback(object : LocationPermissionRequest.LocationPermissionCallback {
                    override fun openSettings() {
                        activityNavigator.openSettingsApp(this@StoreSearchActivity)
                    }

                    override fun locationGranted() {
                        presenter.executeGPSSearch()
                    }

                    override fun locationNeverGranted() {
                        EspritToast.makeNegative(this@StoreSearchActivity, "location never granted!").show()
                    }

                    override fun negativeRationalRequest() {}
                }).build().requestPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // && binds before ||, so this runs for the login request with RESULT_OK, or for
        // RESULT_FIRST_USER from any request code.
        if (requestCode == LoginActivity.LOGIN_REQUEST_CODE && resultCode == RESULT_OK || resultCode == RESULT_FIRST_USER) {
            // With the login request code, RESULT_OK opens the summary and RESULT_CANCELED does
            // not; RESULT_FIRST_USER opens it for any request code.
            presenter.openReservationSummaryScreen()
        }
    }

    /**
     * Returns the injected presenter, which exists only after injectMembers has run; reading it
     * earlier throws because it is lateinit.
     */
    override fun getPresenter(): StoreSearchPresenter {
        return storeSearchPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_store_search
    }

    override fun injectMembers() {
        applicationComponent.getStoreSearchComponent(StoreSearchModule()).inject(this)
    }

    override fun setContentVisibility(visible: Boolean) {
        // GONE, unlike INVISIBLE, also frees the content's layout space.
        content_view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun loadDataToNearbyStoreWidget(dataForNearestStore: List<NearbyStoresAdapter.NearestStoreViewModel>,
                                             onReservationClickedListener: NearbyStoresAdapter.OnReservationClickedListener) {
        // toMutableList makes a new list, so the widget holds its own copy rather than the
        // presenter's list.
        content_view.nearbyStoresData = dataForNearestStore.toMutableList()
        content_view.reservationClickedListener = onReservationClickedListener
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener { finish() }
        // Searches when event is null, which is an IME action from the soft keyboard, or on key
        // down. A hardware Enter sends both down and up, so ignoring up searches once. Returning
        // true consumes both.
        search_widget.setOnEditorActionListener { textView, _, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                storeSearchPresenter.onSearchApplied(textView.text.toString())
            }
            true
        }
    }

    override fun setQuery(query: String) {
        search_widget.setText(query)
    }

    override fun onSearchSaveCompleted() {
        // Once the presenter has saved the search, the saved query is run.
        presenter.executeSavedQuery()
    }

    override fun showGPSError(size: String) {
        // The size fills the placeholder in the first explanation string.
        updateNoResults(getString(R.string.smac_no_result_title),
                getString(R.string.smac_no_result_explanation_1, size),
                getString(R.string.smac_no_result_explanation_2))
    }

    override fun showQueryError(query: String) {
        // The query the user typed fills the placeholder in the first explanation string.
        updateNoResults(getString(R.string.search_no_results_title),
                getString(R.string.smac_typo_no_result_explanation_1, query),
                getString(R.string.smac_typo_no_result_explanation_2))
    }

    override fun hideErrorState() {
        // Only the no-results panel is hidden here; empty_view, which updateNoResults hid, is not
        // shown again.
        search_smac_no_results.visibility = View.GONE
    }

    override fun openLoginScreen() {
        activityNavigator.openLoginPage(this, "")
    }

    override fun openReservationSummaryView(model: SMACReservationSummary) {
        activityNavigator.openReservationSummaryActivity(this, model)
    }

    override fun hideKeyboard() {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hides the keyboard whether it was opened explicitly or implicitly.
        manager.hideSoftInputFromWindow(search_widget.windowToken, 0)
    }

    /**
     * Only the first explanation is parsed as HTML, so markup in that string resource is rendered;
     * the title and second explanation are plain text. The empty view is hidden so the two states
     * never show together.
     */
    private fun updateNoResults(title: String, explanation1: String, explanation2: String) {
        search_smac_no_results_title.text = title
        search_smac_no_results_info_1.text = Html.fromHtml(explanation1)
        search_smac_no_results_info_2.text = explanation2
        empty_view.visibility = View.GONE
        search_smac_no_results.visibility = View.VISIBLE
    }

    companion object Factory {

        /**
         * The getters use the same text as a literal, so both must change together.
         */
        private val STORE_SEARCH_DATA = "STORE_SEARCH_DATA"

        @JvmStatic fun getStartIntent(context: Context, data: SMACStoreSearchData): Intent {
            // The cast picks the Parcelable overload of putExtra, matching the getParcelable calls
            // that read the data back.
            return Intent(context, StoreSearchActivity::class.java).putExtra(STORE_SEARCH_DATA, data as Parcelable)
        }
    }
}
