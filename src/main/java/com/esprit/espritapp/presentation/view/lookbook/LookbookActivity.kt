/*
 * Shows a lookbook web page whose URL arrives as an intent extra, acting as the view for
 * LookbookPresenter. Every link tap inside the WebView is caught by the client and passed to the
 * presenter, which opens a native product or category screen or sends the URL back through
 * loadUrl. Page start and finish callbacks let the presenter show or hide the loading view. The
 * locked flag lives here, but only the presenter sets and clears it, so that a tap is ignored
 * while an earlier one is still being resolved.
 */
package com.esprit.espritapp.presentation.view.lookbook

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.esprit.espritapp.R
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.MvpBaseActivity
import com.esprit.espritapp.presentation.di.lookbook.LookbookModule
import com.esprit.espritapp.presentation.navigation.ActivityNavigator

import kotlinx.android.synthetic.main.activity_webview_frame.*

import javax.inject.Inject

class LookbookActivity : MvpBaseActivity<LookbookView, LookbookPresenter>(),
    LookbookView {

    companion object Factory {

        /**
         * Extra key that getIntent writes and setup reads; both must use it.
         */
        private const val BUNDLE_URL = "LookbookActivity_BUNDLE_URL"

        @JvmStatic
        fun getIntent(context: Context, url: String): Intent {
            return Intent(context, LookbookActivity::class.java).apply {
                putExtra(BUNDLE_URL, url)
            }
        }
    }

    private val mWebViewClient = object : WebViewClient() {

        // From Lollipop on, a request with a URL is sent to the string overload so both paths
        // reach the presenter; otherwise the default behaviour applies.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.url != null) {
                shouldOverrideUrlLoading(view, request.url.toString())
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }

        // Returning true stops the WebView from loading the link itself, so a link is shown only
        // if the presenter calls loadUrl; a tap made while locked is dropped.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            mLookbookPresenter.shouldOverrideUrlLoading(url)
            return true
        }

        // The presenter shows the loader only while no original URL exists, so in practice only
        // the first page shows it.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mLookbookPresenter.onPageLoadingStarted()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mLookbookPresenter.onPageLoadingEnded()
        }
    }

    @Inject
    lateinit var mActivityNavigator: ActivityNavigator

    @Inject
    lateinit var mLookbookPresenter: LookbookPresenter

    /**
     * True while a tapped link is being resolved; reset by the presenter after loading in place or
     * on resume.
     */
    private var isLocked: Boolean = false

    override fun isLocked(): Boolean = isLocked

    override fun setLocked(locked: Boolean) {
        isLocked = locked
    }

    override fun loadUrl(url: String) {
        webview.loadUrl(url)
    }

    /**
     * Steps back through the WebView history before leaving the activity.
     */
    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Called from the presenter's setup; the client is attached before the first load so every
     * navigation callback reaches the presenter.
     */
    override fun setup() {
        setupToolbar()
        setupWebView()
        val url = intent.getStringExtra(BUNDLE_URL)
        loadUrl(url)
    }

    /**
     * Opens the native product screen and records navigation as the analytics source.
     */
    override fun openSingleProduct(styleId: String, colorId: String) {
        mActivityNavigator.openSingleProductScreen(
            this,
            styleId,
            "",
            colorId,
            Analytics.ProductNavigationSource.NAVIGATION
        )
    }

    override fun openCategoryOverview(categoryId: Long) {
        mActivityNavigator.openCategoryOverviewPage(this, categoryId)
    }

    /**
     * GONE instead of INVISIBLE, so the hidden loader takes no layout space.
     */
    override fun setLoaderVisibility(visible: Boolean) {
        loading_view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun isLoaderVisible(): Boolean {
        return loading_view.visibility == View.VISIBLE
    }

    /**
     * A null or empty result tells the presenter that no page has been shown yet.
     */
    override fun getOriginalUrl(): String? {
        return webview.originalUrl
    }

    override fun injectMembers() {
        getApplicationComponent().getLookbookSubComponent(LookbookModule()).inject(this)
    }

    override fun getPresenter(): LookbookPresenter {
        return mLookbookPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview_frame
    }

    private fun setupToolbar() {
        toolbar.setTitle(R.string.lookbook_page_title)
        // The toolbar arrow uses the same back logic, so it also walks WebView history first.
        toolbar.setNavigationOnClickListener { this.onBackPressed() }
    }

    /**
     * JavaScript, DOM storage and database are enabled for the web content; zoom is allowed, and
     * the page is fitted with overview mode instead of a wide viewport.
     */
    private fun setupWebView() {
        webview.webViewClient = mWebViewClient
        webview.settings.javaScriptEnabled = true
        webview.settings.loadWithOverviewMode = true
        webview.settings.useWideViewPort = false
        webview.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        webview.isScrollbarFadingEnabled = false
        webview.settings.setBuiltInZoomControls(true)

        webview.settings.setSupportZoom(true)
        webview.settings.domStorageEnabled = true
        webview.settings.databaseEnabled = true
        // The database path is set only below KitKat, and the deprecation warning is suppressed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            @Suppress("DEPRECATION")
            webview.settings.setDatabasePath("/data/data/" + webview.context.packageName + "/databases/")
        }
        // Third-party cookies are accepted from Lollipop on, where this call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)
        }

    }
}
