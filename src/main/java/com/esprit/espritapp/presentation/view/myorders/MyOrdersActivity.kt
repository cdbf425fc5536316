/*
 * Shows the user's orders as a web page inside a WebView. The injected presenter passes a URL and
 * cookie list to setupDataForWeb, which configures the WebView, writes cookies for the URL's host
 * and first path segment, adds a host cookie reflecting the analytics setting, then loads the
 * page. The WebView client reports page start and finish to the presenter, which calls back into
 * getOriginalUrl and isLoaderVisible to toggle the loading view.
 */
package com.esprit.espritapp.presentation.view.myorders

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

import com.esprit.espritapp.R
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.MvpBaseActivity

import javax.inject.Inject

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.activity_myorders.*

import timber.log.Timber

class MyOrdersActivity : MvpBaseActivity<MyOrdersView, MyOrdersPresenter>(), MyOrdersView {

    @Inject lateinit var mMyOrdersPresenter: MyOrdersPresenter
    @Inject internal lateinit var mAnalytics: Analytics

    /**
     * Forwards page start and finish to the presenter; installed only when setupWebView runs, so
     * no callbacks reach the presenter before setupDataForWeb.
     */
    private val webViewClientObject = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mMyOrdersPresenter.onPageLoadingStarted()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mMyOrdersPresenter.onPageLoadingEnded()
        }
    }

    /**
     * Builds the explicit intent used to launch this screen.
     */
    companion object Factory {
        @JvmOverloads
        fun getIntent(context: Context): Intent {
            return Intent(context, MyOrdersActivity::class.java)
        }
    }

    override fun getPresenter(): MyOrdersPresenter {
        return mMyOrdersPresenter
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
    }

    /**
     * The WebView is paused before the superclass callback, the reverse of onResume, which resumes
     * it after super.
     */
    override fun onPause() {
        webview.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        webview.destroy()
        super.onDestroy()
    }

    override fun setup() {
        setupToolbar()
    }

    override fun injectMembers() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_myorders
    }

    override fun setLoaderVisibility(visible: Boolean) {
        loading_view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun isLoaderVisible(): Boolean {
        return loading_view.visibility == View.VISIBLE
    }

    override fun getOriginalUrl(): String {
        // Before any page has loaded originalUrl is null, so this returns an empty string, which
        // the presenter treats as the first load.
        return webview.originalUrl ?: ""
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Settings, client and cookies must be in place before loadUrl so the first request carries
     * the cookies and its start event reaches the presenter.
     */
    override fun setupDataForWeb(url: String, cookies: List<String>) {
        setupWebView()
        setCookies(url, cookies)
        webview.loadUrl(url)
    }

    private fun setupWebView(): WebView {
        webview.webViewClient = webViewClientObject
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = false
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webview.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webview.isScrollbarFadingEnabled = false

        val cookieManager: CookieManager = CookieManager.getInstance()
        // Lets pages in this WebView set and send third-party cookies.
        cookieManager.setAcceptThirdPartyCookies(webview, true)

        return webview
    }

    private fun setCookies(url: String, cookies: List<String>) {
        val uri = Uri.parse(url)
        val cookieUrl = "${uri.authority}/${uri.pathSegments[0]}"
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The snapshot is read before any clearing; the filter below compares against the
        // current store, not this snapshot.
        val existingCookies : String = cookieManager.getCookie(cookieUrl) ?: ""

        // Start from an empty cookie store when cookies are already present
        if (existingCookies.isNotEmpty()) {
            // Clears cookies for every host, not just cookieUrl, so the store then holds only what
            // this method writes.
            cookieManager.removeAllCookie()
        }

        setDefaultCookies(cookieManager, cookieUrl)

        // A cookie whose text already appears in the current store is skipped.
        cookies.filterNot { (cookieManager.getCookie(cookieUrl) ?: "").contains(it) }
                .forEach { cookieManager.setCookie(cookieUrl, it) }

        Timber.d("webview url $cookieUrl ")
        // Persists the cookies written so far to storage.
        cookieManager.flush()

        // Pass the user's tracking choice to the web page via a host cookie
        val req = Uri.parse(url)
        val host = req.host
        // A URL without a host skips the analytics cookie entirely.
        host?.let {
            if(mAnalytics.isAnalyticsEnabled()) {
                CookieManager.getInstance().setCookie(it, mAnalytics.enabledCookie)
            } else {
                CookieManager.getInstance().setCookie(it, mAnalytics.disabledCookie)
            }
        }
    }

    private fun setDefaultCookies(cookieManager: CookieManager, cookieUrl: String): CookieManager {
        // Written on every call before the supplied cookies, so a supplied cookie whose text
        // already occurs in the store, such as "policy=1", is skipped by the filter.
        cookieManager.setCookie(cookieUrl, "appaccess=1;")
        cookieManager.setCookie(cookieUrl, "policy=1;")
        return cookieManager
    }
}
