package com.esprit.espritapp.browser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.models.AppData;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * WebViewClient that handles the page loading events and the custom url schemes of the WebView
 * <p>
 */
public class AppBrowserWebViewClient extends WebViewClient {
    private final View rl_loading_view;
    private Activity activity = null;
    private AppBrowserFragment fragment = null;

    public AppBrowserWebViewClient(
            Activity activity,
            AppBrowserFragment fragment,
            View rl_loading_view) {
        super();
        this.activity = activity;
        this.fragment = fragment;
        this.rl_loading_view = rl_loading_view;
    }

    /**
     * Every non-null url returns true because each branch either handles it or loads it itself.
     * Only a null url returns false, leaving the load to the WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Timber.d("shouldOverrideUrlLoading: url: " + url);
        boolean result = false;

        String scheme = null;
        String host = null;
        String path = null;
        String queryString = null;
        Uri uri = null;

        if (url != null) {
            uri = Uri.parse(url);
            scheme = uri.getScheme();
            host = uri.getHost();
            path = uri.getPath();
            queryString = uri.getQuery();
            Timber.d("shouldOverrideUrlLoading: scheme: " + scheme);
            Timber.d("shouldOverrideUrlLoading: host: " + host);
            Timber.d("shouldOverrideUrlLoading: path: " + path);
            Timber.d("shouldOverrideUrlLoading: queryString: " + queryString);

            // Pairs are split on '&' and then '=', and values are not URL-decoded. A pair with no
            // value is dropped, so "a=" is skipped. "a=b=c" stores only "b", and a repeated key
            // keeps its last value.
            Map<String, String> tmpUserInfo = new HashMap<>();
            if (queryString != null) {
                String[] queryParams = queryString.split("&");
                for (Integer i = 0; i < queryParams.length; i++) {
                    String[] params = queryParams[i].split("=");
                    if (params.length > 1) {
                        String key = params[0];
                        String value = params[1];
                        Timber.d("handleNavigationAction: key: " + key + " value: " + value);
                        tmpUserInfo.put(key, value);
                    }
                }
            }
            Timber.d("handleNavigationAction: tmpUserInfo: " + tmpUserInfo);

            // check if esprit scheme
            if (scheme != null && scheme.equals("esprit")) {
                if (url.startsWith("esprit://shop")) {
                    // Set after parsing, so it overrides any "origin" query param. The cast
                    // requires the activity to be a MainActivity and throws otherwise.
                    tmpUserInfo.put("origin", "stories");
                    ((MainActivity) this.activity).handleNavigationAction("esprit://shop", tmpUserInfo);
                    result = true; // navigation handled
                } else if (url.startsWith("esprit://wysiwygcamera/photo")) {
                    this.fragment.showPictureDialog();
                    result = true; // navigation handled
                } else if (url.startsWith("esprit://wysiwygcamera/video")) {
                    this.fragment.showVideoDialog();
                    result = true; // navigation handled
                } else if (url.startsWith("esprit://wysiwygdownload")) {
                    // check to make sure there is a url param
                    if (tmpUserInfo.containsKey("url")) {
                        // substring all the characters after the url parm in the queryString
                        int startIndex = queryString.startsWith("url=") ? 4 : queryString.indexOf("&url=") + 5;
                        String downloadURL = queryString.substring(startIndex);
                        Timber.d("handleNavigationAction: downloadURL: " + downloadURL);
                        this.fragment.downloadContentDialog(downloadURL);
                        result = true; // navigation handled
                    }
                } else if (url.startsWith("esprit://wysiwyginstagram")) {
                    // check to make sure there is a url param
                    if (tmpUserInfo.containsKey("url")) {
                        // substring all the characters after the url parm in the queryString
                        int startIndex = queryString.startsWith("url=") ? 4 : queryString.indexOf("&url=") + 5;
                        String downloadURL = queryString.substring(startIndex);
                        Timber.d("handleNavigationAction: downloadURL: " + downloadURL);
                        this.fragment.sendToInstagramDialog(downloadURL);
                        result = true; // navigation handled
                    }
                } else if (url.startsWith("esprit://wysiwygexternal")) {
                    // check to make sure there is a url param
                    if (tmpUserInfo.containsKey("url")) {
                        // substring all the characters after the url parm in the queryString
                        int startIndex = queryString.startsWith("url=") ? 4 : queryString.indexOf("&url=") + 5;
                        // Same rule as the download branch: the rest of the query string after
                        // "url=" is used as is.
                        String externalURL = queryString.substring(startIndex);
                        Timber.d("handleNavigationAction: externalUrl: " + externalURL);
                        // open the external url outside of the app
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalURL));
                        this.fragment.startActivity(launchIntent);
                    }
                    // Unlike the download and instagram branches, the link is consumed even when
                    // no url param is present.
                    result = true; // navigation handled
                } else {
                    // Any other esprit link goes to MainActivity. From another activity, CLEAR_TOP
                    // removes activities above an existing MainActivity before it receives the
                    // url.
                    if (this.activity instanceof MainActivity) {
                        ((MainActivity)this.activity).handleNavigationAction(url);
                    } else {
                        // redirect to the MainActivity with the url
                        Intent notificationIntent = new Intent(this.activity, MainActivity.class);
                        notificationIntent.setAction(Intent.ACTION_VIEW);
                        notificationIntent.setData(uri);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.activity.startActivity(notificationIntent);
                    }
                    result = true; // navigation handled
                }
            } else if (scheme != null && scheme.equals("tel")) {
                // open the dialer for phone numbers
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.fragment.startActivity(callIntent);
                view.reload();
                result = true; // navigation handled
            } else {
                // if all else fails load the url in the current WebView
                view.loadUrl(url);
                result = true; // navigation handled
            }
        }

        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Timber.d("onPageStarted: url: " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Timber.d("onPageFinished: url: " + url);
        // save url as last visited url
        AppData.getAppData().setStoriesLastVisitedUrl(url);
        // hide the loading view
        rl_loading_view.setVisibility(View.GONE);
    }

}
