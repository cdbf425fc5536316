// Stand-in for the Accengage (Ad4Screen) push SDK (not served by Maven Central): the GCM broadcast receiver that hands push intents to the SDK.
package com.ad4screen.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the GCM RECEIVE and REGISTRATION broadcasts and passes them to onPushReceive. The SDK
 * part only logs them: there is no push server, and a locked push display shows nothing anyway.
 */
public class GCMHandler extends BroadcastReceiver {

    private static final String TAG = "A4S.GCMHandler";

    @Override
    public void onReceive(Context context, Intent intent) {
        onPushReceive(context, intent);
    }

    protected void onPushReceive(Context context, Intent intent) {
        boolean locked = A4S.get(context).isPushNotificationLocked();
        Log.d(TAG, "push " + intent.getAction() + (locked ? " (display locked)" : ""));
    }
}
