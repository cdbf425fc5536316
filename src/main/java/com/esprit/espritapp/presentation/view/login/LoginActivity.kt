/*
 * Hosts the login screen and turns each LoginState emitted by LoginViewModel into UI changes. The
 * login button is enabled only in Valid and after a failure, error states open an ErrorDialog, and
 * Success closes the screen. The optional link string passed in through createIntent stays in the
 * launching intent. It is returned unchanged in the result extras both on success (RESULT_OK) and
 * on back (RESULT_CANCELED), so the caller always gets it back.
 */
package com.esprit.espritapp.presentation.view.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import databinding.ActivityLoginBinding
import dialog.ErrorDialog
import extensions.launchInLifecycle
import navigation.Link
import resources.R

/**
 * One key serves both the incoming extra and the result extra, so a value written by createIntent
 * is read back by finishWithResult and onBackPressed.
 */
private const val LINK_BUNDLE_KEY = "LINK_BUNDLE_KEY"

internal class LoginActivity : BaseLoginActivity() {

    /**
     * Lazy, so the layout is inflated on first access in onCreate; setContentView attaches its
     * root only after listeners and the toolbar are set up.
     */
    private val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    private val viewModel: LoginViewModel by viewModels()

    // Hands the link received at start back to the caller.
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent().putExtra(LINK_BUNDLE_KEY, intent.extras?.getString(LINK_BUNDLE_KEY)))
        finish()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Falls back to a fixed members error string when the view model passes null, which it does
     * for a missing or empty exception message.
     */
    private fun showMembersError(message: String?) {
        showErrorMessage(message ?: getString(R.string.server_error_GetMembers001))
    }

    private fun showGeneralError(message: String?) {
        showErrorMessage(message ?: getString(R.string.general_server_error))
    }

    private fun showErrorMessage(errorMessage: String) {
        ErrorDialog.create(this, errorMessage).show()
    }

    /**
     * Sets a cancelled result instead of just finishing so the caller still receives the link; the
     * toolbar navigation icon also routes here.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(LINK_BUNDLE_KEY, intent.extras?.getString(LINK_BUNDLE_KEY)))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(viewModel)
        // Because state is a StateFlow, the current value (Empty at first) is delivered as soon as
        // collection starts, so the button begins disabled.
        launchInLifecycle(this) {
            viewModel.state.collect { state ->
                when (state) {
                    LoginState.Success -> finishWithResult()
                    LoginState.Valid -> {
                        binding.loginButton.isEnabled = true
                    }

                    LoginState.Loading, LoginState.Empty -> {
                        binding.loginButton.isEnabled = false
                    }

                    is LoginState.Unauthorized -> {
                        showMembersError(state.message)
                        binding.loginButton.isEnabled = true
                    }

                    is LoginState.BasketError -> {
                        // The message shown is always the basket error string, so the fallback in
                        // showGeneralError is never used here.
                        showGeneralError(getString(R.string.basket_error))
                        binding.loginButton.isEnabled = true
                    }

                    is LoginState.Error -> {
                        showGeneralError(state.message)
                        binding.loginButton.isEnabled = true
                    }
                }
            }
        }
        binding.loginButton.setOnClickListener { viewModel.onLoginClick() }
        binding.signUpButton.setOnClickListener { navigator.openSignUp(this) }
        binding.helpButton.setOnClickListener { navigator.openHelp(this) }
        setupToolbar()
        setContentView(binding.root)
    }

    companion object {

        /**
         * Builds the launch intent; a null link stores a null extra, and both results then echo
         * null.
         */
        fun createIntent(
            context: Context,
            link: Link.Target?,
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(LINK_BUNDLE_KEY, link?.toString())
            }
        }
    }
}
