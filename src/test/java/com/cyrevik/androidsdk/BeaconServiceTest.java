/*
 * Runs the beacon SDK end to end under Robolectric. Each test builds a BeaconDevice that feeds
 * advertisement frames and starts services, starts the SDK, moves the phone between places and
 * checks broadcasts, notifications and CampaignApi uploads. setUp records every region and
 * campaign broadcast as "action id" in mEvents, so assertions compare plain strings in arrival
 * order. tearDown destroys any running service.
 */
package com.cyrevik.androidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrevik.androidsdk.example.BeaconExample;
import com.esprit.espritapp.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.CampaignApi;

/** The beacon SDK's job through BeaconService: a host app, the radio and the campaign server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BeaconExample.HostApp.class)
public class BeaconServiceTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<String> mEvents = new ArrayList<>();
    private BeaconDevice mPhone;

    @Before
    public void setUp() {
        mPhone = new BeaconDevice();
        IntentFilter filter = new IntentFilter(BeaconService.INTENT_BEACON_REGION_ENTER);
        filter.addAction(BeaconService.INTENT_BEACON_REGION_EXIT);
        filter.addAction(BeaconService.INTENT_CAMPAIGN_NOTIFICATION);
        filter.addAction(BeaconService.INTENT_CAMPAIGN_CONVERSION);
        LocalBroadcastManager.getInstance(mApp).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Campaign broadcasts carry a campaign id and region broadcasts a beacon id;
                // preferring the campaign extra gives entries such as "CampaignNotification
                // welcome".
                String id = intent.getStringExtra(intent.hasExtra(BeaconService.INTENT_EXTRA_CAMPAIGN_ID)
                        ? BeaconService.INTENT_EXTRA_CAMPAIGN_ID : BeaconService.INTENT_EXTRA_BEACON_ID);
                mEvents.add(intent.getAction() + " " + id);
            }
        }, filter);
    }

    @After
    public void tearDown() {
        mPhone.stop();
    }

    @Test
    public void beaconsEnterAndLeaveTheirRegionsAndFireCampaignsWhoseExpressionHolds() throws Exception {
        // The upload count is taken before the run so the later check reads only the entries added
        // during this test.
        int uploads = CampaignApi.uploads().size();
        BeaconExample.start(mApp, "demo-token");
        // First 2.5 s where no beacon is heard, then 5 s at the entrance; at the 500 ms
        // advertising interval the entrance frames go out about ten times.
        mPhone.at("").run(2500).at("entrance").run(5000);
        // the entrance beacon enters and its campaign (visits > 0) fires; the unknown beacon does nothing
        assertEquals(List.of("CampaignNotification welcome", "BeaconServiceRegionEnter entrance"), mEvents);
        List<Notification> notifications = mPhone.notifications();
        assertEquals(1, notifications.size());
        assertEquals("Welcome in! 10 % on knitwear today.", notifications.get(0).extras.getString(Notification.EXTRA_TEXT));

        mPhone.at("fitting").run(5000);
        // member == "gold" does not hold for this silver member: region enter, no campaign
        assertEquals("BeaconServiceRegionEnter fitting", mEvents.get(2));
        assertEquals(3, mEvents.size());
        assertEquals(1, mPhone.notifications().size());

        mPhone.at("checkout").run(5000); // an Eddystone beacon, heard at -58 dBm
        // 18 s with no beacon heard gives the SDK time to report exits for the regions entered
        // before.
        mPhone.at("").run(18000);
        assertTrue(mEvents.toString(), mEvents.containsAll(List.of("BeaconServiceRegionExit entrance", "BeaconServiceRegionExit fitting")));

        // The tap reuses the first notification collected earlier, and its content intent is
        // expected to produce the conversion broadcast.
        mPhone.tap(notifications.get(0)).run(2000);
        assertTrue(mEvents.contains("CampaignConversion welcome"));
        String kept = String.join("\n", CampaignApi.uploads().subList(uploads, CampaignApi.uploads().size()));
        // "rssi":-5 matches the -58 dBm checkout reading by prefix.
        for (String event : new String[] {"\"type\":\"appstart\"", "\"beaconId\":\"entrance\"", "\"state\":1",
                "\"state\":2", "\"type\":\"notification\",", "\"type\":\"conversion\",\"time\"",
                "\"instance\":\"0000000000c1\",\"rssi\":-5"}) {
            assertTrue(event, kept.contains(event));
        }
        // Every uploaded sighting must carry a measured, non-zero rssi.
        assertTrue(kept, !kept.contains("\"rssi\":0"));
    }

    @Test
    public void anUnknownTokenGetsNoConfigAndNoRegions() {
        BeaconExample.start(mApp, "no-such-token");
        mPhone.at("").run(2500).at("entrance").run(4000);
        assertEquals(List.of(), mEvents);
    }

    @Test
    public void initIsRefusedForHostsTargetingApi26OnApi26() {
        // The target SDK is restored in finally, so a failed assertion still leaves the host at
        // 25.
        mApp.getApplicationInfo().targetSdkVersion = 26;
        try {
            BeaconService.init(mApp, "demo-token");
            // A refused init queues no service start request.
            assertNull(shadowOf(mApp).getNextStartedService());
        } finally {
            mApp.getApplicationInfo().targetSdkVersion = 25;
        }
    }

    @Test
    public void theConfigIsFetchedFromTheDeveloperHostOnceUntilItChanges() {
        com.cyrevik.androidsdk.utils.ServerClient.setBackendHost(mApp, AppRunner.backend().baseUrl());
        String url = "https://api.sdk-host.example/v5/configs/demo-token?u=1";
        assertTrue(com.cyrevik.androidsdk.utils.ServerClient.fetchCachedData(mApp, url).length > 0);
        // If-Modified-Since with the Last-Modified of the first answer: 304, nothing new
        assertNull(com.cyrevik.androidsdk.utils.ServerClient.fetchCachedData(mApp, url));
        // An unknown token also gives null, in this case because there is no config at all rather
        // than an unchanged one.
        assertNull(com.cyrevik.androidsdk.utils.ServerClient.fetchCachedData(mApp, url.replace("demo-token", "no-such-token")));
    }
}
