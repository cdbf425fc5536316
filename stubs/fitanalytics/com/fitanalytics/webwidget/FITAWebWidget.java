// Stand-in for the Fit Analytics web widget SDK (not served by Maven Central): the size-advisor widget. There is no Fit Analytics service here, so the widget gets ready but knows no product.
package com.fitanalytics.webwidget;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK loads the Fit Analytics page into the WebView and reports through the handler. This
 * stand-in loads no page: load() reports ready, create() reports init, and every product lookup
 * (recommend, open) fails with a "msg" detail, as the widget does for a product it does not know.
 * Callbacks are posted to the main thread, like the SDK's JavaScript bridge does.
 */
public class FITAWebWidget {

    private static final String TAG = "FITAWebWidget";
    private static final String NO_SERVICE = "Fit Analytics service not available";

    private final WebView mWebView;
    private final FITAWebWidgetHandler mHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mLoaded;
    private WidgetOptions mOptions;

    public FITAWebWidget(WebView webView, FITAWebWidgetHandler handler) {
        mWebView = webView;
        mHandler = handler;
    }

    public boolean load() {
        mLoaded = true;
        mMainHandler.post(() -> mHandler.onWebWidgetReady(this));
        return true;
    }

    public boolean create(String productSerial, WidgetOptions options) {
        if (!mLoaded) {
            return false;
        }
        mOptions = options;
        Log.d(TAG, "create " + productSerial + " " + options);
        mMainHandler.post(() -> mHandler.onWebWidgetInit(this));
        return true;
    }

    public boolean recommend(String productSerial) {
        if (!mLoaded) {
            return false;
        }
        mMainHandler.post(() -> mHandler.onWebWidgetProductLoadError(this, productSerial, noServiceDetails()));
        return true;
    }

    public boolean open(String productSerial) {
        if (!mLoaded) {
            return false;
        }
        mMainHandler.post(() -> mHandler.onWebWidgetLoadError(this, NO_SERVICE));
        return true;
    }

    private static JSONObject noServiceDetails() {
        JSONObject details = new JSONObject();
        try {
            details.put("msg", NO_SERVICE);
        } catch (JSONException e) {
            Log.e(TAG, "details", e);
        }
        return details;
    }
}
