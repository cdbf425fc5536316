/*
 * Loads bitmaps by URL through AQuery. It first tries AQuery's cache and otherwise requests the
 * image over the network, sending default parameters plus a request name, country and language.
 * The parameter repository is field-injected through the app component in the constructor, so it
 * is set before any load. Results reach the caller through ImageLoadedCallback: directly on a
 * cache hit, or later from AQuery's callback.
 */
package com.esprit.espritapp.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.esprit.espritapp.App;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Image loading service, based on AQuery library
 */
public class ImageService {

    private final Context mContext;
    /**
     * Set by the inject call in the constructor, not passed as a constructor argument.
     */
    @Inject DefaultParamsRepository mParamsRepository;
    /**
     * Sent as the "request" parameter and shown in the log lines.
     */
    private final String mRequestName;

    public interface ImageLoadedCallback {
        void onLoaded(Bitmap bitmap);
    }

    public ImageService(Context context, String requestName) {
        mContext = context;
        mRequestName = requestName;
        // Without this call mParamsRepository stays null and loadBitmapFromNetwork fails when it
        // reads the default parameters.
        App.getAppComponent().inject(this);
    }

    public Bitmap getCachedImage(String url) {
        Timber.d("Getting cached image %s, url %s" , mRequestName, url);
        return new AQuery(mContext).getCachedImage(url);
    }

    public void loadBitmap(String url, String country, String lang, ImageLoadedCallback ilcb) {
        // On a cache hit the callback runs at once and no network request is made.
        Bitmap bitmap = getCachedImage(url);
        if (bitmap != null) {
            Timber.d("Image found in cache");
            ilcb.onLoaded(bitmap);
            return;
        }
        loadBitmapFromNetwork(url, country, lang, ilcb);
    }

    public void loadBitmapFromNetwork(String url, String country, String lang, final ImageLoadedCallback ilcb) {
        AQuery aq = new AQuery(mContext);
        Timber.d("Loading from network: %s, %s", mRequestName, url );
        // The three entries below are added to the map returned by the repository and replace any
        // existing entries with the same keys.
        Map<String, Object> params = mParamsRepository.getDefaultObjectParams();
        params.put("request", mRequestName);
        params.put("country", country);
        params.put("lang", lang);
        Timber.d("params: " + params);
        // Cached in memory and on disk for one day
        AjaxCallback<Bitmap> ajaxCallback = new AjaxCallback<Bitmap>() {
            @Override
            public void callback(String url, Bitmap bitmap, AjaxStatus status) {
                Timber.d("Callback: %s", mRequestName);
                // status is not checked, so the callback gets whatever bitmap AQuery hands over.
                ilcb.onLoaded(bitmap);
            }
        }.type(Bitmap.class).url(url).params(params).memCache(true).fileCache(true).expire(DateUtils.DAY_IN_MILLIS);
        // Starts the request and returns before the callback has run.
        aq.ajax(ajaxCallback);
    }
}
