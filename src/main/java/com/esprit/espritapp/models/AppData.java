/*
 * Holds the app's user, locale and scanner settings as one process-wide instance, created by
 * initAppData and fetched with getAppData. getAppData throws until initAppData has run, and a
 * second initAppData throws. On construction, the injected preference store is read once into
 * in-memory fields. After that, each setter writes the store first and then the field, so getters
 * return cached values without touching storage. The push registration id and the country data
 * live only in memory, and getIsoCode prefers country data over stored settings over the device
 * locale.
 */
package com.esprit.espritapp.models;

import android.text.TextUtils;

import com.esprit.espritapp.App;
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.model.User;
import com.esprit.espritapp.domain.model.UserData;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.util.TextToolsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class AppData implements UserStorage {
    /**
     * Cached shopping preference, kept apart from the gender in mUserData and persisted under
     * KEY_SHOPPING_PREFERENCE.
     */
    private User.Gender mShoppingPreference;

    private String mRegistrationId;
    /**
     * Stays null until a value has been stored, because initialLoad reads it with a null default.
     */
    private String mRecommendationsContextId;

    public String naviId;
    /**
     * Starts as an empty LocaleItem so getCountryType and getWebtrekkTrackId have an object to
     * ask; setCountryData replaces it in memory only.
     */
    public LocaleItem countryData = new LocaleItem();

    // settings

    private String _country;
    private String _lang;
    private String _username;
    private String _password;
    private String _eShopLastVisitedUrl;
    private String _storiesLastVisitedUrl;
    private String _basketCount;
    private String _scannerLastProductCode;
    private String _scannerLastStyleCode;
    private UserData mUserData;

    /**
     * Filled by the app component inside the constructor; every persisted read and write goes
     * through it.
     */
    @Inject
    EspritSecuredPrefs mSecurePreferences;

    private static final String KEY_RECOMMENDATIONS_CONTEXT_ID = "kRecommendationsContextId";

    private static final String KEY_SHOPPING_PREFERENCE = "shoppingPreference";

    // Region Constructor

    private static AppData appData = null;

    /**
     * Injection has to come before initialLoad, which reads mSecurePreferences; the user data is
     * attached only after the stored values are loaded.
     */
    private AppData(UserData userData) {
        App.getAppComponent().inject(this);
        initialLoad();
        mUserData = userData;
    }

    /**
     * Most string settings fall back to the empty string when nothing is stored, while the
     * recommendations context id falls back to null.
     */
    private void initialLoad() {
        _country = mSecurePreferences.getUserCountry();
        _lang = mSecurePreferences.getUserLanguage();
        _username = mSecurePreferences.getString("kUsername", "");
        _password = mSecurePreferences.getString("kPassword", "");
        _eShopLastVisitedUrl = mSecurePreferences.getString("kEShopLastVisitedUrl", "");
        _storiesLastVisitedUrl = mSecurePreferences.getString("kStoriesLastVisitedUrl", "");
        _basketCount = mSecurePreferences.getString("kBasketCount", "");
        _scannerLastProductCode = mSecurePreferences.getString("kScannerLastProductCode", "");
        _scannerLastStyleCode = mSecurePreferences.getString("kScannerLastStyleCode", "");
        mRecommendationsContextId = mSecurePreferences.getString(KEY_RECOMMENDATIONS_CONTEXT_ID, null);
        // With nothing stored, FEMALE_UNKNOWN's men/women value is parsed back through
        // Gender.Companion.parse, the same string form that setShoppingPreference writes.
        mShoppingPreference = User.Gender.Companion.parse(mSecurePreferences.getString(KEY_SHOPPING_PREFERENCE, User.Gender.FEMALE_UNKNOWN.getMenWomenValue()));
    }

    /**
     * Lists only country, language and username; the password and the other settings are left out.
     */
    public String toString() {
        return "[country: " + _country + ", lang: " + _lang + ", username: " + _username + ", end: \"end\"]";
    }

    /**
     * Synchronized on the class together with initAppData, so a caller never sees a half-set
     * static reference.
     */
    public static synchronized AppData getAppData() {
        if (appData == null) {
            throw new IllegalStateException("Appdata was not initialized yet");
        } else {
            return appData;
        }
    }

    /**
     * Must run exactly once, before the first getAppData or any AppDefaults parameter map.
     */
    public static synchronized void initAppData(UserData userData) {
        if (appData != null) {
            throw new IllegalStateException("Appdata was alread initialized");
        } else {
            appData = new AppData(userData);
        }
    }

    public String getLang() {
        return _lang;
    }

    /**
     * Persists first, then updates the cached value that getRecommendationsContextId returns.
     */
    public void setRecommendationsContextId(String recommendationsContextId) {
        mSecurePreferences.put(KEY_RECOMMENDATIONS_CONTEXT_ID, recommendationsContextId);
        mRecommendationsContextId = recommendationsContextId;
    }

    @Override
    public String getRecommendationsContextId() {
        return mRecommendationsContextId;
    }

    public String getCountry() {
        return _country;
    }

    public String getCountryType() {
        return countryData.getCountryType();
    }

    @Override
    public LocaleItem getCountryData() {
        return countryData;
    }

    public void setCountryData(LocaleItem ldata) {
        countryData = ldata;
    }

    @Override
    public UserData getUserData() {
        return mUserData;
    }

    public String getWebtrekkTrackId() {
        return countryData.getWebtrekkTrackId();
    }

    public String getEShopLastVisitedUrl() {
        Timber.d("getEShopLastVisitedUrl: " + _eShopLastVisitedUrl);
        return _eShopLastVisitedUrl;
    }

    public String getStoriesLastVisitedUrl() {
        Timber.d("getStoriesLastVisitedUrl: " + _storiesLastVisitedUrl);
        return _storiesLastVisitedUrl;
    }

    /**
     * Turns the stored string into a count. For example, "3" gives 3, while empty or null gives 0.
     * A non-numeric value such as "3a" is logged and also gives 0.
     */
    public int getBasketCountInt() {
        if (TextUtils.isEmpty(_basketCount)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(_basketCount);
            } catch (NumberFormatException e) {
                Timber.e(e, "Cannot parse basket count " + _basketCount);
                return 0;
            }
        }
    }

    public String getScannerLastProductCode() {
        Timber.d("getScannerLastProductCode: " + _scannerLastProductCode);
        return _scannerLastProductCode;
    }

    public String getScannerLastStyleCode() {
        Timber.d("getScannerLastStyleCode: " + _scannerLastStyleCode);
        return _scannerLastStyleCode;
    }

    public void setLang(String lang) {
        Timber.d("setLang: " + lang);
        mSecurePreferences.setUserLanguage(lang);
        _lang = lang;
    }

    public void setCountry(String country) {
        Timber.d("setCountry: " + country);
        mSecurePreferences.setUserCountry(country);
        _country = country;
    }

    /**
     * Stores empty strings for both, so isLangAndCountryDefined returns false afterwards.
     */
    public void clearLocaleData() {
        setLang("");
        setCountry("");
    }

    public void setUsername(String username) {
        Timber.d("setUsername: " + username);
        mSecurePreferences.put("kUsername", username);
        _username = username;
    }

    /**
     * Logs only that the call happened, not the value.
     */
    public void setPassword(String password) {
        Timber.d("setPassword");
        mSecurePreferences.put("kPassword", password);
        _password = password;
    }

    public void setEShopLastVisitedUrl(String lastVisitedUrl) {
        Timber.d("setEShopLastVisitedUrl: " + lastVisitedUrl);
        mSecurePreferences.put("kEShopLastVisitedUrl", lastVisitedUrl);
        _eShopLastVisitedUrl = lastVisitedUrl;
    }

    public void setStoriesLastVisitedUrl(String lastVisitedUrl) {
        Timber.d("setStoriesLastVisitedUrl: " + lastVisitedUrl);
        mSecurePreferences.put("kStoriesLastVisitedUrl", lastVisitedUrl);
        _storiesLastVisitedUrl = lastVisitedUrl;
    }

    /**
     * Kept as a raw string; getBasketCountInt does the parsing and its fallbacks.
     */
    public void setBasketCount(String count) {
        Timber.d("setBasketCount: " + count);
        mSecurePreferences.put("kBasketCount", count);
        _basketCount = count;
    }

    @Override
    public User.Gender getGender() {
        // Comes from the user data passed to initAppData, not from the stored shopping preference.
        return mUserData.getGender();
    }
    
    @Override
    public User.Gender getShoppingPreference() {
        return mShoppingPreference;
    }
    
    @Override
    public void setShoppingPreference(User.Gender gender) {
        // Writes the men/women string, which initialLoad parses back on the next construction.
        mSecurePreferences.put(KEY_SHOPPING_PREFERENCE, gender.getMenWomenValue());
        mShoppingPreference = gender;
    }

    public void setScannerLastProductCode(String productCode) {
        Timber.d("setScannerLastProductCode: " + productCode);
        mSecurePreferences.put("kScannerLastProductCode", productCode);
        _scannerLastProductCode = productCode;
    }

    public void setScannerLastStyleCode(String styleCode) {
        Timber.d("setScannerLastStyleCode: " + styleCode);
        mSecurePreferences.put("kScannerLastStyleCode", styleCode);
        _scannerLastStyleCode = styleCode;
    }

    private static final String SEEN_OVERLAY_IDS = "kSeenOverlayIds";

    /**
     * Encodes each entry as "id|count" and joins the entries with commas. For example, {a=2, b=5}
     * becomes "a|2,b|5", in the map's iteration order. An empty map stores null.
     */
    public void setGlobalOverlayCounter(Map<String, Integer> ids) {
        Timber.d("setGlobalOverlayCounter list: " + ids);

        String prefsString = null;
        List<String> tuples = new ArrayList<>();
        Iterator<Map.Entry<String, Integer>> it = ids.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> pair = it.next();
            tuples.add(pair.getKey() + "|" + pair.getValue());

            // Removes each entry from the caller's map, so the passed map is empty when this
            // method returns.
            it.remove();
        }
        Timber.d("setGlobalOverlayCounter tuples: " + tuples);

        if (tuples.size() > 0) {
            prefsString = TextUtils.join(",", tuples);
        }
        Timber.d("setGlobalOverlayCounter prefsString: " + prefsString);

        mSecurePreferences.put(SEEN_OVERLAY_IDS, prefsString);

        // Compare with set values
        Map<String, Integer> tmpIds = getGlobalOverlayCounter();
        Timber.d("setGlobalOverlayCounter tmpIds: " + tmpIds);
    }

    /**
     * Reverses setGlobalOverlayCounter: splits on commas, then on the bar, and parses the second
     * part as an int. For example, "a|2,b|5" gives {a=2, b=5}. With nothing stored it returns an
     * empty map, and a repeated id keeps the later count.
     */
    public Map<String, Integer> getGlobalOverlayCounter() {
        Map<String, Integer> seenOverlayIds = new HashMap<>();

        String str = mSecurePreferences.getString(SEEN_OVERLAY_IDS, null);
        Timber.d("getGlobalOverlayCounter str: " + str);
        if (str != null) {
            List<String> tuples = Arrays.asList(str.split(","));

            Timber.d("getGlobalOverlayCounter tuples: " + tuples);

            for (int i = 0; i < tuples.size(); i++) {
                // The bar is escaped because it is regex alternation; the pattern matches a
                // literal "|".
                List<String> pair = Arrays.asList(tuples.get(i).split("(\\|)"));
                Timber.d("getGlobalOverlayCounter pair: " + pair);

                Integer n = Integer.parseInt(pair.get(1));
                seenOverlayIds.put(pair.get(0), n);
            }
        }
        Timber.d("getGlobalOverlayCounter seenOverlayIds: " + seenOverlayIds);
        return seenOverlayIds;
    }

    /**
     * With country data langId "de" and countryId "DE", this gives "de-DE". With empty country
     * data, stored lang "en" and an empty stored country, it gives "en-" followed by the device
     * locale's country.
     */
    public String getIsoCode() {
        return getMostAcurateLanguageCode(getLang(), getCountry()) + "-" + getMostAcurateCountryCode(getLang(), getCountry());
    }

    /**
     * Counts as logged in only when both cached credentials are non-null and non-empty.
     */
    @Override
    public boolean isLoggedIn() {
        String username = getUsername();
        String password = getPassword();

        return !TextToolsKt.isNullOrEmpty(username) && !TextToolsKt.isNullOrEmpty(password);
    }

    @Override
    public String getUsername() {
        return _username;
    }

    @Override
    public String getPassword() {
        return _password;
    }

    /**
     * Kept in memory only, so it is lost when the process restarts.
     */
    @Override
    public void setPushRegistrationId(String registrationId) {
        mRegistrationId = registrationId;
    }

    @Override
    public String getPushRegistrationId() {
        return mRegistrationId;
    }

    /**
     * Both cached values must be non-empty strings.
     */
    public boolean isLangAndCountryDefined() {
        return !_lang.equals("") && !_country.equals("");
    }

    /**
     * Stores empty username, password and country; the language is left as it was.
     */
    public void clearUserData() {
        setUsername("");
        setPassword("");
        setCountry("");
        setPassword("");
    }

    /**
     * Order of preference: the country id from countryData, then the stored country, then the
     * device locale's country.
     */
    private String getMostAcurateCountryCode(String lang, String country) {
        if (countryData != null && !TextToolsKt.isNullOrEmpty(countryData.getCountryId())) {
            return countryData.getCountryId();
        } else if (!TextToolsKt.isNullOrEmpty(country)) {
            return country;
        }
        return Locale.getDefault().getCountry();
    }

    /**
     * Order of preference: the lang id from countryData, then the stored language, then the device
     * locale's language.
     */
    private String getMostAcurateLanguageCode(String lang, String country) {
        if (countryData != null && !TextToolsKt.isNullOrEmpty(countryData.getLangId())) {
            return countryData.getLangId();
        } else if (!TextToolsKt.isNullOrEmpty(lang)) {
            return lang;
        }
        return Locale.getDefault().getLanguage();
    }
}
