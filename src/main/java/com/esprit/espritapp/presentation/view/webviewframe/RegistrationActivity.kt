package com.esprit.espritapp.presentation.view.webviewframe

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.esprit.espritapp.data.tracking.RegistrationCallbackAttacher
import kotlinx.coroutines.launch
import resources.R

/**
 * Class responsible for controlling the Registration screen.
 *
 * This is the Activity that will host the web view to load a registration form.
 */
class RegistrationActivity : WebViewFrameActivity() {

    private val viewModel: RegistrationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getString(R.string.acl_pasw_account_create)

        // attach the callback to the web view
        binding.webView.addJavascriptInterface(
            RegistrationCallbackAttacher { finishRegistration () },
            "EspritAppInterface_accountRegister"
        )

        // load every registration request emitted by the view model, with its extra headers if there are any
        lifecycleScope.launch {
            // Collection starts before loadRegistrationUrl is called, since the shared flow keeps
            // no replay and a request emitted with no collector would be lost.
            viewModel.urlFlow.collect { request ->
                configureFrame(request.framePath, request.queryParams)
                request.headers?.let { binding.webView.loadUrl(request.url, it) }
                    ?: binding.webView.loadUrl(request.url)
            }
        }
        viewModel.loadRegistrationUrl()
    }

    /**
     * Back steps through the web view's history first; only with no history left does it close
     * with result 0.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            setResult(0)
            finish()
        }
    }

    /**
     * Invoked from the page's JavaScript callback; result 1 marks a finished registration.
     */
    private fun finishRegistration() {
        setResult(1)
        finish()
    }

    companion object
}
