/*
 * Holds developer overrides for service hosts and feed URLs in one lazily built shared instance,
 * whose fields mirror entries in an injected secure preference store. getDevSettings creates the
 * instance and injects the store, initDevSettings copies each stored entry into memory, and each
 * setter writes the store before updating its field. Getters that take a fallback return the
 * stored value unless it is null or empty, and getBackendUrl moves a URL onto the stored backend
 * host. Fields stay null until initDevSettings runs, so plain getters called before it return
 * null.
 */
package com.esprit.espritapp.dev;

import android.text.TextUtils;

import com.esprit.espritapp.App;
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;

import javax.inject.Inject;

import timber.log.Timber;

public class DevSettings {

    /**
     * The shared instance, created on the first getDevSettings call.
     */
    private static DevSettings devSettings;

    private String _eshopHost;
    private String _oAuthHost;
    private String _websiteHost;
    private String _eshopNavFeedUrl;
    private String _eshopBannerFeedUrl;
    private String _storiesNavFeedUrl;
    private String _storefinderUrl;
    private String _backendHost;

    /**
     * Set by the app component's inject call in getDevSettings; every setter and initDevSettings
     * use it, so they rely on that call having run.
     */
    @Inject
    EspritSecuredPrefs mSecuredPrefs;

    private DevSettings() {
    }


    @Override
    public String toString() {
        return "[" +
                "eshopHost: " + _eshopHost +
                ", oAuthHost: " + _oAuthHost +
                ", websiteHost: " + _websiteHost +
                ", eshopNavFeedUrl: " + _eshopNavFeedUrl +
                ", eshopBannerFeedUrl: " + _eshopBannerFeedUrl +
                ", storiesNavFeedUrl: " + _storiesNavFeedUrl +
                ", storefinderUrl: " + _storefinderUrl +
                ", backendHost: " + _backendHost +
                ", end: \"end\"]";
    }

    /**
     * Synchronized so concurrent first calls build and inject only one instance; it does not load
     * stored values, which needs initDevSettings.
     */
    public static synchronized DevSettings getDevSettings() {
        if (devSettings == null) {
            devSettings = new DevSettings();
            App.getAppComponent().inject(devSettings);
        }
        return devSettings;
    }

    /**
     * Getters
     */
    public String getEshopHost() {
        Timber.d("getEshopHost: " + _eshopHost);
        // Returns the raw field: null before initDevSettings, and an empty string when nothing is
        // stored.
        return _eshopHost;
    }

    public String getOAuthHost() {
        Timber.d("getOAuthHost: " + _oAuthHost);
        return _oAuthHost;
    }

    public String getWebsiteHost() {
        Timber.d("getWebsiteHost: " + _websiteHost);
        return _websiteHost;
    }

    public String getEshopNavFeedUrl() {
        Timber.d("getEshopNavFeedUrl: " + _eshopNavFeedUrl);
        return _eshopNavFeedUrl;
    }

    public String getEshopBannerFeedUrl() {
        Timber.d("getEshopBannerFeedUrl: " + _eshopBannerFeedUrl);
        return _eshopBannerFeedUrl;
    }

    public String getStoriesNavFeedUrl() {
        Timber.d("getStoriesNavFeedUrl: " + _storiesNavFeedUrl);
        return _storiesNavFeedUrl;
    }

    public String getStorefinderUrl() {
        Timber.d("getStorefinderUrl: " + _storefinderUrl);
        return _storefinderUrl;
    }


    public String getEshopHost(String fallback) {
        Timber.d("getEshopHost: " + _eshopHost);
        // A null or empty stored value yields the fallback, so storing an empty string restores
        // the default.
        return storedOrDefault(_eshopHost, fallback);
    }

    public String getOAuthHost(String fallback) {
        Timber.d("getOAuthHost: " + _oAuthHost);
        return storedOrDefault(_oAuthHost, fallback);
    }

    public String getWebsiteHost(String fallback) {
        Timber.d("getWebsiteHost: " + _websiteHost);
        return storedOrDefault(_websiteHost, fallback);
    }

    public String getEshopNavFeedUrl(String fallback) {
        Timber.d("getEshopNavFeedUrl: " + _eshopNavFeedUrl);
        return storedOrDefault(_eshopNavFeedUrl, fallback);
    }

    public String getEshopBannerFeedUrl(String fallback) {
        Timber.d("getEshopBannerFeedUrl: " + _eshopBannerFeedUrl);
        return storedOrDefault(_eshopBannerFeedUrl, fallback);
    }

    public String getStoriesNavFeedUrl(String fallback) {
        Timber.d("getStoriesNavFeedUrl: " + _storiesNavFeedUrl);
        return storedOrDefault(_storiesNavFeedUrl, fallback);
    }

    public String getStorefinderUrl(String fallback) {
        Timber.d("getStorefinderUrl: " + _storefinderUrl);
        return storedOrDefault(_storefinderUrl, fallback);
    }

    /**
     * The given server URL, or the same path on the stored backend host ("scheme://host[:port]").
     */
    public String getBackendUrl(String url) {
        // With null as the default, an unset host comes back as null, which TextUtils.isEmpty
        // treats like empty, so the url is returned unchanged.
        String host = storedOrDefault(_backendHost, null);
        // The pattern matches a lowercase scheme, "://" and everything up to the first slash or
        // question mark, so only scheme and authority are replaced and the path and query are
        // kept; a url whose scheme has uppercase letters does not match and comes back as given.
        return TextUtils.isEmpty(host) ? url : url.replaceFirst("^[a-z]+://[^/?]+", host);
    }

    /**
     * Setters
     */
    public void setEshopHost(String pEshopHost) {
        Timber.d("setEshopHost: " + pEshopHost);
        // Persisted before the field changes, so after the call the store and memory agree; an
        // empty string is stored as is and later reads as unset.
        mSecuredPrefs.put("kEshopHost", pEshopHost);
        _eshopHost = pEshopHost;
    }

    public void setOAuthHost(String pOAuthHost) {
        Timber.d("setOAuthHost: " + pOAuthHost);
        mSecuredPrefs.put("kOAuthHost", pOAuthHost);
        _oAuthHost = pOAuthHost;
    }

    public void setWebsiteHost(String pWebsiteHost) {
        Timber.d("setWebsiteHost: " + pWebsiteHost);
        mSecuredPrefs.put("kWebsiteHost", pWebsiteHost);
        _websiteHost = pWebsiteHost;
    }

    public void setEshopNavFeedUrl(String pEshopNavFeedUrl) {
        Timber.d("setEshopNavFeedUrl: " + pEshopNavFeedUrl);
        mSecuredPrefs.put("kEshopNavFeedUrl", pEshopNavFeedUrl);
        _eshopNavFeedUrl = pEshopNavFeedUrl;
    }

    public void setEshopBannerFeedUrl(String pEshopBannerFeedUrl) {
        Timber.d("setEshopBannerFeedUrl: " + pEshopBannerFeedUrl);
        mSecuredPrefs.put("kEshopBannerFeedUrl", pEshopBannerFeedUrl);
        _eshopBannerFeedUrl = pEshopBannerFeedUrl;
    }

    public void setStoriesNavFeedUrl(String pStoriesNavFeedUrl) {
        Timber.d("setStoriesNavFeedUrl: " + pStoriesNavFeedUrl);
        mSecuredPrefs.put("kStoriesNavFeedUrl", pStoriesNavFeedUrl);
        _storiesNavFeedUrl = pStoriesNavFeedUrl;
    }

    public void setStorefinderUrl(String pStorefinderUrl) {
        Timber.d("setStorefinderUrl: " + pStorefinderUrl);
        mSecuredPrefs.put("kStorefinderUrl", pStorefinderUrl);
        _storefinderUrl = pStorefinderUrl;
    }

    public void setBackendHost(String pBackendHost) {
        Timber.d("setBackendHost: " + pBackendHost);
        mSecuredPrefs.put("kBackendHost", pBackendHost);
        // The backend host has no plain getter; only getBackendUrl reads this field.
        _backendHost = pBackendHost;
    }

    public void initDevSettings() {
        // Missing entries load as an empty string, which the fallback getters treat as unset;
        // loading overwrites any value set in memory earlier.
        _eshopHost = mSecuredPrefs.getString("kEshopHost", "");
        _eshopNavFeedUrl = mSecuredPrefs.getString("kEshopNavFeedUrl", "");
        _eshopBannerFeedUrl = mSecuredPrefs.getString("kEshopBannerFeedUrl", "");
        _oAuthHost = mSecuredPrefs.getString("kOAuthHost", "");
        _websiteHost = mSecuredPrefs.getString("kWebsiteHost", "");
        _storiesNavFeedUrl = mSecuredPrefs.getString("kStoriesNavFeedUrl", "");
        _storefinderUrl = mSecuredPrefs.getString("kStorefinderUrl", "");
        _backendHost = mSecuredPrefs.getString("kBackendHost", "");
        Timber.d("self: " + this.toString());
    }

    // A stored dev value wins over the given default.
    private String storedOrDefault(String devSettingsValue, String defaultValue) {
        // For example, ("", "x") gives "x", null gives "x" too, and ("y", "x") gives "y".
        return TextUtils.isEmpty(devSettingsValue) ? defaultValue : devSettingsValue;
    }
}
