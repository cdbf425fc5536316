/*
 * Hosts the online shop in a WebView fragment. The start URL, toolbar style and title come from
 * the arguments or from saved state. onCreateView injects dependencies, configures the WebView and
 * seeds shop cookies, and onViewCreated then loads the URL. When the country type is "A" and the
 * user is logged in, loading goes through loadUrlWithValidToken, which fetches an access token
 * asynchronously and wraps the target in an OAuth entry-point URL; otherwise loadRequest sets
 * cookies and loads the URL directly. mUrl is the shared state: it is set from the arguments,
 * refreshed from the WebView on resume, and read by the token callback, the title lookup and saved
 * state.
 */
package com.esprit.espritapp.eshop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.MessageEvent;
import com.esprit.espritapp.R;
import com.esprit.espritapp.browser.BaseWebViewFragment;
import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.utils.UrlUtils;
import com.esprit.espritapp.presentation.utils.Utils;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.inject.Inject;

import timber.log.Timber;

public class EShopWebViewFragment extends BaseWebViewFragment {

    /**
     * Keys are prefixed with the class's simple name, e.g. "EShopWebViewFragment_URL", and the
     * same keys are used for both the arguments Bundle and the saved instance state.
     */
    private static final String BUNDLE_EXTRA_ORIGIN = EShopWebViewFragment.class.getSimpleName() + "_origin";
    private static final String BUNDLE_EXTRA_TOOLBAR = EShopWebViewFragment.class.getSimpleName() + "_TOOLBAR_STYLE";
    private static final String BUNDLE_EXTRA_URL = EShopWebViewFragment.class.getSimpleName() + "_URL";
    private static final String BUNDLE_EXTRA_TITLE = EShopWebViewFragment.class.getSimpleName() + "_TITLE";
    private static final String IS_BACK_ALLOWED_STATE = "IS_BACK_ALLOWED_STATE";

    /**
     * The four injected fields stay null until onCreateView calls
     * App.getAppComponent().inject(this), so nothing before that point may use them.
     */
    @Inject
    BasketUpdateService mBasketUpdateService;

    @Inject
    OAuthRepository mOAuthRepository;

    @Inject
    UserStorage mUserStorage;

    @Inject
    Analytics mAnalytics;
    /**
     * When built through getInstance this is never null, because a null style is replaced by
     * ToolbarStyle.NONE.
     */
    private ToolbarStyle mToolbarStyle;
    /**
     * The current page URL: written by loadWebViewWithURL and onResume, and read later by the
     * asynchronous token callback rather than being passed along.
     */
    public String mUrl;
    /**
     * Read only from the arguments, never from saved state, and defaults to an empty string.
     */
    String origin;

    /**
     * The WebView's margins as laid out, captured in onCreateView so the outsideCheckout event can
     * undo the margin change made for insideGames.
     */
    private int originalTopMargin;
    private int originalBottomMargin;

    public EShopWebViewFragment() {
        Timber.d("EShopWebViewFragment()");
    }

    /**
     * Same as the four-argument factory with no title, which is then stored as an empty string.
     */
    public static EShopWebViewFragment getInstance(String origin, String url, ToolbarStyle toolbarStyle) {
        return getInstance(origin, url, toolbarStyle, null);
    }

    /**
     * Null origin and title become "", and a null toolbar style becomes NONE. The URL is stored as
     * given, and if it is null onViewCreated loads nothing.
     */
    public static EShopWebViewFragment getInstance(String origin, String url, ToolbarStyle toolbarStyle, final String title) {
        final EShopWebViewFragment eShopFragment = new EShopWebViewFragment();
        final Bundle args = new Bundle();
        args.putString(BUNDLE_EXTRA_ORIGIN, origin == null ? "" : origin);
        args.putString(BUNDLE_EXTRA_URL, url);
        args.putString(BUNDLE_EXTRA_TITLE, title == null ? "" : title);
        args.putSerializable(BUNDLE_EXTRA_TOOLBAR, toolbarStyle == null ? ToolbarStyle.NONE : toolbarStyle);
        eShopFragment.setArguments(args);
        return eShopFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle;
        // Saved state takes precedence over the arguments, so the page URL refreshed in onResume
        // survives recreation instead of the original start URL. When no title was saved,
        // getString returns null and that null is passed to setWindowTitle.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
            Timber.v("Restoring fragment instance state %s", getClass());
        }
        else {
            bundle = getArguments();
        }
        mToolbarStyle = (ToolbarStyle) bundle.getSerializable(BUNDLE_EXTRA_TOOLBAR);
        mUrl = bundle.getString(BUNDLE_EXTRA_URL);
        setWindowTitle(bundle.getString(BUNDLE_EXTRA_TITLE));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.v("Saving fragment instance state %s", getClass());
        outState.putSerializable(BUNDLE_EXTRA_TOOLBAR, mToolbarStyle);
        outState.putString(BUNDLE_EXTRA_URL, mUrl);
        // The title is saved only when one is set; otherwise getWindowTitle derives it from the
        // URL again after restore.
        if (hasTitle()) {
            outState.putString(BUNDLE_EXTRA_TITLE, getWindowTitle());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater
            , final ViewGroup container
            , final Bundle savedInstanceState) {
        // Injection must run before the analytics check and the title lookup below, which use the
        // injected fields.
        App.getAppComponent().inject(this);

        // webView, mRootView, mLoadingView, progressBarHorizontal, activity and context are
        // inherited fields used below; this call's return value is ignored and mRootView is
        // returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.d("onCreate: ");

        final Bundle arguments = getArguments();
        if (arguments != null) {
            origin = arguments.getString(BUNDLE_EXTRA_ORIGIN, "");
        }

        final EShopWebViewClient webViewClient = new EShopWebViewClient(activity, mLoadingView);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBarHorizontal.setVisibility(View.VISIBLE);
                progressBarHorizontal.setProgress(progress);
                if (progress == 100) {
                    progressBarHorizontal.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location access is granted only to pages whose domain matches the shop's domain,
                // and the final false means the decision is not remembered.
                callback.invoke(origin, isEshopOrigin(origin), false);
            }
        });
        // WebView stores its geolocation database in the app's private files directory.
        webView.getSettings().setGeolocationDatabasePath(context.getFilesDir().getPath());
        // An initial scale of 1 combined with overview mode and a wide viewport opens pages zoomed
        // out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Third-party cookies are accepted because the shop and login pages can sit on different
        // hosts.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // Pages reach the methods of MyJavaScriptInterface as window.HtmlViewer.
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HtmlViewer");

        // get hostName, globalHostname from the country data
        final LocaleItem localeItem = AppData.getAppData().countryData;

        String hostName = localeItem.getEshopHost();

        String globalHostName = localeItem.getGlobalEshopHost();

        String localeUrl = localeItem.getEshopUrl();
        if (localeItem.getEshopUrl().startsWith("/")) {
            localeUrl = "http://" + hostName + localeItem.getEshopUrl();
        }

        String cookie_url = localeUrl;
        try {
            // Cookies are scoped to the domain that Utils.getGlobalDomain derives from the host.
            // If the URL cannot be parsed, cookie_url keeps the full localeUrl.
            cookie_url = Utils.getGlobalDomain(new URI(localeUrl).getHost());
        } catch (URISyntaxException e) {
            // uri is not valid, keeping default values
        }
        Timber.d("cookie_url: " + cookie_url);
        // set special cookies: appaccess=1 and policy=1
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(cookie_url, "appaccess=1;");
        cookieManager.setCookie(cookie_url, "policy=1;");
        // The analytics opt-out cookie goes to the global shop host, not to cookie_url.
        if (!mAnalytics.isAnalyticsEnabled()) {
            // add DISABLED FLAG only if Analytics is disabled
            cookieManager.setCookie(globalHostName, mAnalytics.getDisabledCookie());
        }

        // now cookies are set ... persist them
        syncCookies(cookieManager);

        // The cast requires the WebView's parent to supply MarginLayoutParams; the original
        // margins are captured once per view creation.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        originalTopMargin = mlp.topMargin;
        originalBottomMargin = mlp.bottomMargin;
        return mRootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a null URL the WebView stays blank.
        if (mUrl != null) {
            loadWebViewWithURL(mUrl);
        }
    }

    /**
     * When no title has been set, one is derived from mUrl and stored with setWindowTitle.
     */
    @Override
    public String getWindowTitle() {
        if (hasTitle()) {
            return super.getWindowTitle();
        }
        final String title = getTitleFromUrl();
        setWindowTitle(title);
        return title;
    }

    private String getTitleFromUrl() {
        final String title;
        // The basket label is used only for China when mUrl is the basket page; every other case
        // gets the shop header.
        if (mUserStorage.getCountryData().isChina() && UrlUtils.isBasketView(mUserStorage.getCountryData(), mUrl)) {
            title = getString(R.string.tab_basket);
        }
        else {
            title = getString(R.string.header_eShop);
        }
        return title;
    }

    @Override
    protected ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    private void syncCookies(CookieManager cookieManager) {
        // Writes the cookies set so far to persistent storage, so they survive even if the app is
        // killed before the next automatic sync.
        cookieManager.flush();
    }

    /**
     * Returns true only when the request origin and the configured shop URL both parse, both have
     * a host, and Utils.getGlobalDomain gives the same non-null value for both hosts. A null
     * origin, a missing host or a malformed URI gives false.
     */
    private boolean isEshopOrigin(String requestOrigin) {
        if (requestOrigin == null) {
            return false;
        }
        final LocaleItem localeItem = AppData.getAppData().countryData;
        String localeUrl = localeItem.getEshopUrl();
        if (localeUrl.startsWith("/")) {
            localeUrl = "http://" + localeItem.getEshopHost() + localeUrl;
        }
        try {
            final String originHost = new URI(requestOrigin).getHost();
            final String eshopHost = new URI(localeUrl).getHost();
            if (originHost == null || eshopHost == null) {
                return false;
            }
            final String originDomain = Utils.getGlobalDomain(originHost);
            return originDomain != null && originDomain.equals(Utils.getGlobalDomain(eshopHost));
        } catch (URISyntaxException e) {
            return false;
        }
    }

    @Override
    public void onStart() {
        Timber.d("onStart: ");
        super.onStart();
        // Registering here and unregistering in onStop means MessageEvents reach onEvent only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");

        // Nothing has been loaded yet, so there is no page to refresh or re-authenticate.
        if (webView == null || webView.getUrl() == null)
            return;

        // update
        this.mUrl =  webView.getUrl();

        Timber.d("onResume: webView.getUrl: %s", this.mUrl);

        // For this country type, each resume of a logged-in user reloads the current page through
        // the OAuth entry point with a fresh token.
        if (AppData.getAppData().countryData.getCountryType().equals("A") && AppData.getAppData().isLoggedIn()) {
            loadUrlWithValidToken();
        }
    }

    @Override
    public void onStop(){
        Timber.d("onStop: ");
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");
        // The page name is reset to ".shop" every time the back stack changes.
        webtrekkTrackPage();
    }

    private void webtrekkTrackPage() {
        mAnalytics.setPageName(".shop");
    }


    @Override
    public boolean handleBackButton() {
        Timber.d("handleBackButton");
        // Back first walks the WebView's history; returning false leaves the press to the caller.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * EventBus delivers MessageEvent here by the onEvent method name. Any message not listed falls
     * into default, which only resets the title from mUrl.
     */
    public void onEvent(MessageEvent event) {
        Timber.d("onEvent: received event.message: " + event.message);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        switch(event.message) {
            case "de.wysiwyg.esprit.insideCheckout":
                Timber.d("onEvent: insideCheckout");
                // show checkout title
                updateTitle(getString(R.string.header_checkout));
                break;
            case "de.wysiwyg.esprit.checkoutThankYouReached":
                Timber.d("onEvent: checkoutThankYouReached");
                // update badge
                mBasketUpdateService.updateBasket(0);
                break;
            case "de.wysiwyg.esprit.outsideCheckout":
                Timber.d("onEvent: outsideCheckout");
                // Restores the margins captured in onCreateView, which undoes the top offset set
                // by insideGames.
                mlp.setMargins(mlp.leftMargin, originalTopMargin, mlp.rightMargin, originalBottomMargin);
                webView.setLayoutParams(mlp);
                // reset title
                updateTitle(getTitleFromUrl());
                // reset tabbar
                EventBus.getDefault().post(BottomBarNavigationWidget.Tab.BASKET);
                break;
            case "de.wysiwyg.esprit.insideGames":
                Timber.d("onEvent: insideCheckout");
                // 50 dp converted to pixels, e.g. density 2.0 gives 100 px of top margin, with the
                // bottom margin removed.
                int px = (int) (50 * context.getResources().getDisplayMetrics().density);
                mlp.setMargins(mlp.leftMargin, px, mlp.rightMargin, 0);
                webView.setLayoutParams(mlp);
                break;
            default:
                Timber.d("onEvent: unknown event");
                //reset title
                updateTitle(getTitleFromUrl());
        }
    }

    /**
     * load URL in webView
     *
     * @param url url to load
     */
    private void loadWebViewWithURL(String url) {
        Timber.d("loadWebViewWithURL: "+url);
        // mUrl must be set before the token branch, because its asynchronous callback reads
        // this.mUrl and not the url argument.
        this.mUrl = url;
        if (AppData.getAppData().countryData.getCountryType().equals("A") && AppData.getAppData().isLoggedIn()) {
            loadUrlWithValidToken();
        } else {
            loadRequest(url);
        }
    }

    private void loadUrlWithValidToken() {
        Timber.d("loadUrlWithValidToken: %s", mOAuthRepository);
        // The subscription is handed to handleDisposable. On success the page loads through the
        // OAuth entry point; if fetching the token fails, the plain URL is still loaded without a
        // token.
        this.handleDisposable(mOAuthRepository
                .getValidAccessToken()
                .compose(new AndroidComposedScheduler().scheduleSingle())
                .subscribe(
                        token -> this.loadRequestWithToken(token, this.mUrl),  //success
                        throwable -> this.loadRequest(this.mUrl)
                ));
    }

    /**
     * load request to webView
     *
     * @param url url to load
     */
    private void loadRequestWithToken(String token, String url) {
        // Login is checked again on user storage; if the user is not logged in, the token is not
        // used and the URL loads plainly.
        if(!mUserStorage.isLoggedIn()) {
            Timber.d("oAuthContext access token is empty!!!");
            loadRequest(url);
        } else {
            try {
                url = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // everything fine, continue without encoding
            }

            final AppData appData = AppData.getAppData();
            final String localeHostname;
            // The OAuth host comes from the country data, with a fixed host used when AppData is
            // null.
            if (appData != null) {
                localeHostname = appData.countryData.getOauthHost();
            } else {
                localeHostname = "app.example";
            }

            // add accessToken directly
            String tmpUrl = "https://" + localeHostname + "/oauthv2/entrypoint?";
            tmpUrl += "access_token=" + token;
            tmpUrl += "&";
            tmpUrl += "redirect_uri=" + url;

            Timber.d("oAuthContext tmpURL redirect_uri: "+ url);

            // call loadRequest now
            Timber.d("oAuthContext loadRequestWithToken: " + url);
            loadRequest(tmpUrl);
        }
    }

    private void loadRequest(String url) {
        Timber.d("oAuthContext loadRequest");
        // If the URL cannot be parsed, cookie_url stays empty. For an entry-point URL the cookies
        // go to the OAuth host's domain, not the target's.
        String cookie_url = "";
        try {
            cookie_url = Utils.getGlobalDomain(new URI(url).getHost());
        } catch (URISyntaxException e) {
            // uri is not valid
        }
        Timber.d("cookie_url: " + cookie_url);

        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(cookie_url, "appaccess=1;");
        cookieManager.setCookie(cookie_url, "policy=1;");
        webView.loadUrl(url);
    }

    class MyJavaScriptInterface {

        @JavascriptInterface
        public void showHTML(String html) {
            Timber.d("showHTML: " + html);
        }

        @JavascriptInterface
        public void extractNavId(String naviId) {
            Timber.d("extractNaviId: navigationId: " + naviId);
            AppData.getAppData().naviId = naviId;
        }
    }

}
