// Stand-in for the Accengage (Ad4Screen) push SDK (not served by Maven Central): the A4S entry point. No push server is contacted; device info and activity state are kept in memory and logged.
package com.ad4screen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/**
 * One instance for the application. updateDeviceInfo merges the given values into the device
 * profile (a later value for a key replaces the earlier one); the resumed activity, the last
 * intent and the two lock flags are kept for the push and in-app display.
 */
public class A4S {

    private static final String TAG = "A4S";

    private static A4S sInstance;

    private final Bundle mDeviceInfo = new Bundle();
    private Intent mIntent;
    private String mResumedActivity;
    private boolean mPushNotificationLocked;
    private boolean mInAppDisplayLocked;

    private A4S() {
    }

    public static synchronized A4S get(Context context) {
        if (sInstance == null) {
            sInstance = new A4S();
        }
        return sInstance;
    }

    public synchronized void updateDeviceInfo(Bundle info) {
        mDeviceInfo.putAll(info);
        StringBuilder tags = new StringBuilder();
        for (String key : new TreeSet<>(info.keySet())) {
            tags.append(tags.length() == 0 ? "" : ", ").append(key).append('=').append(info.get(key));
        }
        Log.d(TAG, "updateDeviceInfo {" + tags + "}");
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public void startActivity(Activity activity) {
        mResumedActivity = activity.getClass().getName();
        Log.d(TAG, "startActivity " + mResumedActivity + (mIntent != null ? " " + mIntent : ""));
    }

    public void stopActivity(Activity activity) {
        if (activity.getClass().getName().equals(mResumedActivity)) {
            mResumedActivity = null;
        }
    }

    public void setPushNotificationLocked(boolean locked) {
        mPushNotificationLocked = locked;
    }

    public void setInAppDisplayLocked(boolean locked) {
        mInAppDisplayLocked = locked;
    }

    boolean isPushNotificationLocked() {
        return mPushNotificationLocked;
    }
}
