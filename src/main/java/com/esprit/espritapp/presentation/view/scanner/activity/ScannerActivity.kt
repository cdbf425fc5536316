/*
 * Hosts the barcode scanner screen and gives the scanner widget to the presenter through
 * getScannerView. The presenter reports results back through showEanDetails, which opens product
 * details with the code's EAN and title, or through showError. The camera view resumes and pauses
 * with the activity, so scanning runs only while the screen is in the foreground.
 */
package com.esprit.espritapp.presentation.view.scanner.activity

import barcode.BarcodeScannerView
import databinding.ScannerActivityBinding
import model.EanDetails
import scanner.ScannerPresenter
import scanner.ScannerView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import extensions.MessageHelper
import navigation.openProductDetails
import logging.DebugLog
import resources.MenuRes
import resources.StringRes

/**
 * Activity displaying the scanner view to analyze the visible codes.
 */
class ScannerActivity : BaseActivity(), ScannerView {

    companion object Navigator {
        fun newIntent(context: Context) = Intent(context, ScannerActivity::class.java)
    }

    override lateinit var presenter: ScannerPresenter

    private val binding: ScannerActivityBinding by lazy {
        ScannerActivityBinding.inflate(layoutInflater)
    }

    private fun setupToolbar(): Toolbar {
        fun onMenuClicked() = router.openMenu(this)

        return with(binding.toolbar) {
            inflateMenu(MenuRes.scanner)
            // Any menu item opens the menu through the router, and returning true marks the click
            // as handled.
            setOnMenuItemClickListener {
                onMenuClicked()

                true
            }

            this
        }
    }

    override fun getScannerView(): BarcodeScannerView = binding.scannerView.barcodeScanner

    override fun showEanDetails(eanDetails: EanDetails) = router.openProductDetails(
            context = this,
            ean = eanDetails.ean,
            title = eanDetails.title)

    /**
     * The user sees only a generic error toast, and the throwable's message goes to the debug log.
     */
    override fun showError(error: Throwable) {
        MessageHelper.showToast(this, StringRes.error)
        DebugLog.log(error.localizedMessage)
    }

    override fun setupViews() {
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        binding.scannerView.resume()
    }

    override fun onPause() {
        // Pauses the scanner before the activity itself pauses, the reverse of onResume, which
        // resumes it only after super.onResume.
        binding.scannerView.pause()
        super.onPause()
    }
}
