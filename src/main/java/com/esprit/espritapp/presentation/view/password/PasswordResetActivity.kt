/*
 * Lets the user request a password reset with an email address or a ten-digit number. Typing
 * validates the input locally and enables the send button only on a match. The send button passes
 * clicks to the presenter, whose callbacks swap in messages, loading, success or close states, or
 * show error dialogs. All views come from one lazily inflated binding that onCreate sets as the
 * content.
 */
package com.esprit.espritapp.presentation.view.password

import dialog.DialogHelper
import databinding.PasswordResetBinding
import passwordreset.PasswordResetPresenter
import passwordreset.PasswordResetView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import extensions.afterTextChanged
import resources.StringRes
import java.util.regex.Pattern

/**
 * Activity for password reset use case.
 */
class PasswordResetActivity : BaseActivity(), PasswordResetView {

    companion object Navigator {
        fun newIntent(context: Context) = Intent(context, PasswordResetActivity::class.java)
    }

    override lateinit var presenter: PasswordResetPresenter

    /**
     * Matches either a full email address or exactly ten digits, because matches() must cover the
     * whole input: "0123456789" passes, while "012345678" and "0123456789x" fail.
     */
    private val emailPattern = Pattern.compile(Patterns.EMAIL_ADDRESS.pattern() + "|[0-9]{10}")
    /**
     * Inflated on first access, so every method and setContentView share one view tree.
     */
    private val binding: PasswordResetBinding by lazy {
        PasswordResetBinding.inflate(layoutInflater)
    }

    override fun getEmail() = binding.emailInput.text.toString()

    private fun clearEmailError() {
        with(binding) {
            emailLayout.error = null
            emailLayout.isErrorEnabled = false
            sendButton.isEnabled = true
        }
    }

    private fun showEmailErrorState() {
        with(binding) {
            // A blank but non-null error turns on the layout's error styling without showing any
            // message text, and disabling the button stops invalid input from being sent.
            emailLayout.error = " "
            emailLayout.isErrorEnabled = true
            sendButton.isEnabled = false
        }
    }

    override fun showInvalidEmail() {
        binding.messageText.setText(StringRes.invalidEmail)
    }

    override fun showEmailSentMessage() {
        binding.messageText.setText(StringRes.emailSent)
    }

    /**
     * Replaces the send listener, so the button closes the screen instead of calling the presenter
     * until setupSendButton runs again.
     */
    override fun showCloseOption() {
        with(binding.sendButton) {
            setText(StringRes.close)
            setOnClickListener { finish() }
        }
    }

    override fun setupSendButton() {
        with(binding.sendButton) {
            setText(StringRes.send)
            setOnClickListener { presenter.onSendClicked() }
        }
    }

    override fun setupViews() {
        fun observeEmailInput() = with(binding) {
            //password reset should not show any validation icon when email field is in an invalid state!
            sendButton.isEnabled = false
            emailLayout.setErrorIconDrawable(0)

            // Checks the input again on each reported change and toggles between the cleared and
            // error states, which also enable or disable the send button.
            emailInput.afterTextChanged { inputValue ->
                when {
                    emailPattern.matcher(inputValue).matches() -> clearEmailError()
                    else -> showEmailErrorState()
                }
            }
        }

        fun setupToolbar() {
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        }

        observeEmailInput()
        setupToolbar()
    }

    /**
     * Shows exactly one of the send button and the success view.
     */
    override fun showSuccessState(show: Boolean) = with(binding) {
        sendButton.visibility = if (show) View.GONE else View.VISIBLE
        successView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setEmailInputEnabled(enable: Boolean) = binding.emailLayout.run {
        this.isEnabled = enable
    }

    override fun showNetworkError() {
        DialogHelper.createMessageDialog(this, StringRes.networkError).show()
    }

    override fun showServerError() {
        DialogHelper.createMessageDialog(this, StringRes.serverError).show()
    }

    override fun setLoading(show: Boolean) {
        binding.loadingIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }
}
