package com.esprit.espritapp.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import timber.log.Timber;

/**
 * Gives the id that identifies this installation to the backends (sent as "persistent_id").
 */
public final class UniqueIdProvider {

    private static final String PREFERENCES_FILE_NAME = "unique_id";
    private static final String KEY_GENERATED_ID = "generated_id";

    private UniqueIdProvider() {
    }

    /**
     * The device's ANDROID_ID; where the system gives none, a random id created once and kept in
     * the app's preferences.
     */
    public static String getUniqueAndroidID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        String generatedId = preferences.getString(KEY_GENERATED_ID, null);
        if (generatedId == null) {
            generatedId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_GENERATED_ID, generatedId).apply();
            Timber.d("No ANDROID_ID, generated an installation id");
        }
        return generatedId;
    }
}
