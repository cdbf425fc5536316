/*
 * Stores and reads one boolean flag, under the key "IS_FIRST_LOGIN", in the private "app_prefs"
 * SharedPreferences file. The Context comes in through an injectable constructor, and each call
 * opens the preferences again from that Context.
 */
package com.esprit.espritapp.settings;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class PreferencesHelper {

    private static final String APP_PREFS = "app_prefs";
    private static final String IS_FIRST_LOGIN = "IS_FIRST_LOGIN";


    private final Context mContext;

    @Inject
    public PreferencesHelper(Context context) {
        mContext = context;
    }


    public boolean getUserLoggedInOnce() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        // Returns false when the key has never been written.
        return sharedPreferences.getBoolean(IS_FIRST_LOGIN, false);
    }

    public void setUserLoggedInOnce(boolean isFirstLogin) {
        SharedPreferences settings = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_FIRST_LOGIN, isFirstLogin);
        // commit() writes to storage synchronously on the calling thread, unlike apply().
        editor.commit();
    }
}
