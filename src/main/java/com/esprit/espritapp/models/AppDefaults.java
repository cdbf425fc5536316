/*
 * Captures device, OS and app identity values once at construction and hands them out as request
 * parameter maps, together with the current language and country from the AppData singleton.
 * getDefaultParams and getDefaultObjectParams build the same keys and values, one typed for
 * strings and one for objects. Both call AppData.getAppData, so both throw until AppData has been
 * initialized. A splash screen URL is held in memory only and cleared by resetAppDefaults.
 */
package com.esprit.espritapp.models;

import android.content.Context;
import android.os.Build;

import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.security.UniqueIdProvider;

import java.util.HashMap;
import java.util.Map;

public class AppDefaults implements DefaultParamsRepository, AppDefaultsRepository {
    private final String bundleId;
    private final String systemVersion;
    private final String systemName;
    private final String platformType;
    private final String platformString;
    private final String hwModel;

    /**
     * These fixed version strings are public and mutable; getAppVersion, getAppBuild and both
     * parameter maps read the current value.
     */
    public String appVersion = "2.10.1";
    public String appBuild = String.valueOf(2072);
    private final String persistentId;


    private String mSplashScreenUrl = "";

    /**
     * Reads Build values and the unique Android id once, so later calls return the same strings
     * for the life of the object.
     */
    public AppDefaults(Context context) {
        this.systemVersion = Build.VERSION.RELEASE;
        // Uses the SDK level rather than the release name, e.g. SDK_INT 28 gives "Android 28".
        this.systemName = "Android " + String.valueOf(Build.VERSION.SDK_INT);
        this.platformType = Build.MANUFACTURER;
        this.hwModel = Build.MODEL;
        // Brand and model joined with one space.
        this.platformString = Build.BRAND + " " + Build.MODEL;
        this.bundleId = context.getPackageName();
        this.persistentId = UniqueIdProvider.getUniqueAndroidID(context);
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getAppBuild() {
        return appBuild;
    }

    public String toString() {
        return "[mSplashScreenUrl: " + mSplashScreenUrl + ", end: \"end\"]";
    }

    public Map<String, Object> getDefaultObjectParams() {
        // Throws IllegalStateException if AppData.initAppData has not run yet.
        AppData appData = AppData.getAppData();

        Map<String, Object> tmp = new HashMap<>();

        // Hardware
        tmp.put("hwmodel", hwModel);

        // Both platform keys always carry "-".
        String platformCode = "-";
        tmp.put("platform", platformCode);
        tmp.put("platformCode", platformCode);
        tmp.put("platformType", platformType);
        tmp.put("platformString", platformString);

        // System info
        tmp.put("persistent_id", persistentId);
        tmp.put("systemVersion", systemVersion);
        tmp.put("systemName", systemName);

        // App info
        tmp.put("bundle_id", bundleId);
        tmp.put("appVersion", appVersion);
        tmp.put("appBuild", appBuild);

        // Language and country are read on every call, so changes made through AppData's setLang
        // and setCountry show up in the next map built.
        tmp.put("lang", appData.getLang());
        tmp.put("country", appData.getCountry());

        return tmp;
    }

    /**
     * Same keys and values as getDefaultObjectParams, but with String values; each call builds a
     * new map.
     */
    public Map<String, String> getDefaultParams() {
        AppData appData = AppData.getAppData();

        Map<String, String> tmp = new HashMap<>();

        // Hardware
        tmp.put("hwmodel", hwModel);

        String platformCode = "-";
        tmp.put("platform", platformCode);
        tmp.put("platformCode", platformCode);
        tmp.put("platformType", platformType);
        tmp.put("platformString", platformString);

        // System info
        tmp.put("persistent_id", persistentId);
        tmp.put("systemVersion", systemVersion);
        tmp.put("systemName", systemName);

        // App info
        tmp.put("bundle_id", bundleId);
        tmp.put("appVersion", appVersion);
        tmp.put("appBuild", appBuild);

        tmp.put("lang", appData.getLang());
        tmp.put("country", appData.getCountry());

        return tmp;
    }

    public void resetAppDefaults() {
        mSplashScreenUrl = "";
    }

    public void setSplashScreenUrl(String splashscreenurl) {
        mSplashScreenUrl = splashscreenurl;
    }
}
