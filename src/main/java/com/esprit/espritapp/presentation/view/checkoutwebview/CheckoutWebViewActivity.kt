/*
 * Shows the checkout page in a WebView fed by CheckoutViewModel. onCreate sets up the toolbar and
 * the WebView, starts collecting the view model's state and then asks it to load. A Content state
 * syncs cookies and loads the URL, and the WebView client switches between the loading view and
 * the page as pages start and finish. Two JavaScript bridges let the page report events, which go
 * to analytics or to the view model. Back presses step through the WebView history before the
 * screen closes.
 */
package com.esprit.espritapp.presentation.view.checkoutwebview

import analytics.AnalyticsService
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import bridge.BasketJsInterface
import com.esprit.espritapp.data.tracking.WebViewTrackingBridge
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityCheckoutWebviewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.DebugLog
import resources.R
import views.setVisible

@AndroidEntryPoint
internal class CheckoutWebViewActivity : AppCompatActivity() {

    companion object {

        /**
         * Only these URL schemes may be navigated inside the WebView; see
         * shouldOverrideUrlLoading.
         */
        private val allowedSchemes = listOf("http", "https")

        fun createIntent(context: Context): Intent {
            return Intent(context, CheckoutWebViewActivity::class.java)
        }
    }

    private val binding: ActivityCheckoutWebviewBinding by lazy {
        ActivityCheckoutWebviewBinding.inflate(layoutInflater)
    }

    private val viewModel: CheckoutViewModel by viewModels()

    @Inject
    lateinit var analyticsService: AnalyticsService

    private var webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            setLoadingState(isLoading = false)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            setLoadingState(isLoading = true)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true stops the WebView from loading the request, so a mailto: link or a
            // null request is dropped, while http and https fall through to the default handling.
            return when (request?.url?.scheme) {
                in allowedSchemes -> super.shouldOverrideUrlLoading(view, request)
                else -> true
            }
        }
    }

    /**
     * These lambdas are passed to BasketJsInterface, and each one relays a page event to a view
     * model analytics call.
     */
    private val onProductAdded: (ProductData) -> Unit = { productData ->
        viewModel.trackProduct(productData)
    }

    private val onBasketChanged: (Collection<*>) -> Unit = {
        viewModel.trackBackNavigation()
    }

    private val onCheckoutRequested: () -> Unit = {
        viewModel.trackCheckoutComplete()
    }

    override fun onBackPressed() {
        when {
            // Steps back through pages visited inside the checkout before closing the activity.
            binding.webview.canGoBack() -> binding.webview.goBack()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setupToolbar()
        setupWebView()
        title = getString(R.string.checkout_title)

        // uiState is a StateFlow, so collection first receives the current value, Loading, which
        // hides the WebView until a page finishes.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is CheckoutUiState.Content -> loadUrl(
                        url = state.url,
                        cookies = state.cookies,
                        headers = state.headers
                    )
                    CheckoutUiState.Loading -> binding.webview.setVisible(false)
                }
            }
        }

        viewModel.loadCheckoutData()
    }

    override fun onDestroy() {
        // Releases the WebView while the activity is still intact; it must not be used after this
        // call.
        binding.webview.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Forwarded so the WebView pauses its processing along with the activity and resumes in
        // onResume.
        binding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    private fun loadUrl(
        url: String,
        cookies: List<String>,
        headers: Map<String, String>?
    ) {
        val webView = binding.webview
        syncCookies(url, cookies)

        // Null headers, as in production, use the single-argument overload.
        when (headers) {
            null -> webView.loadUrl(url)
            else -> webView.loadUrl(url, headers)
        }
    }

    private fun syncCookies(cookieUrl: String, cookies: List<String>) {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // Cookies stored for this URL are read before clearing. An incoming cookie is skipped
            // when the stored string already contains it as a substring: with stored "a=1; b=2",
            // incoming "a=1" is skipped but "c=3" is set.
            val changedCookies = getCookie(cookieUrl).orEmpty()
            setCookie(cookieUrl, "")
            setDefaultCookies(this, cookieUrl)
            cookies.forEach { if (!changedCookies.contains(it)) setCookie(cookieUrl, it) }
            DebugLog.log("webview url " + cookieUrl + " cookies " + cookies.size + " ")
            // Writes the cookie changes to persistent storage.
            flush()
        }
    }

    /**
     * Sets two fixed cookies on every sync, after the clearing call and before the server-provided
     * cookies.
     */
    private fun setDefaultCookies(cookieManager: CookieManager, cookieUrl: String) {
        cookieManager.setCookie(cookieUrl, "appaccess=1;")
        cookieManager.setCookie(cookieUrl, "policy=1;")
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webview.apply {
            // Qualified because inside apply a bare webViewClient would refer to the WebView's own
            // property.
            webViewClient = this@CheckoutWebViewActivity.webViewClient

            webChromeClient = object : WebChromeClient() {
                // Supplies a small blank bitmap as the default video poster.
                override fun getDefaultVideoPoster(): Bitmap = Bitmap.createBitmap(
                    10,
                    10,
                    Bitmap.Config.ARGB_8888
                )
            }

            scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false
            // Both bridges are registered before viewModel.loadCheckoutData starts any load,
            // because a page only sees interfaces added before it loads. The second argument is
            // the global name that page scripts call.
            addJavascriptInterface(
                WebViewTrackingBridge(this, analyticsService),
                "WebViewInterface"
            )
            addJavascriptInterface(
                BasketJsInterface(onProductAdded, onBasketChanged, onCheckoutRequested),
                "EspritAppInterface_basket"
            )
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = false
                // Pinch gestures zoom the page, with no on-screen zoom buttons.
                builtInZoomControls = true
                displayZoomControls = false
                setSupportZoom(true)
                domStorageEnabled = true
                databaseEnabled = true
            }

            // Allows third-party cookies for this WebView.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
    }

    /**
     * Shows either the loading view or the page, each the opposite of the other.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.loadingView.root.setVisible(isLoading)
        binding.webview.setVisible(!isLoading)
    }
}
