package com.cyrevik.androidsdk;

/**
 * The SDK's resources, merged into the app's (as a library's R is): each field takes the id that
 * the app's R gives the resource.
 */
public final class R {
    public static final class drawable {
        public static final int ic_stat_message = com.esprit.espritapp.R.drawable.ic_stat_message;
    }
}
