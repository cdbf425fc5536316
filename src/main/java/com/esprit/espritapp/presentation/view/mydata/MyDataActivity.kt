/*
 * Shows a session's page in an embedded WebView, driven by MyDataViewModel. onCreate starts the
 * data load. When session data arrives, loadSession configures the WebView, writes the session
 * cookies into the shared CookieManager and loads the session URL. Page start and finish events go
 * back to the view model, and its state flow then toggles the loading overlay, shows a snackbar
 * error or finishes the activity.
 */
package com.esprit.espritapp.presentation.view.mydata

import analytics.AnalyticsService
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.esprit.espritapp.data.tracking.WebViewTrackingBridge
import dagger.hilt.android.AndroidEntryPoint
import databinding.MyDataBinding
import extensions.launchInLifecycle
import extensions.showSnackbar
import logging.DebugLog
import model.SessionData
import javax.inject.Inject

@AndroidEntryPoint
class MyDataActivity : AppCompatActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    private val viewModel: MyDataViewModel by viewModels()
    private val binding by lazy { MyDataBinding.inflate(layoutInflater) }

    private val webClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Show loader
            viewModel.setPageLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Hide loader
            viewModel.setPageLoaded()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        launchInLifecycle {
            viewModel.sessionData.observe(this@MyDataActivity) { loadSession(it) }
            // Loading shows the overlay only while the WebView has no URL yet. The first load is
            // covered, but later page starts inside the site leave the page visible. Loaded hides
            // the overlay either way.
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is UiState.Loading -> if (currentUrl.isEmpty()) setLoading(true)
                    is UiState.Loaded -> setLoading(false)
                    is UiState.Expired -> close()
                    is UiState.Error -> showError(state.message)
                }
            }
        }

        setupToolbar()
        setContentView(binding.root)
        viewModel.loadData()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pause and resume are forwarded so the WebView stops and restarts its work along with the
        // activity.
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Runs before every load from loadSession, so each session emission re-applies the clients,
     * settings, script bridge and third-party cookie acceptance to the same WebView.
     */
    private fun setupWebView(): WebView = binding.webView.apply {
        webViewClient = webClient
        webChromeClient = object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap {
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
            }
        }
        settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = false
            builtInZoomControls = true
            displayZoomControls = false
            setSupportZoom(true)
            domStorageEnabled = true
            databaseEnabled = true
        }
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        isScrollbarFadingEnabled = false
        // Pages reach the tracking bridge through the JavaScript object named WebViewInterface,
        // which relies on javaScriptEnabled being set above.
        addJavascriptInterface(WebViewTrackingBridge(this, analyticsService), "WebViewInterface")
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    fun showError(error: String) = this.showSnackbar(error)

    fun close() {
        finish()
    }

    /**
     * originalUrl is null until the WebView has loaded something, and that null becomes an empty
     * string here.
     */
    private val currentUrl get() = binding.webView.originalUrl ?: ""

    private fun setLoading(visible: Boolean) {
        binding.loadingLayout.root.isVisible = visible
    }

    /**
     * Cookies are synced before loadUrl so the first request already carries them. headers
     * defaults to empty, and the only caller passes none.
     */
    private fun loadSession(sessionData: SessionData, headers: Map<String, String> = emptyMap()) {
        setupWebView()
        syncCookies(sessionData.url, sessionData.cookies)
        binding.webView.loadUrl(sessionData.url, headers)
    }

    /**
     * Captures the cookies already stored for the URL before changing anything. It then sets the
     * app cookies, adds each session cookie not yet present and flushes so they persist. It
     * returns the CookieManager.
     */
    private fun syncCookies(url: String, cookies: List<String>) =
        CookieManager.getInstance().apply {
            val cookieString = getCookie(url).orEmpty()
            setAcceptCookie(true)
            if (cookieString.isNotEmpty()) setCookie(url, "")
            setSessionCookies(url)
            // This is a substring test on the captured string. For example, with "a=1; b=2" stored
            // and cookies ["a=1", "c=3"], only "c=3" is set.
            cookies.filterNot { cookieString.contains(it) } // Filter already saved cookies
                .forEach { setCookie(url, it) }
            DebugLog.log("webView url $url cookies $cookies ")
            flush()
        }

    // Cookies the page expects when opened from the app
    private fun CookieManager.setSessionCookies(cookieUrl: String): CookieManager =
        apply {
            setCookie(cookieUrl, "appaccess=1;")
            setCookie(cookieUrl, "policy=1;")
        }


    companion object IntentFactory {
        fun createIntent(context: Context) = Intent(context, MyDataActivity::class.java)
    }
}
