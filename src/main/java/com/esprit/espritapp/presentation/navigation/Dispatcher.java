/*
 * Routes incoming links and in-app navigation requests to screens of the main activity. Launch
 * intents enter through handleDeepLinkUrl. For app-scheme links it stores a campaign parameter,
 * and other links go through handleUniversalLink. Both paths end in handleNavigationAction, the
 * single entry point that splits a URL into a base and query parameters and picks a handler by
 * scheme. App-scheme URLs are resolved to Deeplink values and passed to the large switch in
 * handleNavigation, which chooses between the fragment navigator, the activity navigator and the
 * bottom bar. The bottom bar is optional and set after construction, so every tab selection checks
 * it for null first.
 */
package com.esprit.espritapp.presentation.navigation;

import android.content.Intent;
import android.net.Uri;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.domain.model.StoriesNavItem;
import com.esprit.espritapp.domain.repository.TrackingRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager.Deeplink;
import com.esprit.espritapp.presentation.utils.UrlUtils;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;

import dagger.internal.Preconditions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Holds no navigation state beyond the bottom bar reference; each request is served by delegating
 * to the injected navigators, services and storage.
 */
public class Dispatcher {

    /**
     * Query parameter read from app-scheme launch links; the constant below is the format used to
     * store it, so a link carrying camp=summer is saved as the string camp=summer.
     */
    private static final String CAMP_PARAM = "camp";
    private static final String CAMP_PARAM_TO_STORE = CAMP_PARAM + "=%s";

    private final MainActivity mActivity;
    private final Navigator mNavigator;
    private final ActivityNavigator mActivityNavigator;
    private final BasketUpdateService mBasketUpdateService;
    private final DeeplinkManager mDeeplinkManager;
    private final UserStorage mUserStorage;
    private final StoriesNavigationTree mStoriesNavTree;
    private final InitializationService mInitializationService;
    /**
     * Null until setBottomBar is called; each use below is guarded, so navigation still works
     * without a tab bar, only without the tab highlight.
     */
    private BottomBarNavigationWidget mBottomBar;

    private TrackingRepository mTrackingRepository;

    /**
     * Fails fast through checkNotNull if any collaborator is missing; only the bottom bar may be
     * absent, and it is supplied later.
     */
    public Dispatcher(
            MainActivity activity,
            Navigator navigator,
            ActivityNavigator activityNavigator,
            BasketUpdateService basketUpdateService,
            DeeplinkManager deeplinkManager,
            UserStorage userStorage,
            StoriesNavigationTree storiesNavTree,
            InitializationService initializationService,
            TrackingRepository trackingRepository) {
        mActivity = Preconditions.checkNotNull(activity);
        mNavigator = Preconditions.checkNotNull(navigator);
        mActivityNavigator = Preconditions.checkNotNull(activityNavigator);
        mBasketUpdateService = Preconditions.checkNotNull(basketUpdateService);
        mDeeplinkManager = Preconditions.checkNotNull(deeplinkManager);
        mUserStorage = Preconditions.checkNotNull(userStorage);
        mStoriesNavTree = Preconditions.checkNotNull(storiesNavTree);
        mInitializationService = Preconditions.checkNotNull(initializationService);
        mTrackingRepository = Preconditions.checkNotNull(trackingRepository);
    }

    /**
     * May also be given null, after which navigation skips every tab selection.
     */
    public void setBottomBar(BottomBarNavigationWidget bottomBar) {
        mBottomBar = bottomBar;
    }

    /**
     * @param intent intent with url information
     * @return true in case of url found in the intent, false otherwise
     */
    public boolean handleDeepLinkUrl(Intent intent) {

        // Returns true whenever the intent carries a data string, even if getData turns out null
        // and nothing opens; false only means the intent had no URL at all.
        String url = intent.getDataString();
        if (url == null) return false;

        Timber.d("onStart: url:" + url);
        // The app scheme is matched case-sensitively here; every other URL, including http and
        // https, goes to universal link handling.
        if (url.startsWith("esprit://")) {
            // The campaign parameter is saved before navigation, so tracking has it even if the
            // link resolves to no screen.
            storeCampParameter(url);

            Timber.d("onStart: with deeplink");
            // open deep link
            Uri uri = intent.getData();
            if (uri != null) {
                // stop reopening the same url all the time
                intent.setData(null);

                Timber.d("onStart: data:" + uri);
                String tmpUrl = uri.toString();

                // Goes through the public entry so the query parameters become user info and the
                // scheme switch picks the app-scheme handler.
                handleNavigationAction(tmpUrl);
            }
        } else {
            Timber.d("onStart: with universal link");
            // open universal link
            Uri uri = intent.getData();
            if (uri != null) {
                // stop reopening the same url all the time
                intent.setData(null);

                // Known web hosts are mapped to app-scheme actions there; unknown hosts open
                // nothing.
                handleUniversalLink(uri);
            }
        }

        return true;
    }

    // region handle navigation
    private void handleNavigation(Uri uri, Map<String, String> userInfo) {
        // The manager may return several deeplinks for one URI, each handled in order with the
        // same user info map; an IllegalArgumentException means the URI is no deeplink and nothing
        // opens.
        List<Deeplink> deeplinks;
        try {
            deeplinks = mDeeplinkManager.parseDeeplink(uri);
        } catch (IllegalArgumentException e) {
            Timber.d("tried to parse non-deeplink");
            return;
        }
        if (deeplinks.size() > 0) {
            for (Deeplink deeplink : deeplinks) {
                handleNavigation(deeplink, userInfo);
            }
        } else {
            try {
                // When the manager finds nothing, the authority alone is parsed as a Deeplink
                // name, so an app-scheme URL with authority shop is tried as that name; an unknown
                // name is only logged.
                Deeplink deeplink = Deeplink.parse(uri.getAuthority());
                handleNavigation(deeplink, userInfo);
            } catch (IllegalArgumentException e) {
                Timber.d("tried to parse non-deeplink");
            }
        }
    }

    /**
     * Opens the screen for one deeplink. userInfo holds the query parameters and may be null for
     * direct calls; origin is read once, stays empty when absent, and is forwarded to the screens
     * that take it.
     */
    private void handleNavigation(DeeplinkManager.Deeplink link, Map<String, String> userInfo) {

        String origin = "";
        if (userInfo != null && userInfo.containsKey("origin")) {
            origin = userInfo.get("origin");
        }

        // This first switch handles LOOKBOOK only; the second switch has no LOOKBOOK case, so a
        // lookbook link does nothing further after this block.
        switch (link) {
            case LOOKBOOK:
                if (userInfo != null && userInfo.containsKey("url")) {
                    String url = userInfo.get("url");

                    try {
                        String decodeUrl = URLDecoder.decode(url, "UTF-8");
                        // The decoded URL is written back into the shared map, so later deeplinks
                        // handled with the same map see the decoded value; on an encoding error
                        // the raw value stays and is still opened.
                        userInfo.put("url", decodeUrl);
                    } catch (UnsupportedEncodingException e) {
                        Timber.e(e, "Error encoding lookbook url");
                    }

                    String resultUrl = userInfo.get("url");
                    mActivityNavigator.openLookbook(mActivity, resultUrl);
                } else {
                    // without a url the lookbook falls back to the start page
                    if (mBottomBar != null) mBottomBar.selectFirstTab();
                    mNavigator.openStartPage();
                }
                break;
        }

        String query = null;
        switch (link) {
            case START:
            case INSPIRATION:
            case BRANDS:
                if (mBottomBar != null) mBottomBar.selectFirstTab();
                mNavigator.openStartPage();
                break;

            case CATEGORIES:
            case OCM:
                if (mBottomBar != null) mBottomBar.selectCategoryTab();

                // Without a naviid parameter the category page is opened with null.
                query = null;
                if (userInfo != null) {
                    if (userInfo.containsKey("naviid")) {
                        query = userInfo.get("naviid");
                    }
                }
                mNavigator.openCategoryPage(query);
                break;

            case SCANNER:
            case SCAN_AND_SHOP:
                if (mBottomBar != null) mBottomBar.selectScanTab();

                mNavigator.openScannerWithPermissionCheck();
                break;

            case CART_COUNTER:
                if (userInfo != null) {
                    if (userInfo.containsKey("items")) {
                        String countItems = userInfo.get("items");
                        int items;

                        try {
                            // A non-numeric value is treated as 0, so items=abc updates the basket
                            // to zero; a missing items key leaves the basket untouched.
                            items = Integer.parseInt(countItems);
                        } catch (NumberFormatException e) {
                            items = 0;
                        }

                        // call update method
                        mBasketUpdateService.updateBasket(items);
                    }
                }
                break;

            case BASKET:
            case CART:
                if (mBottomBar != null) mBottomBar.selectBasketTab();
                // An alternate e-shop configured for the country replaces the native basket with a
                // web view, after the basket tab has already been highlighted.
                if (mUserStorage.getCountryData().hasAlternateEshop()) {
                    mActivityNavigator.openAlternateEShopWebView(mActivity);
                } else {
                    mNavigator.openBasketScreen();
                }
                break;

            case MY_ACCOUNT:
                if (mBottomBar != null) mBottomBar.selectMyAccountTab();
                mNavigator.openMyAccountScreen();
                break;

            case SHOP:
                Timber.d("handleDeeplink: shop");

                // Precedence for the shop link is the alternate e-shop first, then a parseable
                // naviid, then a url parameter, then the last visited e-shop URL. With none of
                // these, nothing opens.
                if (mUserStorage.getCountryData().hasAlternateEshop()) {
                    mActivityNavigator.openAlternateEShopWebView(mActivity);
                } else {
                    query = "";
                    if (userInfo != null && userInfo.containsKey("url")) {
                        query = userInfo.get("url");
                        // Query parameters reach this point undecoded, so only values that still
                        // hold percent escapes are decoded; for example a%2Fb becomes a/b.
                        if (query.contains("%")) {
                            try {
                                query = URLDecoder.decode(query, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                Timber.e(e);
                            }
                        }
                    }

                    Timber.d("getEShopLastVisitedUrl: " + AppData.getAppData().getEShopLastVisitedUrl());

                    // a navigation id opens the category overview
                    long naviId = -1;
                    boolean hasNavId = false;
                    if (userInfo != null && userInfo.containsKey("naviid")) {
                        try {
                            // The value is trimmed first, so a padded id still parses; a value
                            // that fails leaves hasNavId false, and the url branch below is tried
                            // instead.
                            naviId = Long.parseLong(userInfo.get("naviid").trim());
                            hasNavId = true;
                        } catch (NumberFormatException e) {
                            Timber.e(e, "Invalid navigation id");
                        }
                    }
                    if (hasNavId) {

                        if (mBottomBar != null) {
                            mBottomBar.selectCategoryTab();
                            mBottomBar.navigateToCategoryTab();
                        }

                        mActivityNavigator.openCategoryOverviewPage(mActivity, naviId);
                    } else if (!query.equals("")) {
                        // The country data decides whether the URL is a search view; search
                        // results get the title parameter, which is null when the map lacks that
                        // key.
                        boolean isSearchView = UrlUtils.isSearchView(mUserStorage.getCountryData(), query);

                        if (isSearchView) {
                            String title = userInfo != null ? userInfo.get("title") : "";
                            mNavigator.openSearchResults(query, origin, title);
                        } else {
                            mNavigator.openEShopWebView(query, origin);
                        }
                    } else if (!AppData.getAppData().getEShopLastVisitedUrl().equals("")) {
                        mNavigator.openEShopWebView(AppData.getAppData().getEShopLastVisitedUrl());
                    }
                }
                break;

            case NEWSLETTER:
                mNavigator.openNewsletter(origin);
                break;

            case STOREFINDER:
                query = "";
                if (userInfo != null && userInfo.containsKey("retail")) {
                    query = userInfo.get("retail");
                }
                mNavigator.openStorefinder(query);
                break;

            case LOGIN:
                // The My Account deeplink is passed as the page to navigate to after login.
                mActivityNavigator.openLoginPage(mActivity, mDeeplinkManager.parseDeeplink(Deeplink.MY_ACCOUNT).toString());
                break;

            case PASSWORD_FORGOTTEN:
                // A logged-in user is sent to My Account instead; otherwise the username parameter
                // is passed on and may be null.
                if (mUserStorage.isLoggedIn()) {
                    mNavigator.openMyAccountScreen();
                } else {
                    mActivityNavigator.openPWForgottenPage(mActivity, userInfo.get("username"));
                }
                break;

            case REGISTRATION:
                if (mUserStorage.isLoggedIn()) {
                    mNavigator.openMyAccountScreen();
                } else {
                    mActivityNavigator.openRegistrationPage(mActivity);
                }
                break;

            case MY_ORDERS:
                // Logged-out users get the login page with this same deeplink as the target, the
                // pattern also used by MY_DATA, E_POINTS, CALCULATOR and CONVERTVOUCHER.
                if (mUserStorage.isLoggedIn()) {
                    mActivityNavigator.openMyOrders(mActivity);
                } else {
                    String pageToNavigate = mDeeplinkManager.parseDeeplink(Deeplink.MY_ORDERS).toString();
                    mActivityNavigator.openLoginPage(mActivity, pageToNavigate);
                }
                break;

            case SPECIALS:
                // Without an id parameter the specials screen is opened with null.
                if (userInfo != null && userInfo.containsKey("id")) {
                    String specialId = userInfo.get("id");
                    mNavigator.openSpecials(specialId, origin);
                } else {
                    mNavigator.openSpecials(null, origin);
                }
                break;

            case PRECARD:
                mActivityNavigator.openPrecard(mActivity);
                break;

            case BENEFITS:
                mActivityNavigator.openBenefits(mActivity);
                break;

            case FEEDBACK:
                mActivityNavigator.openFeedback(mActivity);
                break;

            case MY_DATA:
                if (mUserStorage.isLoggedIn()) {
                    mNavigator.openMyData(origin);
                } else {
                    mActivityNavigator.openLoginPage(mActivity, mDeeplinkManager.parseDeeplink(Deeplink.MY_DATA).toString());
                }
                break;

            case SETTINGS:
                mNavigator.openSettings(origin);
                break;

            case DEV_SETTINGS:
                mNavigator.openDevSettings();
                break;

            case IMPRINT:
                mNavigator.openImprint();
                break;

            case DATA_PROTECTION:
                mActivityNavigator.openDataProtection(mActivity);
                break;

            case WITHDRAWAL:
                mNavigator.openWithdrawal();
                break;

            case TERMS_AND_CONDITIONS:
                mActivityNavigator.openTermsAndConditions(mActivity);
                break;

            case SHARE:
                mActivityNavigator.openShare(mActivity);
                break;

            case E_POINTS:
                if (mUserStorage.isLoggedIn()) {
                    mNavigator.openMyEpoints(origin);
                } else {
                    String pageToNavigate = mDeeplinkManager.parseDeeplink(Deeplink.E_POINTS).toString();
                    mActivityNavigator.openLoginPage(mActivity, pageToNavigate);
                }
                break;

            case CALCULATOR:
                if (mUserStorage.isLoggedIn()) {
                    mNavigator.openEpointsCalculator(origin);
                } else {
                    String pageToNavigate = mDeeplinkManager.parseDeeplink(Deeplink.CALCULATOR).toString();
                    mActivityNavigator.openLoginPage(mActivity, pageToNavigate);
                }
                break;

            case CONVERTVOUCHER:
                if (mUserStorage.isLoggedIn()) {
                    mNavigator.openConvertVoucher(origin);
                } else {
                    String pageToNavigate = mDeeplinkManager.parseDeeplink(Deeplink.CONVERTVOUCHER).toString();
                    mActivityNavigator.openLoginPage(mActivity, pageToNavigate);
                }
                break;

            case LIVECHAT:
                mNavigator.openLiveChat();
                break;

            case EXTERNAL:
                mNavigator.openExternalWebView(userInfo.get("url"));
                break;

            case CUSTOMER_SERVICE:
                mNavigator.openCustomerService(origin);
                break;

            case FAQ:
                mNavigator.openFAQ(origin);
                break;

            case TERMS_OF_SERVICE:
                mNavigator.openTermsOfService();
                break;

            case CONTACT_FORM:
                mNavigator.openContactForm();
                break;


            case STORIES:

                // All three values default to empty when their keys are absent, so the equals
                // checks below compare against empty strings.
                String campaignUrl = "";
                String target = "";
                String title = "";
                if (userInfo != null) {
                    if (userInfo.containsKey("url")) {
                        campaignUrl = userInfo.get("url");
                    }

                    if (userInfo.containsKey("target")) {
                        target = userInfo.get("target");
                    }

                    if (userInfo.containsKey("title")) {
                        title = userInfo.get("title");
                    }
                }

                // A missing title is taken from the first stories item, even when the link brings
                // its own url.
                if (mStoriesNavTree.hasItems()) {
                    StoriesNavItem tmpItem = mStoriesNavTree.getItem(0);
                    Timber.d("tmpItem: " + tmpItem.toString());
                    if (tmpItem.hasUrl()) {
                        if (title.equals("")) {
                            title = tmpItem.getName();
                        }
                    }
                }

                if (campaignUrl.equals("")) {

                    // without a url the first stories item is used
                    if (mStoriesNavTree.hasItems()) {
                        StoriesNavItem tmpItem = mStoriesNavTree.getItem(0);
                        Timber.d("tmpItem: " + tmpItem.toString());
                        if (tmpItem.hasUrl()) {
                            campaignUrl = tmpItem.getUrl();
                            target = tmpItem.getTarget();
                            title = tmpItem.getName();
                        }
                    }
                }

                // Nothing opens if neither the link nor the stories tree provides a URL.
                if (!campaignUrl.equals("")) {

                    // Targets _blank or blank open through the activity navigator; any other
                    // target, including empty, opens inside the app with the title.
                    boolean openInBrowser = target.equals("_blank") || target.equals("blank");
                    if (openInBrowser) {
                        mActivityNavigator.openStories(mActivity, campaignUrl);
                    } else {
                        mNavigator.openStories(campaignUrl, target, title);
                    }
                }
                break;

            case START_RELOAD:
                Timber.d("handleDeeplink: startreload");
                // The cache is cleared before either branch runs, so the deferred link or start
                // page follows the reset.
                mInitializationService.clearCache();

                if (userInfo != null && userInfo.containsKey("deferUrl")) {
                    // deferUrl is re-dispatched through the public entry, so it may use any
                    // supported scheme; its value comes from the raw query and is not decoded
                    // here.
                    handleNavigationAction(userInfo.get("deferUrl"));
                } else {
                    if (mBottomBar != null) {
                        mBottomBar.selectFirstTab();
                    }
                    mNavigator.openStartPage();
                }
                break;
        }
    }
    // endregion

    public void handleNavigationAction(String action, Map<String, String> userInfo) {
        // Central entry for all navigation. The keyboard is hidden first; a null action does
        // nothing else.
        Timber.d("handleNavigationAction:   action: " + action);
        Timber.d("handleNavigationAction: userinfo: " + userInfo);

        mNavigator.hideKeyboard();

        if (action != null) {

            Uri uri = Uri.parse(action);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String queryString = uri.getQuery();

            Timber.d("handleNavigationAction: scheme: " + scheme);
            Timber.d("handleNavigationAction: host: " + host);
            Timber.d("handleNavigationAction: path: " + path);
            Timber.d("handleNavigationAction: queryString: " + queryString);

            // Splitting on '?' by hand keeps the base URL without its query. Only the text between
            // the first and second '?' becomes tmpQueryString, so a URL embedded as a parameter
            // must be percent-encoded, as handleUniversalLink does.
            String[] tmpUrlArr = action.split("\\?");
            Timber.d("handleNavigationAction: tmpUrlArr: " + Arrays.toString(tmpUrlArr));

            String tmpUrl = tmpUrlArr[0];
            Timber.d("handleNavigationAction: tmpUrl: " + tmpUrl);

            String tmpQueryString = "";
            if (tmpUrlArr.length > 1) {
                tmpQueryString = tmpUrlArr[1];
                Timber.d("handleNavigationAction: tmpQueryString: " + tmpQueryString);
            }

            Map<String, String> tmpUserInfo = new HashMap<String, String>();
            if (userInfo != null) {
                // A caller-supplied map is used directly, so the parsed query parameters are added
                // to the caller's map and overwrite keys it already had.
                tmpUserInfo = userInfo;
            }

            // query parameters are added to the user info
            if (!tmpQueryString.equals("")) {
                String[] tmpQueryStringArr = tmpQueryString.split("&");
                for (String s : tmpQueryStringArr) {
                    // Pairs without '=' or with an empty value are skipped, and only the text up
                    // to a second '=' is kept, so a=b=c yields key a with value b. Values stay
                    // percent-encoded.
                    String[] tmpValueArr = s.split("=");
                    if (tmpValueArr.length > 1) {
                        String key = tmpValueArr[0];
                        String value = tmpValueArr[1];
                        Timber.d("handleNavigationAction: key: " + key + " value: " + value);
                        tmpUserInfo.put(key, value);
                    }
                }
            }

            Timber.d("handleNavigationAction: tmpUserInfo: " + tmpUserInfo);

            if (scheme != null) {
                // Scheme matching is case-insensitive, and a URL with no scheme opens nothing.
                // Every handler gets the URL without its query, and the parameters travel in
                // tmpUserInfo.
                switch (scheme.toLowerCase()) {
                    case "esprit":
                        handleNavigation(Uri.parse(tmpUrl), tmpUserInfo);
                        break;
                    case "internal":
                        handleLegacyLink(tmpUrl, tmpUserInfo);
                        break;
                    case "https":
                    case "http":
                        handleExternalLink(tmpUrl, tmpUserInfo);
                        break;
                    default:
                        Timber.d("handleNavigationAction: unsupported link type");
                        break;
                }
            }
        }
    }

    private void storeCampParameter(String url) {
        // Android's Uri decodes the camp value; URLs without it store nothing, and an earlier
        // stored value is left as it was.
        Uri uri = Uri.parse(url);
        Set<String> parameters = uri.getQueryParameterNames();

        if (parameters.contains(CAMP_PARAM)) {
            String campParam = String.format(CAMP_PARAM_TO_STORE, uri.getQueryParameter(CAMP_PARAM));
            Timber.d("camp param to store: %s", campParam);
            mTrackingRepository.saveCampParameter(campParam);
        }
    }

    public void handleNavigationAction(Deeplink deeplink) {
        // Converts the enum to its URL through the manager, so enum and string callers share the
        // same parsing path.
        handleNavigationAction(mDeeplinkManager.parseDeeplink(deeplink).toString(), null);
    }

    public void handleNavigationAction(Deeplink deeplink, Map<String, String> userInfo) {
        handleNavigationAction(mDeeplinkManager.parseDeeplink(deeplink).toString(), userInfo);
    }

    public void handleNavigationAction(String action) {
        handleNavigationAction(action, null);
    }

    // region handle links
    private void handleLegacyLink(String link, Map<String, String> userInfo) {

        Timber.d("handleLegacyLink: link: " + link);
        Timber.d("handleLegacyLink: userInfo: " + userInfo);


        // Maps hosts of the internal scheme onto deeplinks; a null host or one not listed below
        // opens nothing.
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        String queryString = uri.getQuery();


        Timber.d("handleLegacyLink: scheme: " + scheme);
        Timber.d("handleLegacyLink: host: " + host);
        Timber.d("handleLegacyLink: path: " + path);
        Timber.d("handleLegacyLink: queryString: " + queryString);


        // A caller without a map gets a fresh one, so handleNavigation always receives a non-null
        // map from this path.
        Map<String, String> tmpUserInfo = userInfo != null ? userInfo : new HashMap<String, String>();


        if (host != null) {
            switch (host) {
                case "calculator":
                    handleNavigation(Deeplink.CALCULATOR, tmpUserInfo);
                    break;

                case "voucher":
                    handleNavigation(Deeplink.CONVERTVOUCHER, tmpUserInfo);
                    break;

                case "eshop":
                    handleNavigation(Deeplink.SHOP, tmpUserInfo);
                    break;

                case "account":
                    handleNavigation(Deeplink.MY_ACCOUNT, tmpUserInfo);
                    break;

                case "special":
                    // For a path ending in /123 the last segment 123 becomes the id parameter,
                    // overriding any id taken from the query.
                    String usedSpecialId = uri.getLastPathSegment();
                    if (usedSpecialId != null) {
                        tmpUserInfo.put("id", usedSpecialId);
                    }
                    handleNavigation(Deeplink.SPECIALS, tmpUserInfo);
                    break;

                case "my_data":
                    handleNavigation(Deeplink.MY_DATA, tmpUserInfo);
                    break;
            }
        }
    }

    /**
     * Translates web links into app-scheme actions. The two brand hosts route by path prefix, and
     * hosts ending in the shop domain use a fixed path table. Any other host is ignored.
     */
    private void handleUniversalLink(Uri uri) {

        String host = uri.getHost();
        String path = uri.getPath();

        Timber.d("handleUniversalLink: uri: " + uri);

        if (host != null) {

            if (host.equals("www.brand.example") ||
                    host.equals("www.brand-aas.example")
            ) {

                if (host.equals("www.brand.example")) {
                    Timber.d("handleUniversalLink: handle Wysiwyg links");
                } else {
                    Timber.d("handleUniversalLink: handle Brand AAS links");
                }

                // Two fixed prefixes go to the store finder and stories; any other path is wrapped
                // whole into a stories link.
                if (path.startsWith("/mobile/storefinder")) {
                    executeIncomingAction("esprit://storefinder");
                } else if (path.startsWith("/mobile/imperfect")) {
                    executeIncomingAction("esprit://stories");
                } else {

                    // any other link is opened as stories page
                    String tmpUrl = "";
                    try {
                        // The full link is percent-encoded so its own '?', '&' and '=' survive the
                        // split in handleNavigationAction and arrive as one url value. If encoding
                        // fails the url is empty, and STORIES falls back to the first stories
                        // item.
                        tmpUrl = URLEncoder.encode(uri.toString(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        Timber.e(e);
                    }
                    executeIncomingAction("esprit://stories" + "?origin=&title=&target=&url=" + tmpUrl);
                }

            } else if (host.endsWith("brand-se.example")) {
                //region handle universal links from the swedish shop

                if (path.equals("") || path.equals("/")) {
                    executeIncomingAction("esprit://start");

                } else if (path.startsWith("/herrmode")) {
                    // These naviid values are fixed ids handed to the category page unchanged.
                    executeIncomingAction("esprit://ocm?naviid=105");

                } else if (path.startsWith("/dammode")) {
                    executeIncomingAction("esprit://ocm?naviid=8");

                } else if (path.startsWith("/barn")) {
                    executeIncomingAction("esprit://ocm?naviid=208");

                } else if (path.startsWith("/sale")) {
                    executeIncomingAction("esprit://ocm?naviid=1");

                } else if (path.startsWith("/home")) {
                    executeIncomingAction("esprit://ocm?naviid=7857");

                } else if (path.startsWith("/varukorg")) {
                    executeIncomingAction("esprit://cart");

                } else if (path.startsWith("/inloggning")) {
                    executeIncomingAction("esprit://myaccount");

                } else if (path.startsWith("/feedbackformulaer")) {
                    executeIncomingAction("esprit://feedback");

                } else if (path.startsWith("/kontaktoeversikt")) {
                    executeIncomingAction("esprit://customerservice");

                } else {
                    String tmpUrl = "";

                    // map the web host to the app host
                    if (host.startsWith("www.")) {
                        tmpUrl = uri.toString().replace("://www.", "://app.");
                    } else if (host.startsWith("m.")) {
                        tmpUrl = uri.toString().replace("://m.", "://app.");
                    } else if (host.startsWith("sta-m.")) {
                        tmpUrl = uri.toString().replace("://sta-m.", "://app.");
                    }

                    Timber.d("handleUniversalLink: incomingUrl: " + tmpUrl);

                    if (tmpUrl.equals("")) {
                        //region open in default browser
                        Timber.d("open in browser: " + uri.toString());
                        // Hosts without a known prefix are handed to the external browser instead
                        // of the app.
                        mActivityNavigator.openBrowser(mActivity, uri);

                        //endregion
                    } else {
                        //region open in app

                        String encodedUrl = "";
                        try {
                            // Encoding keeps the link's own query intact as one url parameter; the
                            // SHOP case later decodes it because it contains percent escapes, then
                            // chooses between search results and the e-shop web view.
                            encodedUrl = URLEncoder.encode(tmpUrl, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            Timber.e(e);
                        }

                        tmpUrl = "esprit://shop" + "?url=" + encodedUrl;

                        Timber.d("opening tmpUrl: " + tmpUrl);
                        executeIncomingAction(tmpUrl);
                        //endregion
                    }
                }
                //endregion
            }
        }
    }

    private void executeIncomingAction(String url) {
        Timber.d("executeIncomingAction: url: " + url);
        // Re-enters the public entry with no user info, so each translated link starts with a
        // fresh parameter map.
        handleNavigationAction(url);
    }

    private void handleExternalLink(String link, Map<String, String> userInfo) {

        Timber.d("handleExternalLink: link: " + link);
        Timber.d("handleExternalLink: userInfo: " + userInfo);

        // The link arrives with its query already removed by handleNavigationAction, and the
        // parameters in userInfo are only logged, so the web view opens the base URL; a link with
        // no host opens nothing.
        Uri uri = Uri.parse(link);
        String host = uri.getHost();
        if (host != null) {
            mNavigator.openEShopWebView(link);
        }
    }
    // endregion
}
