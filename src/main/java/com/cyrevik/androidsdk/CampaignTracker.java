/*
 * Each send method builds a JSON object through event(), which sets "type" and "time", then adds
 * its own fields through put. post then stores the text in the EventDatabase, so sending an event
 * never touches the network. uploadPending later reads every stored row on AsyncTask's serial
 * executor and wraps the rows with the token, the device id and both custom ids. It posts them
 * gzip-compressed through ServerClient and deletes rows up to the last id read only after a
 * successful post. setClientIds must run first: without a token uploadPending returns at once and
 * events stay queued.
 */
package com.cyrevik.androidsdk;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.AsyncTask;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.cyrevik.androidsdk.scan.EddystoneParser;
import com.cyrevik.androidsdk.utils.ServerClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queues the SDK's events (app start, scans, region enter/exit, telemetry, notifications,
 * conversions) as JSON in the EventDatabase and uploads them to the campaign server.
 */
public class CampaignTracker {
    static final String UPLOAD_URL = "https://api.sdk-host.example/v5/events";
    private static final String TAG = "CampaignTracker";

    private final Context context;
    private final EventDatabase database;
    /**
     * Set by setClientIds and read on the upload's background thread when the request body is
     * built, so a later setClientIds call affects the next upload, including queued events.
     */
    private String token;
    private String customId1;
    private String customId2;

    public CampaignTracker(Context context) {
        // The application context is kept, so the tracker and its database hold no reference to
        // the caller's activity or service.
        this.context = context.getApplicationContext();
        database = new EventDatabase(this.context);
    }

    public void setClientIds(String token, String customId1, String customId2) {
        this.token = token;
        this.customId1 = customId1;
        this.customId2 = customId2;
    }

    public void sendAppStart(int ble, int nfc, int location) {
        JSONObject event = event("appstart");
        put(event, "ble", ble);
        put(event, "nfc", nfc);
        put(event, "location", location);
        post(event);
    }

    public void sendScan(Beacon beacon, @Nullable Location location) {
        JSONObject event = event("scan");
        putBeaconFields(event, beacon);
        putLocation(event, location);
        post(event);
    }

    /** state: 1 region enter, 2 region exit, 0 still inside. */
    public void sendBeacon(Beacon beacon, @Nullable Location location, int state) {
        JSONObject event = event("region");
        putBeaconFields(event, beacon);
        putLocation(event, location);
        put(event, "state", state);
        post(event);
    }

    public void sendTelemetry(Beacon beacon, EddystoneParser.Telemetry telemetry) {
        JSONObject event = event("telemetry");
        putBeaconFields(event, beacon);
        put(event, "battery", telemetry.batteryMillivolts);
        put(event, "temperature", telemetry.temperature);
        put(event, "adv_count", telemetry.advertisementCount);
        put(event, "uptime", telemetry.uptime);
        post(event);
    }

    public void sendConversion(String campaignId, String triggerTime) {
        JSONObject event = event("conversion");
        put(event, "campaignId", campaignId);
        put(event, "trigger_time", triggerTime);
        post(event);
    }

    /** Queues the event; startUploadTask sends the queue. */
    public void post(JSONObject event) {
        database.insertEvent(event.toString());
    }

    /** Has BeaconService send the queued events (action SEND_ANALYTICS). */
    public void startUploadTask(Context ctx) {
        BeaconService.startAnalyticsUpload(ctx);
    }

    /**
     * Sends the queued events in one gzip JSON POST, off the calling thread, and drops them once
     * the server took them. Without a token nothing is sent.
     */
    public void uploadPending(Context ctx) {
        if (TextUtils.isEmpty(token)) return;
        final Context appContext = ctx.getApplicationContext();
        // SERIAL_EXECUTOR runs these tasks one after another, so two uploads never read and delete
        // the same rows at the same time within the process.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                upload(appContext);
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private void upload(Context ctx) {
        JSONArray events = new JSONArray();
        // Holds the id from column 0 of the last row read; it stays -1 when the queue is empty,
        // which ends the upload before any request is made.
        int last = -1;
        Cursor cursor = database.queryAll();
        try {
            while (cursor.moveToNext()) {
                last = cursor.getInt(0);
                events.put(new JSONObject(cursor.getString(1)));
            }
        } catch (JSONException e) {
            Log.w(TAG, "unreadable event", e);
        } finally {
            cursor.close();
        }
        if (last < 0) return;
        JSONObject body = new JSONObject();
        put(body, "token", token);
        // "u" carries the device's ANDROID_ID, which is read again for each upload.
        put(body, "u", getAndroidId(ctx));
        // org.json's put removes the key when the value is null, so an unset custom id leaves the
        // field out instead of sending null.
        put(body, "customId1", customId1);
        put(body, "customId2", customId2);
        put(body, "events", events);
        // Rows are deleted only when the post reports success; on failure they stay queued and go
        // out again with newer events on the next upload. Example: rows 5 to 9 read and accepted
        // gives deleteBefore(9).
        if (ServerClient.postGzipJson(ctx, UPLOAD_URL, body.toString())) {
            database.deleteBefore(last);
        }
    }

    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Does nothing for a null beacon, so the event keeps only its other fields.
     */
    public static void putBeaconFields(JSONObject json, @Nullable Beacon beacon) {
        if (beacon == null) return;
        put(json, "beaconId", beacon.getBeaconId());
        put(json, "uuid", beacon.getUuid());
        put(json, "major", beacon.getMajor());
        put(json, "minor", beacon.getMinor());
        put(json, "namespace", beacon.namespace);
        put(json, "instance", beacon.instanceId);
        put(json, "rssi", beacon.getRssi());
        put(json, "proximity", beacon.getProximityName());
    }

    /** The trigger time of a notification: milliseconds, as text (it joins "campaignId_time"). */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static JSONObject notificationPayload(String campaignId, boolean screenOn, String triggerTime) {
        JSONObject event = event("notification");
        put(event, "campaignId", campaignId);
        put(event, "screen_on", screenOn);
        put(event, "trigger_time", triggerTime);
        return event;
    }

    /**
     * Every event gets its own creation time in milliseconds, separate from the upload time, so
     * queued events keep the moment they happened.
     */
    private static JSONObject event(String type) {
        JSONObject event = new JSONObject();
        put(event, "type", type);
        put(event, "time", System.currentTimeMillis());
        return event;
    }

    private static void putLocation(JSONObject event, @Nullable Location location) {
        if (location == null) return;
        put(event, "lat", location.getLatitude());
        put(event, "lon", location.getLongitude());
    }

    /**
     * org.json throws JSONException for non-finite numbers such as a NaN temperature; catching it
     * here logs the key and still queues the event without that field.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.w(TAG, "not stored: " + key, e);
        }
    }
}
