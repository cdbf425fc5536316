/*
 * Shows a voucher code entry screen in which this activity only forwards user input to the
 * presenter and applies the display changes the presenter asks for through ConvertVoucherView.
 * Toolbar navigation, the apply and submit buttons and each edit of the code field reach the
 * presenter. The presenter in turn toggles the buttons, shows progress, hides the error view,
 * swaps the submit button for the result area, shows an error dialog or closes the screen. All
 * views come from one lazily inflated binding.
 */
package com.esprit.espritapp.presentation.view.convertvoucher

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import databinding.ActivityConvertVoucherBinding
import javax.inject.Inject
import resources.StringRes
import com.esprit.espritapp.presentation.view.convertvoucher.ConvertVoucherPresenter
import com.esprit.espritapp.presentation.view.convertvoucher.ConvertVoucherView

class ConvertVoucherActivity : BaseConvertVoucherActivity(), ConvertVoucherView {



    @Inject
    override lateinit var presenter: ConvertVoucherPresenter

    companion object {

        fun newIntent(context: Context) =
            Intent(context, ConvertVoucherActivity::class.java)
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so later calls reach the
     * views that are actually on screen.
     */
    private val binding by lazy { ActivityConvertVoucherBinding.inflate(layoutInflater) }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private fun onNavigateUpClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.submit()
    }

    private fun onApplyClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.applyCode()
    }

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigateUpClicked)
        binding.submitButton.setOnClickListener(this::onConfirmClicked)
        binding.applyButton.setOnClickListener(this::onApplyClicked)
        // Runs on every change to the field. No text is passed on, and the current input is read
        // back as a String through getVoucherCode.
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.onCodeChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun setSubmitEnabled(enable: Boolean) {
        binding.submitButton.isEnabled = enable
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideMessage() {
        binding.errorView.visibility = View.GONE
    }

    override fun showErrorDialog() {
        AlertDialog.Builder(this).run {
            setTitle(StringRes.voucher_dialog_title)
            setMessage(StringRes.voucher_dialog_message)
            // A null listener still lets the button dismiss the dialog.
            setPositiveButton(StringRes.dialog_ok, null)
            show()
        }
    }

    override fun getVoucherCode(): String = binding.codeInput.text.toString()

    override fun setApplyEnabled(enable: Boolean) {
        binding.applyButton.isEnabled = enable
    }

    override fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the code field's window token, so the keyboard is hidden for the window that holds
        // that field.
        imm.hideSoftInputFromWindow(binding.codeInput.windowToken, 0)
    }

    override fun closeScreen() {
        onBackPressed()
    }

    /**
     * Submit button and result area are kept opposite: true hides the button and shows the
     * results, and false does the reverse.
     */
    override fun setResultVisible(show: Boolean) {
        binding.submitButton.visibility = if (show) View.GONE else View.VISIBLE
        binding.resultContainer.visibility = if (show) View.VISIBLE else View.GONE
    }
}
