package com.cyrevik.androidsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a scan cycle after boot and on BeaconService's half-hourly alarm (action SCAN).
 * BeaconService enables it while it runs and disables it on terminate.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent scan = new Intent(context, BeaconService.class);
        scan.setAction(BeaconService.ACTION_SCAN);
        context.startService(scan);
    }
}
