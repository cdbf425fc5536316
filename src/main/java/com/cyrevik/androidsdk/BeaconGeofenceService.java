package com.cyrevik.androidsdk;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * The geofence part of BeaconService: an intent that carries a geofence transition (extra
 * "GeofenceID" and "transition", 1 enter, 2 exit) is broadcast as a region enter or exit with the
 * geofence's settings from the config. Nothing registers geofences with the system in this
 * build, so only such intents sent to the service reach it.
 */
public abstract class BeaconGeofenceService extends Service {
    public static final String EXTRA_GEOFENCE_ID = "GeofenceID";
    public static final String EXTRA_TRANSITION = "transition";

    /** Called with each config that is applied. */
    protected void onInit(CampaignRegistry registry) {
        Log.d("BeaconService", "config applied: " + (registry.getGeofences() == null ? 0 : registry.getGeofences().size()) + " geofences");
    }

    /** A listener for the campaigns of a geofence intent; null for every other intent. */
    @Nullable
    protected CampaignHandler.Listener createGeofenceCallback(Intent intent) {
        if (!intent.hasExtra(EXTRA_GEOFENCE_ID)) return null;
        return new CampaignHandler.Listener() {
            @Override
            public void onCampaignMatched(CampaignHandler handler, com.cyrevik.config.model.RegionModel.CampaignInfo campaign,
                                          com.cyrevik.config.model.RegionModel.CampaignInfo.CampaignDetail detail, CampaignTracker tracker) {
                // Campaigns are tied to beacons; a geofence alone triggers none of them.
            }
        };
    }

    /** Broadcasts the geofence's region enter or exit. */
    protected void handleGeofenceIntent(Intent intent, @Nullable CampaignRegistry registry, CampaignTracker tracker) {
        String id = intent.getStringExtra(EXTRA_GEOFENCE_ID);
        if (registry == null || registry.getGeofences() == null || !registry.getGeofences().containsKey(id)) return;
        Bundle bundle = registry.getGeofenceBundle(id);
        Intent event = new Intent(intent.getIntExtra(EXTRA_TRANSITION, 1) == 2
                ? BeaconService.INTENT_BEACON_REGION_EXIT : BeaconService.INTENT_BEACON_REGION_ENTER);
        event.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(event);
    }
}
