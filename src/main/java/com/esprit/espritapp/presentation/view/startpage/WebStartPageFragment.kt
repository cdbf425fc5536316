/*
 * Hosts a web start page in a WebView, with a toolbar that opens a message center and a secondary
 * page. On view creation it sets up the toolbar and the WebView, starts collecting three
 * view-model flows tied to the view lifecycle, and only then asks the view model to load the page.
 * Navigation values decide what the WebView loads and whether the error or content state shows.
 * Events set the session flag, show a toast, or pass URLs and products to the navigator. Loading
 * state shows or hides the message center item and attaches or detaches the unread badge and its
 * inbox listener.
 */
package com.esprit.espritapp.presentation.view.startpage

import analytics.IAnalyticsService
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import base.BaseViewModelFragment
import base.ViewState
import com.esprit.espritapp.data.tracking.WebViewTrackingInterface
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter
import databinding.FragmentWebStartPageBinding
import extensions.launchWithLifecycle
import javax.inject.Inject
import liveshopping.LiveShoppingInterface
import logging.DebugLog
import main.MainActivityTransactionView
import res.R
import toast.CustomToast

class WebStartPageFragment : BaseViewModelFragment<Any, ViewState>(),
    MainActivityTransactionView {

    @Inject
    lateinit var analyticsService: IAnalyticsService

    private lateinit var binding: FragmentWebStartPageBinding

    /**
     * Returned by createViewState; it is never replaced, so the base class always gets this one
     * instance.
     */
    private var viewState = ViewState()

    private val viewModel: StartPageViewModel by viewModels()
    /**
     * Lazy because creating the badge needs a context, which is only available once the fragment
     * is attached.
     */
    private val menuBadgeHelper by lazy {
        BadgeDrawable.create(requireContext())
    }

    override fun createViewState(): ViewState = viewState

    /**
     * Set and cleared by session events; while true, link clicks in the page are dropped instead
     * of being sent to the view model.
     */
    private var isSessionActive = false

    override fun setToolbarVisible(visible: Boolean) {
    }

    override fun refresh() {
    }

    override fun setBottomNavigationVisible(visible: Boolean) {
    }

    override fun setBackButtonVisible(visible: Boolean) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebStartPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupWebView()
        collectNavigation()
        collectLoadingState()
        collectEvents()
        viewModel.loadStartPage()
    }

    /**
     * Unregisters the inbox listener before calling super, so the inbox stops calling back into
     * this fragment.
     */
    override fun x5() {
        MessageCenter.shared().inbox.removeListener(dropListener)
        super.x5()
    }

    /**
     * Kept as one field so that adding and removing the listener refer to the same instance; each
     * inbox change refreshes the badge count.
     */
    private val dropListener = InboxListener { updateMessageCenterBadge() }

    private val menuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        when (item.itemId) {
            R.id.action_message_center -> {
                navigator.openMessageCenter(pageInfo)
                true
            }
            R.id.action_secondary_page -> {
                navigator.openSecondaryPage(pageId)
                true
            }

            else -> false
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            inflateMenu(R.menu.start_page_toolbar)

            val padding = context.resources.getDimension(R.dimen.start_page_toolbar_padding).toInt()
            setPadding(0, padding, 0, padding)

            setOnMenuItemClickListener(menuItemClickListener)
        }
    }

    private fun setupWebView() {
        // Lets the page set and read cookies from other domains inside this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        binding.webView.apply {
            webViewClient = webViewClientInstance
            webChromeClient = object : WebChromeClient() {

                // A blank transparent bitmap of 10 by 10 pixels is shown as the video poster.
                override fun getDefaultVideoPoster(): Bitmap {
                    return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
                }
            }
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
            isScrollbarFadingEnabled = false

            // Page JavaScript sees this bridge as the global object WebViewInterface and can
            // report tracking through analyticsService.
            addJavascriptInterface(WebViewTrackingInterface(this, analyticsService), "WebViewInterface")

            // A second bridge for the page: add-to-basket calls go to the view model, and
            // open-basket calls open the basket through the navigator with pageInfo.
            val liveShoppingInterface = LiveShoppingInterface()
            liveShoppingInterface.setAddToBasketListener { ean, quantity ->
                viewModel.addToBasket(ean, quantity)
            }
            liveShoppingInterface.setOpenBasketListener {
                pageInfo.let { navigator.openBasket(it) }
            }
            addJavascriptInterface(liveShoppingInterface, "LiveShoppingInterface")

            // JavaScript and DOM storage must stay on for both bridges and the page scripts; zoom
            // and extra windows are turned off.
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = false
                domStorageEnabled = true
                databaseEnabled = true
                builtInZoomControls = false
                setSupportZoom(false)
                setSupportMultipleWindows(false)
            }
        }
    }

    /**
     * The message center item is shown, and its badge tracked, only while the state is Loading.
     */
    private fun collectLoadingState() = viewLifecycleOwner.launchWithLifecycle {
        viewModel.loadingState.collect { state ->
            when (state) {
                LoadingState.Idle -> setMessageCenterEnabled(false)
                LoadingState.Loading -> setMessageCenterEnabled(true)
            }
        }
    }

    private fun collectEvents() = viewLifecycleOwner.launchWithLifecycle {
        viewModel.events.collect { event ->
            when (event) {
                is Event.LoadPage -> loadPage(event.url)
                Event.SessionStarted -> isSessionActive = true
                Event.SessionEnded -> isSessionActive = false
                Event.ShowError -> showError()
                is Event.OpenUrl -> navigator.openUrl(pageId, event.url)
                is Event.OpenProduct -> navigator.openProduct(pageId, event.ean)
            }
        }
    }

    /**
     * Shows the content state first, so the error view is hidden before any navigation value
     * arrives.
     */
    private fun collectNavigation() = viewLifecycleOwner.launchWithLifecycle {
        showWebContent()
        viewModel.navigation.collect { navigation ->
            when {
                // Nur wenn neue Url und alte nicht gleich sind -> lade
                // sonst reload
                navigation is Navigation.Load && navigation.url == binding.webView.url -> {
                    // A Load for the URL already shown reloads the page instead, so cookies and
                    // headers are not applied again on this path.
                    binding.webView.reload()
                }
                navigation is Navigation.Load -> loadUrlWithHeaders(navigation.url, navigation.cookies, navigation.headers)
                navigation == Navigation.Error -> showErrorState()
                navigation == Navigation.Content -> showWebContent()
            }
        }
    }

    /**
     * Cookies are synced before the load so they go out with the first request; a null headers map
     * loads the URL without extra headers.
     */
    private fun loadUrlWithHeaders(url: String, cookies: List<String>, headers: Map<String, String>?) {
        binding.webView.apply {
            syncCookies(url, cookies)

            if (headers != null) {
                loadUrl(url, headers)
            } else {
                loadUrl(url)
            }
        }
    }

    /**
     * For example, if the stored cookie string is "a=1; b=2" and the list is ["a=1", "c=3"], only
     * "c=3" is written, because the filter skips any entry already found as a substring.
     */
    private fun syncCookies(cookieUrl: String, m_cookies: List<String>) {
        val cookieManager = CookieManager.getInstance()
        // An empty list leaves the cookie store and the accept setting unchanged.
        if (m_cookies.isEmpty()) return

        cookieManager.setAcceptCookie(true)
        var cookies = cookieManager.getCookie(cookieUrl)
        // getCookie returns null when the URL has no cookies; this turns that case into an empty
        // string so the substring checks below still work.
        cookies = cookies ?: ""

        if (cookies.isNotEmpty()) {
            cookieManager.setCookie(cookieUrl, "")
        }

        m_cookies.filterNot { c ->
            cookies.contains(c)
        }.forEach {
            cookieManager.setCookie(cookieUrl, it)
        }

        DebugLog.log("startpage url %s cookies %s ", cookieUrl, m_cookies.size)
        // Writes the cookie changes to persistent storage right away instead of waiting for the
        // WebView to do it.
        cookieManager.flush()
    }

    /**
     * Called for every loading state, so the inbox listener is added or removed on each change.
     */
    private fun setMessageCenterEnabled(enabled: Boolean) {
        binding.toolbar.menu.apply {
            findItem(R.id.action_message_center).isVisible = enabled
            if (enabled) startMessageCenterTracking() else stopMessageCenterTracking()
        }
    }

    private fun showError() {
        CustomToast.makeText(requireContext(), R.string.start_page_error).show()
    }

    /**
     * Shows the error view and hides the loading indicator, as opposed to showError, which only
     * shows a toast.
     */
    private fun showErrorState() {
        binding.apply {
            setIsLoading(false)
            loadingIndicator.setVisible(false)
            errorView.setVisible(true)
        }
    }

    private fun showWebContent() {
        binding.apply {
            setIsLoading(false)
            loadingIndicator.setVisible(false)
            errorView.setVisible(false)
        }
    }

    /**
     * Called by onPageStarted; onPageFinished then returns the view to the content state.
     */
    private fun showLoading() {
        binding.apply {
            setIsLoading(true)
            loadingIndicator.setVisible(true)
            errorView.setVisible(false)
        }
    }

    private fun startMessageCenterTracking() {
        // The badge is attached before the count is set, so the first update draws on the toolbar
        // item.
        BadgeUtils.attachBadgeDrawable(menuBadgeHelper, binding.toolbar, R.id.action_message_center)
        MessageCenter.shared().inbox.addListener(dropListener)

        updateMessageCenterBadge()
    }

    private fun updateMessageCenterBadge() {
        menuBadgeHelper.apply {
            // With zero unread messages the badge is hidden.
            setVisible(MessageCenter.shared().inbox.unreadCount > 0)
            number = MessageCenter.shared().inbox.unreadCount
        }
    }

    private fun stopMessageCenterTracking() {
        MessageCenter.shared().inbox.removeListener(dropListener)
        BadgeUtils.detachBadgeDrawable(menuBadgeHelper, binding.toolbar, R.id.action_message_center)
    }

    /**
     * Created once and kept as a field, so it can read the current isSessionActive value when a
     * link is clicked.
     */
    private val webViewClientInstance = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            showWebContent()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoading()
        }

        // Clicked links go to the view model unless a session is active; the WebView never follows them itself
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri: Uri = request.url
            if (!isSessionActive) {
                viewModel.onUrlClicked(uri.toString())
            }
            // Returning true here even while a session is active means the click is dropped and
            // nothing else handles it.
            return true
        }
    }

    companion object

}
