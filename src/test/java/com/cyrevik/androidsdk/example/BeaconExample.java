package com.cyrevik.androidsdk.example;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrevik.androidsdk.BeaconDevice;
import com.cyrevik.androidsdk.BeaconService;
import com.cyrevik.androidsdk.BeaconServiceCallback;
import com.cyrevik.androidsdk.utils.ActionReceiver;
import com.cyrevik.androidsdk.utils.ServerClient;
import com.esprit.espritapp.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import backend.CampaignApi;

/**
 * The start of the beacon SDK: a host app that does its part (init with its token, an
 * ActionReceiver, the context data for the campaigns' expressions) on a phone that is carried past
 * the beacons of sdk-frames.csv. Prints the region enters and exits, the campaign notifications,
 * the conversion after a tap and the events the campaign server (stand-in) received.
 *
 * <pre>mvn -q test -Dtest=BeaconExample [-Dbeacon.token=TOKEN]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BeaconExample.HostApp.class)
public class BeaconExample {

    /** The host app: it gives the SDK its context data. */
    public static class HostApp extends Application implements BeaconServiceCallback {
        public final Map<String, Object> contextData = new HashMap<>();

        @Override
        public void onCreate() {
            super.onCreate();
            // This host app targets API 25: the SDK refuses to start for API 26+ targets on API 26+.
            getApplicationInfo().targetSdkVersion = 25;
            contextData.put("visits", 3);
            contextData.put("member", "silver");
        }

        @Override
        public Map<String, ?> onHandleContextData() {
            return contextData;
        }
    }

    /** Starts the SDK as a host app does, its servers pointed at the stand-in. */
    public static void start(Context context, String token) {
        ServerClient.setBackendHost(context, AppRunner.backend().baseUrl());
        BeaconService.init(context, token);
        BeaconService.registerReceiver(context, new ActionReceiver() {
            @Override
            public void onAction(String action, int type, Bundle payload) {
                System.out.println("[host] " + action + (action.equals(INTENT_ACTION_NOTIFICATION)
                        ? (type == 1 ? " shown " : " ended ") + payload.getString("campaignId") + " " + payload.getString("text", "") : ""));
            }
        });
        IntentFilter filter = new IntentFilter(BeaconService.INTENT_BEACON_REGION_ENTER);
        filter.addAction(BeaconService.INTENT_BEACON_REGION_EXIT);
        filter.addAction(BeaconService.INTENT_CAMPAIGN_NOTIFICATION);
        filter.addAction(BeaconService.INTENT_CAMPAIGN_CONVERSION);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Bundle e = intent.getExtras();
                System.out.println("[host] " + intent.getAction() + " " + (intent.hasExtra(BeaconService.INTENT_EXTRA_CAMPAIGN_ID)
                        ? e.getString(BeaconService.INTENT_EXTRA_CAMPAIGN_ID) + " " + e.getString(BeaconService.INTENT_EXTRA_CAMPAIGN_TYPE, "")
                        : e.getString(BeaconService.INTENT_EXTRA_BEACON_ID) + " (" + e.getString("name") + ", "
                        + e.getString(BeaconService.INTENT_EXTRA_PROXIMITY) + ")"));
            }
        }, filter);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        BeaconDevice phone = new BeaconDevice();
        phone.onActivity = intent -> System.out.println("[phone] opens " + intent.getComponent().getShortClassName()
                + " " + intent.getStringExtra(BeaconService.INTENT_EXTRA_URL));
        start(app, System.getProperty("beacon.token", "demo-token"));
        for (String place : new String[] {"", "entrance", "fitting", "checkout", ""}) {
            System.out.println("[phone] at " + (place.isEmpty() ? "no beacon" : place));
            phone.at(place).run(place.isEmpty() ? 16000 : 6000);
            for (Notification n : phone.notifications()) {
                System.out.println("[phone] notification: " + n.extras.getString(Notification.EXTRA_TITLE) + ": "
                        + n.extras.getString(Notification.EXTRA_TEXT));
            }
        }
        for (Notification n : phone.notifications()) {
            System.out.println("[phone] tap: " + n.extras.getString(Notification.EXTRA_TEXT));
            phone.tap(n);
        }
        phone.run(3000);
        for (String upload : CampaignApi.uploads()) {
            System.out.println("[campaign-server] kept " + upload);
        }
        phone.stop();
    }
}
