// Stand-in for the Webtrekk Android SDK (not served by Maven Central): the tracker singleton. Nothing is sent; requests are logged.
package com.webtrekk.webtrekksdk;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.webtrekk.webtrekksdk.Configuration.TrackingConfiguration;

import java.util.Locale;
import java.util.Random;

/**
 * Builds each track request as the SDK would send it ("<domain>/<trackId>/wt?p=...") and logs it
 * instead of sending it. An opted-out tracker records nothing; the opt-out is kept in the app's
 * preferences from initWebtrekk on, as the SDK keeps it across starts.
 */
public class Webtrekk {

    private static final String TAG = "Webtrekk";

    private static Webtrekk sInstance;

    private final TrackingConfiguration mTrackingConfiguration = new TrackingConfiguration();
    private final String mEverId;
    private String mCustomPageName = "";
    private boolean mOptout;
    private SharedPreferences mPreferences;

    private Webtrekk() {
        // "6", the time in seconds and a random number: the visitor id format of the SDK
        mEverId = String.format(Locale.US, "6%010d%08d",
                System.currentTimeMillis() / 1000, new Random().nextInt(100000000));
    }

    public static synchronized Webtrekk getInstance() {
        if (sInstance == null) {
            sInstance = new Webtrekk();
        }
        return sInstance;
    }

    public synchronized void initWebtrekk(Application application) {
        mPreferences = application.getSharedPreferences("webtrekk-stand-in", Application.MODE_PRIVATE);
        mOptout = mPreferences.getBoolean("optout", false);
    }

    public String getEverId() {
        return mEverId;
    }

    public TrackingConfiguration getTrackingConfiguration() {
        return mTrackingConfiguration;
    }

    public void setCustomPageName(String pageName) {
        mCustomPageName = pageName == null ? "" : pageName;
    }

    public boolean isOptout() {
        return mOptout;
    }

    public void setOptout(boolean optout) {
        mOptout = optout;
        if (mPreferences != null) {
            mPreferences.edit().putBoolean("optout", optout).apply();
        }
        Log.d(TAG, "optout " + optout);
    }

    public synchronized void track(TrackingParameter trackingParameter) {
        if (mOptout) {
            return;
        }
        String query = trackingParameter.toQuery();
        String request = mTrackingConfiguration.getTrackDomain() + "/" + mTrackingConfiguration.getTrackId()
                + "/wt?p=400," + mCustomPageName + ",0,0,0,0," + System.currentTimeMillis()
                + "&eid=" + mEverId + (query.isEmpty() ? "" : "&" + query);
        Log.d(TAG, "track " + request);
    }
}
