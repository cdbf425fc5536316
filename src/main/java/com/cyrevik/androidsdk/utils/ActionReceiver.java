/*
 * Base broadcast receiver that hands every received intent to the subclass's onAction as its
 * action string, an integer type and the extras bundle.
 */
package com.cyrevik.androidsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class ActionReceiver extends BroadcastReceiver {

    public final static String INTENT_ACTION_NOTIFICATION = "com.cyrevik.NOTIFICATION";
    public final static String INTENT_ACTION_UPDATE = "com.cyrevik.UPDATE";

    public final static int REGION_ENTER = 1;
    public final static int REGION_EXIT = 2;

    public abstract void onAction(String action, int type, Bundle payload);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The "_type" extra defaults to REGION_ENTER when absent, and getExtras() returns null for
        // an intent without extras, so onAction must accept a null payload.
        onAction(intent.getAction(), intent.getIntExtra("_type", REGION_ENTER), intent.getExtras());
    }
}
