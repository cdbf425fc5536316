/*
 * Routes navigation, page-load and error callbacks from the shop WebView. For each link,
 * shouldOverrideUrlLoading picks one outcome: open a native product screen, let the WebView load a
 * same-host link itself, start an AliPayClient order, handle the custom scheme or tel:, or load
 * the URL in the view with zoom set by the URL. onPageStarted posts checkout, game and basket
 * MessageEvents on the EventBus for e-shop hosts. onPageFinished injects JavaScript, stores the
 * last visited e-shop URL and schedules a Timer that hides the loading overlay on the UI thread.
 * The myTimer field is shared across page loads, so only the latest schedule fires.
 */
package com.esprit.espritapp.eshop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.esprit.espritapp.AlipaySDK.AliPayClient;
import com.esprit.espritapp.App;
import com.esprit.espritapp.MessageEvent;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.esprit.espritapp.presentation.utils.StyleMatcher;
import com.esprit.espritapp.presentation.utils.UrlUtils;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * WebViewClient for the e-shop web view.
 */
public class EShopWebViewClient extends WebViewClient {

    /**
     * Milliseconds the loading overlay stays up after a page finishes. E-shop pages whose URL
     * contains "/order/" wait DELAY_ORDER (3000 ms) instead.
     */
    private static final int DELAY_DEFAULT = 1000;
    private static final int DELAY_ORDER = 3000;
    /**
     * Used to start intents, read assets and run the overlay hide on its UI thread. It is also the
     * AliPayClient callback when it implements PayCallback.
     */
    private Activity activity = null;

    /**
     * Null until the constructor's injection call sets it.
     */
    @Inject BasketUpdateService mBasketUpdateService;
    @Inject ActivityNavigator mActivityNavigator;
    @Inject UserStorage mUserStorage;

    /**
     * Loading overlay, hidden after a page has finished loading
     */
    private View rl_loading_view;

    /**
     * Injection has to run here, before any WebView callback, because the callbacks use the three
     * injected fields.
     */
    public EShopWebViewClient(Activity activity, View rl_loading_view) {
        this.activity = activity;
        this.rl_loading_view = rl_loading_view;

        App.getAppComponent().inject(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = null;
        if (request != null && request.getUrl() != null) {
            url = request.getUrl().toString();
            return shouldOverrideUrlLoading(view, url);
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Timber.d("shouldOverrideUrlLoading: url: " + url);

        // Outside Asia-Pacific, a URL that StyleMatcher recognises opens the native product screen
        // with its style and color ids instead of the web page.
        if (!AppData.getAppData().getCountryData().isAsiaPacific()) {
            final StyleMatcher styleMatcher = new StyleMatcher(url);

            if (styleMatcher.matches()) {
                mActivityNavigator.openSingleProductScreen(
                        activity,
                        styleMatcher.getStyleId(),
                        "",
                        styleMatcher.getColorId(),
                        Analytics.ProductNavigationSource.SEARCH
                );
                return true;
            }
        }

        // A link to the same host as the current page is left to the WebView. This also skips the
        // payment, custom scheme, tel and zoom handling below.
        if (isSameWithIndexHost(url, view.getUrl())) {
            return false;
        }

        if (url != null) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String queryString = uri.getQuery();
            Timber.d("shouldOverrideUrlLoading: scheme: " + scheme);
            Timber.d("shouldOverrideUrlLoading: host: " + host);
            Timber.d("shouldOverrideUrlLoading: path: " + path);
            Timber.d("shouldOverrideUrlLoading: queryString: " + queryString);

            // Splits the query on '&' and then on '='. A pair is kept only if it has a non-empty
            // value, the second token is used as the value, and nothing is URL-decoded. For
            // "tradeNO=7&amount=1.5=x" this gives tradeNO→"7" and amount→"1.5"; a repeated key
            // keeps its last value.
            Map<String, String> tmpUserInfo = new HashMap<>();
            if (queryString != null) {
                String[] params = queryString.split("&");
                for (Integer b = 0; b < params.length; b++) {
                    String param = params[b];
                    String[] pair = param.split("=");
                    if (pair.length > 1) {
                        String key = pair[0];
                        String value = pair[1];
                        Timber.d("shouldOverrideUrlLoading: key: " + key + " value: " + value);
                        tmpUserInfo.put(key, value);
                    }
                }
            }

            //For country type "G", start Alipay SDK for payment when an e-shop page passes a trade number
            final String currentUrl = view.getUrl();
            // The payment path runs only when the page that issued the link is on an e-shop host;
            // the target URL's own host is not checked.
            final String currentHost = TextUtils.isEmpty(currentUrl) ? null : Uri.parse(currentUrl).getHost();
            if (url != null && AppData.getAppData().countryData.getCountryType().equals("G") && isEshopHost(currentHost)) {
                String tradeNO = tmpUserInfo.get("tradeNO");
                String productName = tmpUserInfo.get("productName");
                String productDescription = tmpUserInfo.get("productDescription");
                String amount = tmpUserInfo.get("amount");
                String notifyURL = tmpUserInfo.get("notifyURL");
                Timber.d("#Alipay: tradeNO: " + tradeNO);

                // An order is placed only for a non-empty tradeNO and an activity that implements
                // PayCallback; the other fields may be null. Otherwise the link falls through to
                // the scheme handling.
                if (tradeNO != null && !TextUtils.isEmpty(tradeNO) && activity instanceof AliPayClient.PayCallback) {
                    new AliPayClient((AliPayClient.PayCallback) activity).placeOrder(
                            this.activity,
                            tradeNO,
                            productName,
                            productDescription,
                            amount,
                            notifyURL);
                    return true;
                }
            }

            Timber.d("shouldOverrideUrlLoading: tmpUserInfo: " + tmpUserInfo);

            //we have received custom scheme URL
            if (scheme != null && scheme.equals("esprit")) {
                // Here the query is split only on '=' and read as alternating key and value
                // tokens, so "items=3" sets the basket to 3. A missing or non-numeric items value
                // leaves quantity at 0, because parseInt also throws NumberFormatException on
                // null.
                if (DeeplinkManager.Deeplink.CART_COUNTER.toString().equals(host)) {
                    String params[] = queryString == null ? new String[0] : queryString.split("=");
                    Map<String, String> paramsMap = new HashMap<>();
                    for (int i = 0; i <= params.length - 2; i += 2) {
                        paramsMap.put(params[i], params[i + 1]);
                    }
                    String items = paramsMap.get("items");
                    int quantity = 0;
                    try {
                        quantity = Integer.parseInt(items);
                    } catch (NumberFormatException e) {
                    }
                    mBasketUpdateService.updateBasket(quantity);
                }
                // Every custom-scheme URL is consumed, even one whose host is not the cart
                // counter, so the WebView never tries to load it.
                return true;
            }
            //open DIAL with telephone number
            else if (scheme != null && scheme.equals("tel")) {
                // Hands the tel: URL to the dialer, then reloads the current page.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.activity.startActivity(intent);
                view.reload();
                return true;
            }
            else if (url.contains("netkauf")) {
                Timber.d("shouldOverrideUrlLoading: allowing zoom");
                view.getSettings().setBuiltInZoomControls(true);
                view.getSettings().setSupportZoom(true);
            }
            else {
                Timber.d("shouldOverrideUrlLoading: preventing zoom");
                view.getSettings().setBuiltInZoomControls(false);
                view.getSettings().setSupportZoom(false);
            }
            // Loading the URL explicitly and returning true keeps the navigation inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }
        // Reached only for a null URL.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Timber.d("onPageStarted: url: " + url);

        if (url.contains("netkauf")) {
            Timber.d("onPageStarted: allowing zoom");
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setSupportZoom(true);
        }
        else {
            Timber.d("onPageStarted: preventing zoom");
            view.getSettings().setBuiltInZoomControls(false);
            view.getSettings().setSupportZoom(false);
        }

        final String host = Uri.parse(url).getHost();
        final LocaleItem countryData = AppData.getAppData().countryData;
        // Same host test as isEshopHost, written inline.
        if (host != null && (host.equals(countryData.getEshopHost()) || host.equals("app.shop.example") || host.equals("app-test.shop.example") || host.equals(DevSettings.getDevSettings().getEshopHost()))) {
            // if we're in checkout, post an event for it
            if (url.contains("checkout")) {
                Timber.d("we're in checkout");
                EventBus.getDefault().post(new MessageEvent("de.wysiwyg.esprit.insideCheckout"));
                if (url.contains("checkout/thanks")) {
                    Timber.d("we're in checkout/thanks");
                    EventBus.getDefault().post(new MessageEvent("de.wysiwyg.esprit.checkoutThankYouReached"));
                }
            }
            else if (url.contains("/game-app")) {
                Timber.d("we're in /game-app");
                EventBus.getDefault().post(new MessageEvent("de.wysiwyg.esprit.insideGames"));
            }
            else if (UrlUtils.isBasketView(mUserStorage.getCountryData(), url)) {
                EventBus.getDefault().post(new MessageEvent("de.wysiwyg.esprit.outsideCheckout"));
            }
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        Timber.d("onPageFinished: url: " + url);
        int timer_delay = DELAY_DEFAULT;
        final LocaleItem countryData = AppData.getAppData().countryData;
        String host = Uri.parse(url).getHost();
        if (host != null && (host.equals(countryData.getEshopHost()) || host.equals("app.shop.example") || host.equals("app-test.shop.example") || host.equals(DevSettings.getDevSettings().getEshopHost())) && url.contains("/order/")) {
            //increase timer delay
            timer_delay = DELAY_ORDER;
            Timber.d("increasing timer delay");
        }
        Timber.d("scheduling timer: timer_delay: " + timer_delay);

        // Cancelling the previous Timer keeps only the latest delay. If a normal page and then an
        // order page finish in quick succession, the overlay hides 3000 ms after the second
        // finish.
        if (myTimer != null) {
            myTimer.cancel();
        }

        myTimer = new Timer();
        // The TimerTask runs on the Timer's own background thread, so TimerMethod posts the hide
        // to the UI thread.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }

        }, timer_delay);

        // detect which naviId the page has and pass it to the HtmlViewer JavaScript interface
        Timber.d("detect naviid");
        view.loadUrl("javascript:HtmlViewer.extractNavId(document.body.getAttribute('data-naviid'));");

        Timber.d("h2nObserver: start loading js");

        //add Javascript to check for Item Count in Bag

        InputStream isTest = null;
        try {
            isTest = this.activity.getAssets().open("cartCounter.js");

            InputStreamReader is = new InputStreamReader(isTest, "UTF-8");

            BufferedReader reader = new BufferedReader(is);

            StringBuilder stringBuilder = new StringBuilder();

            // read the script line by line until end of file
            String mLine;
            // readLine strips line terminators. Appending "\n" back stops a // comment in the
            // script from swallowing the following lines once the script is sent as one
            // javascript: URL.
            while ((mLine = reader.readLine()) != null) {
                stringBuilder.append(mLine);
                stringBuilder.append("\n");
            }
            try {
                isTest.close();
            } catch (IOException e) {
                Timber.d("IOException while closing: " + e.getMessage());
            }
            Timber.d("h2nObserver: jsString:: " + stringBuilder.toString());

            // Loading the whole script as a javascript: URL runs it inside the current page.
            view.loadUrl("javascript:" + stringBuilder.toString());
        } catch (FileNotFoundException e) {
            Timber.d("FileNotFoundException: " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Timber.d("UnsupportedEncodingException: " + e.getMessage());
        } catch (IOException e) {
            Timber.d("IOException: " + e.getMessage());
        }

        Timber.d("host: " + host);
        Timber.d("eshop_host: " + AppData.getAppData().countryData.getEshopHost());

        //remember the last visited e-shop page, except entry points
        if (host != null && (host.equals(AppData.getAppData().countryData.getEshopHost()) || host.equals("app.shop.example") || host.equals("app-test.shop.example") || host.equals(DevSettings.getDevSettings().getEshopHost()))) {
            Timber.d("storing last visited url: " + url);
            // URLs containing "entrypoint" are not stored, so the previous last-visited value
            // stays.
            if ((!url.contains("entrypoint"))) {
                AppData.getAppData().setEShopLastVisitedUrl(url);
            }
        }
    }

    /**
     * Shared by successive onPageFinished calls and replaced each time, so at most one hide is
     * pending.
     */
    private Timer myTimer;


    /**
     * One Runnable is reused for every hide posted to the UI thread.
     */
    private final Runnable Timer_Tick = new Runnable() {
        public void run() {
            Timber.d("Timer_Tick");
            hideLoading();
        }
    };

    private void TimerMethod() {
        Timber.d("TimerMethod");
        this.activity.runOnUiThread(Timer_Tick);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // hide loading when loading fails
        Timber.d("url: " + failingUrl + " description: " + description);
        hideLoading();
    }

    private void hideLoading() {
        Timber.d("hideLoading");
        // Changes a view, so it must run on the UI thread; TimerMethod ensures this on the timer
        // path.
        rl_loading_view.setVisibility(View.GONE);
    }

    /**
     * True for the country's e-shop host, the two fixed hosts or the dev-settings e-shop host. The
     * comparison is exact and case-sensitive, and null gives false.
     */
    private boolean isEshopHost(String host) {
        final LocaleItem countryData = AppData.getAppData().countryData;
        return host != null && (host.equals(countryData.getEshopHost()) || host.equals("app.shop.example") || host.equals("app-test.shop.example") || host.equals(DevSettings.getDevSettings().getEshopHost()));
    }

    private boolean isSameWithIndexHost(String url, String currentUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(currentUrl)) {
            return false;
        }
        String indexHost = Uri.parse(currentUrl).getHost();
        Uri uri = Uri.parse(url);
        String toHost = uri != null ? uri.getHost() : null;
        return !TextUtils.isEmpty(toHost) && toHost.equalsIgnoreCase(indexHost);
    }
}
