/*
 * Runs a background service that scans for Bluetooth LE beacons and turns sightings into region
 * enter, exit and update broadcasts, campaign dispatch and analytics records handed to
 * CampaignTracker. Static helpers send intents whose actions onStartCommand maps onto ScanHandler
 * messages, so scanning, config refresh and teardown all run one after another on a single
 * background looper. A scan cycle starts with message 2, and message 1 ends it 2.5 s later; the
 * end stops the LE scan, dispatches ranging campaigns, processes the beacon table and chains
 * further cycles while scanCycles is positive. Config is restored from SharedPreferences at
 * creation and refetched from the server after a day, or a minute after an app start. The beacon
 * table is guarded by locking on the map itself.
 */
package com.cyrevik.androidsdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NfcManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.cyrevik.config.model.RegionModel.BeaconRegionConfig;
import com.cyrevik.config.model.RegionModel.CampaignInfo;
import com.cyrevik.androidsdk.scan.AdvertisementRecord;
import com.cyrevik.androidsdk.scan.EddystoneParser;
import com.cyrevik.androidsdk.utils.RegionStateMap;
import com.cyrevik.androidsdk.utils.RegionTracker;
import com.cyrevik.androidsdk.utils.ServerClient;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Relies on createGeofenceCallback, handleGeofenceIntent and onInit from BeaconGeofenceService;
 * onStartCommand and applyConfig call them.
 */
public class BeaconService extends BeaconGeofenceService {
    /**
     * Actions compared in onStartCommand; APPSTART and SCAN both queue a scan start, while
     * HIGH_POWER_MODE and LOW_POWER_MODE change how many cycles are chained.
     */
    public static final String ACTION_APPSTART = "com.cyrevik.androidsdk.APPSTART";
    public static final String ACTION_VIEW = "com.cyrevik.androidapp.VIEW";
    public static final String ACTION_UPDATE = "com.cyrevik.androidsdk.UPDATE";
    public static final String ACTION_SCAN = "com.cyrevik.androidsdk.SCAN";
    public static final String ACTION_START_RANGING = "com.cyrevik.androidsdk.START_RANGING";
    public static final String ACTION_HIGH_POWER_MODE = "com.cyrevik.androidsdk.HIGH_POWER_MODE";
    public static final String ACTION_LOW_POWER_MODE = "com.cyrevik.androidsdk.LOW_POWER_MODE";

    /**
     * Preference file holding the token, customId1, customId2, the last update time and the Base64
     * config blobs keyed by token.
     */
    public static final String PREF_BEACONSERVICE_DATA = "beaconservice_data";
    public static final String PREF_KEY_TOKEN = "token";
    public static final String PREF_KEY_LAST_UPDATE = "date";
    /**
     * Actions of the region broadcasts sent from processBeacons, each delivered both locally and
     * to this app's package.
     */
    public static final String INTENT_BEACON_REGION_ENTER = "BeaconServiceRegionEnter";
    public static final String INTENT_BEACON_REGION_EXIT = "BeaconServiceRegionExit";
    public static final String INTENT_BEACON_REGION_UPDATE = "BeaconServiceRegionUpdate";
    public static final String INTENT_EXTRA_ID = "id";
    public static final String INTENT_EXTRA_URL = "url";
    public static final String INTENT_EXTRA_TRIGGER_TIME = "trigger_time";
    public static final String INTENT_CAMPAIGN_CONVERSION = "CampaignConversion";
    public static final String INTENT_EXTRA_INSTANCE_ID = "instance_id";
    public static final String INTENT_EXTRA_CAMPAIGN_ID = "CampaignID";
    public static final String INTENT_EXTRA_NOTIFICATION_ID = "NotficationID";
    public static final String INTENT_CAMPAIGN_NOTIFICATION = "CampaignNotification";
    public static final String INTENT_EXTRA_CAMPAIGN_TYPE = "CampaignType";

    public static final String INTENT_EXTRA_BEACON_ID = "BeaconID";

    public static final String INTENT_EXTRA_UUID = "uuid";
    public static final String INTENT_EXTRA_MAJOR = "major";
    public static final String INTENT_EXTRA_MINOR = "minor";

    public static final String INTENT_EXTRA_NAMESPACE_ID = "namespace_id";

    public static final String INTENT_EXTRA_PROXIMITY = "proximity";
    public static final String INTENT_EXTRA_RSSI = "rssi";

    public static final String CAMPAIGN_TYPE_CUSTOM   = "com.cyrevik.action.CUSTOM";
    public static final String CAMPAIGN_TYPE_NOTIFICATION = "com.cyrevik.action.NOTIFICATION";
    /**
     * Values returned by getGeofencePendingIntent and reported with the app start; nfcState and
     * locationState use the same 0, 1, 2 scale for missing, off and on.
     */
    public static final int BLE_STATE_UNAVAILABLE = 0;
    public static final int BLE_STATE_DEACTIVATED = 1;
    public static final int BLE_STATE_ACTIVE = 2;
    /**
     * Service-data UUID whose data is passed to Beacon.decodeSecure when an advertisement is
     * neither a plain beacon nor Eddystone.
     */
    private static final ParcelUuid EDDYSTONE_UUID = ParcelUuid.fromString("00001201-0000-1000-8000-00805f9b34fb");
    /**
     * Stays null until initBluetooth gets an adapter; startScan, finishScanCycle and
     * releaseScanner all check it first.
     */
    @Nullable
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    /**
     * Built in initBluetooth only when the adapter is enabled; while it is null, startScan returns
     * without scanning.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback;

    /**
     * Non-null means scanning is armed: the screen-on receiver is registered and the repeating
     * alarm is set. updateScanning relies on this as its flag.
     */
    private BroadcastReceiver screenReceiver;
    /**
     * Null means no server fetch; loadSavedState then installs a built-in default config.
     */
    private String token;

    private LocationManager locationManager;

    private Looper scanLooper;
    private ScanHandler scanHandler;

    /**
     * Start time of the current cycle; a beacon whose lastSeen is later was heard during this
     * cycle.
     */
    private long lastScanTime;
    /**
     * Time of the last config fetch attempt, in milliseconds; zero makes shouldUpdate true on the
     * next scan start.
     */
    private long lastUpdate;
    /**
     * Set by APPSTART so that a fetch follows if more than one minute has passed since the last
     * one.
     */
    private boolean appStartPending;
    /**
     * Number of further cycles finishScanCycle will chain: 400 after high power mode, 1 after low
     * power mode.
     */
    private int scanCycles;

    @Nullable
    private CampaignRegistry config;
    @Nullable
    private Map<String, ?> contextData;
    /**
     * Keyed by Beacon.toKey; written by updateBeaconList and read in finishScanCycle, always while
     * holding the map's own lock.
     */
    private ArrayMap<String, Beacon> beacons = new ArrayMap<>();
    /**
     * updateRegionState returns a state for each campaign, and rangingListener builds a payload
     * only when it returns 2.
     */
    private RegionStateMap actionGate = new RegionStateMap();
    private CampaignTracker campaignTracker;
    // telemetry frames waiting for the beacon they belong to, keyed by device address
    private SimpleArrayMap<String, EddystoneParser.Telemetry> pendingFrames = new ArrayMap<>();

    /**
     * Set only when the Application object implements BeaconServiceCallback; it is then handed to
     * rangingCallback.
     */
    private BeaconServiceCallback appCallback;

    /**
     * Turns triggered campaigns into notification broadcasts; shouldRun reports appStarted, which
     * is true from an APPSTART intent until the end of the next scan cycle.
     */
    CampaignHandler rangingCallback = new CampaignHandler() {
        @Override
        public void onTrigger(CampaignInfo campaign) {
            // A plain trigger becomes a type 2 notification broadcast, and a trigger with actions
            // becomes a type 1 broadcast.
            sendNotificationClicked(campaign);
        }

        @Override
        public void onTriggerWith(CampaignInfo campaign, CampaignInfo.CampaignDetail.CampaignAction[] actions) {
            sendNotificationShown(campaign, actions);
        }

        @Override
        public boolean shouldRun() {
            return appStarted;
        }
    };
    /**
     * Called for each matched campaign during a ranging dispatch: it looks up one of the
     * campaign's beacons in the current table and, when the gate passes, posts the payload and
     * starts an upload.
     */
    CampaignHandler.Listener rangingListener = new CampaignHandler.Listener() {
        @Override
        public void onCampaignMatched(CampaignHandler handler, CampaignInfo campaign, CampaignInfo.CampaignDetail detail, CampaignTracker tracker) {
            Beacon beacon = BeaconMatcher.findBeacon(detail.beacons, beacons);
            boolean detected = beacon != null;
            // The payload is built only when the gate returns 2 for this campaign and detection
            // result; other states take no action.
            if (actionGate.updateRegionState(campaign, detected) == 2) {
                JSONObject payload = handler.processCampaigns(getApplicationContext(), campaign, detail.actions, detected);
                if (payload != null) {
                    CampaignTracker.putBeaconFields(payload, beacon);
                    tracker.post(payload);
                    tracker.startUploadTask(getApplicationContext());
                }
            }
        }
    };

    private boolean appStarted;
    private int nfcState = 0;
    private int bleState = BLE_STATE_UNAVAILABLE;
    private int locationState = 0;
    private final RegionTracker distanceSmoother = new RegionTracker();

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service is driven only through startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application app = getApplication();
        if (app instanceof BeaconServiceCallback) {
            appCallback = (BeaconServiceCallback) app;
            rangingCallback.setCallback(appCallback);
        }
        campaignTracker = new CampaignTracker(this);
        bleState = getGeofencePendingIntent();
        nfcState = checkNfcState();
        // Every ScanHandler message, including the blocking config fetch, runs on this
        // background-priority thread.
        HandlerThread ht = new HandlerThread("BeaconScanning", Process.THREAD_PRIORITY_BACKGROUND);
        ht.start();
        scanLooper = ht.getLooper();
        scanHandler = new ScanHandler(scanLooper);
        // Message 7 loads the saved token and config; it is queued before any message that
        // onStartCommand adds, since onCreate runs first.
        scanHandler.sendEmptyMessage(7);
        // Enables BootReceiver, which receives the scan alarm; TERMINATE disables it again.
        setReceiverEnabled(true);

        if (hasLocationPermission()) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager != null) {
                // 1 when no provider is enabled, 2 otherwise; without the permission or a manager,
                // locationState stays 0.
                locationState = locationManager.getProviders(true).size() == 0 ? 1 : 2;
            }
        }
    }

    /**
     * Only fine location is checked; coarse alone leaves locationManager null and every location
     * lookup returns null.
     */
    private boolean hasLocationPermission() {
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns a BLE state constant; initBluetooth is called as a side effect and sets up the
     * adapter and the scan callback.
     */
    private int getGeofencePendingIntent() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) return BLE_STATE_UNAVAILABLE;
        return initBluetooth() ? BLE_STATE_ACTIVE : BLE_STATE_DEACTIVATED;
    }

    @Override
    public void onDestroy() {
        if (scanHandler != null) scanHandler.sendEmptyMessage(4);
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // When the base class builds a listener for this intent, dispatch and geofence handling
        // run on an AsyncTask with whatever config is current at that moment.
        final CampaignHandler.Listener listener = createGeofenceCallback(intent);
        if (listener != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    rangingCallback.dispatch(listener, config, campaignTracker);
                    handleGeofenceIntent(intent, config, campaignTracker);
                    return null;
                }
            }.execute();
        }
        String action = intent.getAction();
        // Disables the boot receiver, cancels the alarm and stops the service; onDestroy then
        // queues the scanner release.
        if ("com.cyrevik.androidsdk.TERMINATE".equals(action)) {
            setReceiverEnabled(false);
            scheduleScan(false);
            stopSelf();
            return START_NOT_STICKY;
        }
        // A notification open records the conversion and launches the campaign target.
        if (ACTION_VIEW.equals(action)) {
            parseGeofenceEvent(intent);
            return START_STICKY;
        }
        if ("com.cyrevik.androidsdk.ADD_CONVERSION".equals(action)) {
            handleAddConversion(intent);
            return START_STICKY;
        }
        // There is no return here, so this action also reaches the token and message code below,
        // where it selects no message.
        if ("com.cyrevik.androidsdk.SEND_ANALYTICS".equals(action)) {
            campaignTracker.uploadPending(this);
        }
        // Clears the table so beacons are rebuilt from fresh scans, reports the device state, and
        // marks the start for shouldRun and shouldUpdate.
        if (ACTION_APPSTART.equals(action)) {
            clearBeacons();
            campaignTracker.sendAppStart(bleState, nfcState, locationState);
            appStarted = true;
            appStartPending = true;
        }
        boolean forceUpdate = ACTION_UPDATE.equals(action);
        // A differing token forces a refresh now. A repeated token does not, but saveCredentials
        // resets lastUpdate to 0; for example, init with the same token still fetches, because the
        // msg 2 queued below finds shouldUpdate true.
        if (intent.hasExtra(PREF_KEY_TOKEN)) {
            String token = intent.getStringExtra(PREF_KEY_TOKEN);
            String customId1 = intent.getStringExtra("customId1");
            String customId2 = intent.getStringExtra("customId2");
            campaignTracker.setClientIds(token, customId1, customId2);
            if (token != null && !token.equals(this.token)) forceUpdate = true;
            saveCredentials(token, customId1, customId2);
        }
        if (scanHandler != null) {
            // Message 3 is queued before the scan message, so the refresh runs first on the
            // looper.
            if (forceUpdate) {
                clearBeacons();
                scanHandler.sendEmptyMessage(3);
            }
            // 2 starts a cycle, 5 sets high power and starts a cycle, 6 sets low power; any other
            // action queues nothing.
            int msg = 0;
            if (ACTION_SCAN.equals(action) || ACTION_APPSTART.equals(action)) {
                msg = 2;
            } else if (ACTION_HIGH_POWER_MODE.equals(action)) {
                msg = 5;
            } else if (ACTION_LOW_POWER_MODE.equals(action)) {
                msg = 6;
            }
            if (msg != 0) scanHandler.sendEmptyMessage(msg);
            return START_STICKY;
        } else {
            campaignTracker.startUploadTask(this);
            stopSelf();
            return START_NOT_STICKY;
        }
    }

    /**
     * Starts without custom ids; the ids are then written to preferences as nulls.
     */
    public static void init(Context context, String token) {
        init(context, token, null);
    }

    public static void init(Context context, String token, ServiceConfig config) {
        // On Android 8.0 and later with target SDK 26 or higher, only an error is logged and the
        // service is not started.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("ProximitySdk", "Android 8.0 or above are not support when using targetSdkVersion 26 or higher.");
            return;
        }
        Intent intent = new Intent(context.getApplicationContext(), BeaconService.class);
        intent.setAction(ACTION_APPSTART);
        intent.putExtra(PREF_KEY_TOKEN, token);
        if (config != null) {
            intent.putExtra("customId1", config.getCustomId1());
            intent.putExtra("customId2", config.getCustomId2());
        }
        context.getApplicationContext().startService(intent);
    }

    /**
     * The UPDATE action forces a beacon clear and a config refresh in onStartCommand.
     */
    public static void update(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), BeaconService.class);
        intent.setAction(ACTION_UPDATE);
        context.getApplicationContext().startService(intent);
    }

    /**
     * Unlike init and update, this uses the given context directly rather than the application
     * context.
     */
    public static void terminate(Context context) {
        Intent intent = new Intent(context, BeaconService.class);
        intent.setAction("com.cyrevik.androidsdk.TERMINATE");
        context.startService(intent);
    }

    /**
     * Registering a listener also switches to high power mode, so 400 extra scan cycles run while
     * the app listens; unregisterReceiver switches back to low power.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("com.cyrevik.NOTIFICATION");
        filter.addAction("com.cyrevik.UPDATE");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
        startHighPowerMode(context.getApplicationContext());
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
        startLowPowerMode(context.getApplicationContext());
    }

    /**
     * Returns false when the notification id extra is missing or empty; otherwise the result of
     * the string overload.
     */
    public static boolean sendConversion(Context context, Intent intent) {
        String notificationId = intent.getStringExtra(INTENT_EXTRA_NOTIFICATION_ID);
        if (TextUtils.isEmpty(notificationId)) {
            return false;
        }
        return sendConversion(context, notificationId);
    }

    /**
     * For example "abc_12345" gives id "abc" and trigger time "12345"; "a_b_c" splits into three
     * parts and returns false without starting the service.
     */
    public static boolean sendConversion(Context context, String notificationId) {
        // notification id has the form "<campaign id>_<trigger time>"
        String[] parts = notificationId.split("_");
        if (parts.length != 2) {
            return false;
        }
        Intent intent = new Intent(context, BeaconService.class);
        intent.setAction("com.cyrevik.androidsdk.ADD_CONVERSION");
        intent.putExtra(INTENT_EXTRA_ID, parts[0]);
        intent.putExtra(INTENT_EXTRA_TRIGGER_TIME, parts[1]);
        context.startService(intent);
        return true;
    }

    /**
     * Package-visible trigger for the SEND_ANALYTICS action, which makes the tracker upload
     * pending records.
     */
    static void startAnalyticsUpload(Context ctx) {
        Intent intent = new Intent(ctx, BeaconService.class);
        intent.setAction("com.cyrevik.androidsdk.SEND_ANALYTICS");
        ctx.startService(intent);
    }

    /**
     * Uses the passive provider only, so no new fix is requested; returns null without a manager
     * or when permission is refused.
     */
    private Location getLastLocation() {
        if (locationManager == null) return null;
        try {
            return locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException ex) {
            return null;
        }
    }

    /**
     * An empty url opens this app's launcher activity, a url not starting with "http" is opened
     * with ACTION_VIEW, and http or https urls open in WebActivity. NEW_TASK is needed because the
     * start comes from a service.
     */
    private Intent createLaunchIntent(String url) {
        Intent intent;
        if (TextUtils.isEmpty(url)) {
            intent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        } else if (!url.startsWith("http")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent(getApplicationContext(), WebActivity.class);
            intent.putExtra(INTENT_EXTRA_URL, url);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The conversion is broadcast and recorded before the launch, so it counts even when no
     * activity can handle the url, in which case a toast is shown instead.
     */
    private void parseGeofenceEvent(Intent intent) {
        sendConversionBroadcast(this, intent.getStringExtra(INTENT_EXTRA_ID));
        handleAddConversion(intent);
        Intent startIntent = createLaunchIntent(intent.getStringExtra(INTENT_EXTRA_URL));
        try {
            startActivity(startIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Could not start: " + intent.getStringExtra(INTENT_EXTRA_URL), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the conversion for the campaign id and trigger time, then starts an upload; nothing
     * happens before campaignTracker exists.
     */
    private void handleAddConversion(Intent intent) {
        if (campaignTracker != null) {
            campaignTracker.sendConversion(
                intent.getStringExtra(INTENT_EXTRA_ID),
                intent.getStringExtra(INTENT_EXTRA_TRIGGER_TIME));
            campaignTracker.startUploadTask(this);
        }
    }

    /**
     * Sends to LocalBroadcastManager receivers first, then as a global broadcast limited to this
     * app's package, the same pattern every broadcast in this service follows.
     */
    private static void sendConversionBroadcast(Context ctx, String campaignId) {
        Intent broadcast = new Intent(INTENT_CAMPAIGN_CONVERSION);
        broadcast.putExtra(INTENT_EXTRA_CAMPAIGN_ID, campaignId);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(broadcast);
        broadcast.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(broadcast);
    }

    private void sendNotificationClicked(CampaignInfo trigger) {
        Intent broadcast = new Intent("com.cyrevik.NOTIFICATION");
        broadcast.putExtra("_type", 2);
        broadcast.putExtra("campaignId",trigger.id);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
    }

    /**
     * Only the first action's extras are copied onto the broadcast, as string extras.
     */
    private void sendNotificationShown(CampaignInfo trigger, CampaignInfo.CampaignDetail.CampaignAction[] actions) {
        Intent broadcast = new Intent("com.cyrevik.NOTIFICATION");
        broadcast.putExtra("_type", 1);
        broadcast.putExtra("campaignId", trigger.id);
        for (Map.Entry<String, String> a : actions[0].extras.entrySet()) {
            broadcast.putExtra(a.getKey(), a.getValue());
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
    }

    /**
     * iBeacon fields are added only when the beacon has a UUID, Eddystone ids only when it has a
     * namespace, and any per-beacon bundle from the config comes last and can overwrite earlier
     * keys.
     */
    private void broadcastRegionEvent(Beacon beacon, String event) {
        Intent intent = new Intent(event);
        intent.putExtra(INTENT_EXTRA_BEACON_ID, beacon.getBeaconId());
        if (beacon.getUuid() != null) {
            intent.putExtra(INTENT_EXTRA_UUID, beacon.getUuid());
            intent.putExtra(INTENT_EXTRA_MAJOR, beacon.getMajor());
            intent.putExtra(INTENT_EXTRA_MINOR, beacon.getMinor());
        }
        if (!TextUtils.isEmpty(beacon.namespace)) {
            intent.putExtra(INTENT_EXTRA_NAMESPACE_ID, beacon.namespace);
            intent.putExtra(INTENT_EXTRA_INSTANCE_ID, beacon.instanceId);
        }
        intent.putExtra(INTENT_EXTRA_RSSI, beacon.getRssi());
        intent.putExtra(INTENT_EXTRA_PROXIMITY, beacon.getProximityName());
        if (config != null) {
            Bundle params = config.getBeaconBundle(beacon);
            if (params != null) {
                intent.putExtras(params);
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void clearBeacons() {
        synchronized (beacons) {
            beacons.clear();
        }
    }

    /**
     * The smoother is updated and proximity set on the incoming beacon; a known key merges into
     * the stored entry with update, while a new key first gets its id resolved from config and is
     * then inserted.
     */
    public void updateBeaconList(Beacon beacon) {
        String key = beacon.toKey();
        distanceSmoother.updateState(key, beacon.rssi, beacon.txPower + 41);
        beacon.setProximity(distanceSmoother.getProximity(key));
        synchronized (beacons) {
            Beacon known = beacons.get(key);
            if (known != null) {
                known.update(beacon);
            } else {
                config.resolveBeaconId(beacon);
                beacons.put(key, beacon);
            }
        }
    }

    @Nullable
    private Beacon parseBeacon(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Beacon beacon = Beacon.parseScan(scanRecord, rssi);
        if (beacon == null) {
            AdvertisementRecord record = AdvertisementRecord.parse(scanRecord);
            if (record != null) {
                byte[] eddystoneData = EddystoneParser.getEddystoneData(record);
                if (eddystoneData != null) {
                    beacon = EddystoneParser.parseBeacon(eddystoneData);
                    if (beacon != null) {
                        beacon.rssi = rssi;
                    } else {
                        EddystoneParser.Telemetry telemetry = EddystoneParser.parseTelemetry(record);
                        if (telemetry != null) {
                            // The telemetry frame is held until a beacon frame from the same
                            // device address is parsed in onLeScan.
                            pendingFrames.put(device.getAddress(), telemetry);
                        }
                    }
                } else {
                    beacon = Beacon.decodeSecure(record.getServiceData(EDDYSTONE_UUID));
                    if (beacon != null) {
                        beacon.setPayloadHex(scanRecord);
                    }
                }
            }
        }
        return beacon;
    }

    /**
     * Returns false below API 18, without a manager or adapter, or when the adapter is off; the
     * callback is created only on success.
     */
    private boolean initBluetooth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e("BeaconService", "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e("BeaconService", "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            return false;
        }
        leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                Beacon beacon = null;
                try {
                    beacon = parseBeacon(device, rssi, scanRecord);
                } catch (Exception ex) {
                    // ignore
                }
                if (beacon != null) {
                    updateBeaconList(beacon);
                    String address = device.getAddress();
                    // Stored telemetry is sent with the beacon and removed, so each stored frame
                    // is sent once.
                    if (pendingFrames.containsKey(address)) {
                        campaignTracker.sendTelemetry(beacon, pendingFrames.get(address));
                        pendingFrames.remove(address);
                    }
                }
            }
        };
        return true;
    }

    /**
     * Message codes: 7 restore state, 3 refresh config, 5 high power, 2 start cycle, 1 end cycle,
     * 4 release, 6 low power; handling them one at a time on one looper keeps scan state
     * consistent.
     */
    private final class ScanHandler extends Handler {
        public ScanHandler(Looper looper) {
            super(looper);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    // initialize from saved state
                    restoreState();
                    break;
                case 3:
                    // refresh the configuration
                    refreshConfig();
                    break;
                // There is no break, so high power falls through to case 2 and also starts a
                // cycle.
                case 5:
                    // high power mode: scan 400 cycles
                    scanCycles = 400;
                case 2:
                    // start a scan cycle
                    if (shouldUpdate()) {
                        return;
                    }
                    startScan();
                    return;
                case 1:
                    // end of a scan cycle
                    finishScanCycle();
                    break;
                case 4:
                    releaseScanner();
                    break;
                case 6:
                    // low power mode
                    scanCycles = 1;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets the ranging handler, fetches synchronously, then arms or disarms scanning; a scan
     * start is queued only when a config exists.
     */
    private void refreshConfig() {
        if (rangingCallback != null) rangingCallback.reset();
        fetchConfig();
        if (updateScanning()) {
            scanHandler.sendEmptyMessage(2);
        }
    }

    /**
     * 0 below API 10, without the NFC feature, or on any exception; otherwise 2 when the adapter
     * is enabled, else 1.
     */
    private int checkNfcState() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1 && getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC) ?
                    (((NfcManager)getSystemService(NFC_SERVICE)).getDefaultAdapter().isEnabled() ? 2 : 1) : 0;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * For example, with lastUpdate 90 seconds ago, it is true only when appStartPending is set;
     * otherwise more than 24 hours must pass. When true, it clears the pending flag, stamps
     * lastUpdate in memory and queues message 3.
     */
    private boolean shouldUpdate() {
        boolean shouldUpdate = lastUpdate + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis()
                || (appStartPending && lastUpdate + DateUtils.MINUTE_IN_MILLIS < System.currentTimeMillis());
        if (shouldUpdate) {
            appStartPending = false;
            lastUpdate = System.currentTimeMillis();
            scanHandler.sendEmptyMessage(3);
        }
        return shouldUpdate;
    }

    /**
     * Returns early when a start or end message is already queued, which keeps one cycle at a
     * time, or when Bluetooth or config is missing. The end message is queued only if startLeScan
     * succeeded, so a failed start chains no cycles.
     */
    private void startScan() {
        if (scanHandler.hasMessages(2)
                || scanHandler.hasMessages(1)
                || bluetoothAdapter == null
                || leScanCallback == null
                || !bluetoothAdapter.isEnabled()) {
            return;
        }
        if (config == null) {
            return;
        }
        lastScanTime = System.currentTimeMillis();
        boolean scanning = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                scanning = bluetoothAdapter.startLeScan(leScanCallback);
            } catch (Exception ex) {
                /* Ignore */
            }
        }
        if (scanning) {
            scanHandler.sendEmptyMessageDelayed(1, 2500L);
        }
    }

    /**
     * Campaign dispatch runs only with regions and a non-empty table, and appStarted is cleared
     * afterwards. Chaining example: after high power sets 400, each end queues another start and
     * decrements the count, so 401 cycles run; low power's 1 adds one more cycle only to a running
     * chain.
     */
    private void finishScanCycle() {
        if (bluetoothAdapter == null || leScanCallback == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                bluetoothAdapter.stopLeScan(leScanCallback);
            } catch (Exception ex) {
                /* Ignore */
            }
        }
        synchronized (beacons) {
            if (config != null && config.getRegions() != null && !beacons.isEmpty()) {
                rangingCallback.dispatch(rangingListener, config, campaignTracker);
            }
            if (appStarted) {
                appStarted = false;
            }
            processBeacons();
        }
        if (scanCycles > 0) {
            scanHandler.sendEmptyMessage(2);
            scanCycles--;
        }
    }

    /**
     * Runs with the beacon lock held from finishScanCycle. Records are posted only with a tracker
     * and a non-empty token, and the location is looked up only in that case. One upload is
     * started at the end if any beacon record was queued.
     */
    private void processBeacons() {
        if (config == null) return;

        final Location location = campaignTracker != null && !TextUtils.isEmpty(token) ?
                getLastLocation() : null;
        boolean startUpload = false;
        int i = 0;
        final boolean should_post = campaignTracker != null && !TextUtils.isEmpty(token);
        while (i < beacons.size()) {
            Beacon beacon = beacons.valueAt(i);
            // Scan records go only for beacons heard during this cycle, not for entries carried
            // over in the table.
            if (should_post && beacon.getLastSeen() > lastScanTime) {
                campaignTracker.sendScan(beacon, location);
            }

            // A beacon counts when the config knows its UUID region or its Eddystone namespace
            // location.
            boolean trigger = config.hasRegion(beacon.getUuid());
            trigger |= config.hasLocation(beacon.namespace);
            if (trigger) {
                int next = beacon.registerSighting();
                switch (next) {
                    case 1:
                        // entered the region
                        broadcastRegionEvent(beacon, INTENT_BEACON_REGION_ENTER);
                        if (should_post && beacon.hasBeaconId()) {
                            campaignTracker.sendBeacon(beacon, location, next);
                            startUpload = true;
                        }
                        break;
                    case 2:
                        // left the region
                        broadcastRegionEvent(beacon, INTENT_BEACON_REGION_EXIT);
                        if (should_post && beacon.hasBeaconId()) {
                            campaignTracker.sendBeacon(beacon, location, next);
                            startUpload = true;
                        }
                        break;
                    case 0:
                        // still inside the region
                        if (should_post && beacon.hasBeaconId() && beacon.shouldNotify()) {
                            campaignTracker.sendBeacon(beacon, location, next);
                            startUpload = true;
                        }
                        if (beacon.getLastSeen() > lastScanTime) {
                            broadcastRegionEvent(beacon, INTENT_BEACON_REGION_UPDATE);
                        }
                        break;
                    default:
                        break;
                }
            }
            i++;
        }
        if (startUpload) {
            campaignTracker.startUploadTask(this);
        }
    }

    /**
     * Quitting the looper ends the scan thread, so messages sent afterwards are not handled.
     */
    private void releaseScanner() {
        if (bluetoothAdapter != null && leScanCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    bluetoothAdapter.stopLeScan(leScanCallback);
                } catch (Exception ex) {
                    /* Ignore */
                }
            }
        }
        if (scanLooper != null) scanLooper.quit();
    }

    /**
     * Arms scanning and starts a cycle only when a config was loaded; with a saved token but no
     * saved config, nothing is armed until a refresh succeeds.
     */
    private void restoreState() {
        loadSavedState();
        if (config != null) {
            registerScreenReceiver();
            scheduleScan(true);
            scanHandler.sendEmptyMessage(2);
        }
    }

    /**
     * With a token, client ids and the config stored under token plus "-v4" are restored, the
     * config after Base64 decoding; without one, a default config with a single region id is
     * installed. lastUpdate is read in both cases.
     */
    private void loadSavedState() {
        SharedPreferences prefs = getSharedPreferences(PREF_BEACONSERVICE_DATA, Context.MODE_PRIVATE);
        token = prefs.getString(PREF_KEY_TOKEN, null);
        if (token != null) {
            String customId1 = prefs.getString("customId1", null);
            String customId2 = prefs.getString("customId2", null);
            campaignTracker.setClientIds(token, customId1, customId2);
            String configData = prefs.getString(token + "-v4", null);
            if (configData != null) {
                applyConfig(Base64.decode(configData, Base64.NO_WRAP));
            }
        } else {
            BeaconRegionConfig regionConfig = new BeaconRegionConfig();
            regionConfig.regionIds = new String[]{"f0018b9b-7509-4c31-a905-1a27d39c003c"};
            config = new CampaignRegistry(regionConfig);
        }
        lastUpdate = prefs.getLong(PREF_KEY_LAST_UPDATE, 0);
    }

    /**
     * Uses screenReceiver as the armed flag, so repeated calls neither register twice nor cancel
     * an alarm that was never set.
     */
    private boolean updateScanning() {
        if (config != null) {
            if (screenReceiver == null) {
                registerScreenReceiver();
                scheduleScan(true);
            }
            return true;
        } else {
            if (screenReceiver != null) {
                unregisterReceiver(screenReceiver);
                screenReceiver = null;
                scheduleScan(false);
            }
            return false;
        }
    }

    /**
     * Reads every entry of a separate preference file; it is reloaded each time a config is
     * applied.
     */
    private Map<String, ?> loadContextData() {
        return getSharedPreferences("beaconservice_context_data", Context.MODE_PRIVATE).getAll();
    }

    /**
     * Each screen-on event then queues a scan start on the scan thread.
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiver = new ScreenOnReceiver();
        registerReceiver(screenReceiver, filter);
    }

    private class ScreenOnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                scanHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * An inexact repeating RTC alarm, starting now and repeating every half hour, broadcasts
     * ACTION_SCAN to BootReceiver. Cancelling works because the PendingIntent is rebuilt with the
     * same component, action and request code 0.
     */
    private void scheduleScan(boolean enabled) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, BootReceiver.class);
        intent.setAction(ACTION_SCAN);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        if (enabled) {
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Without a token, only the update time is stamped. Otherwise the request carries the token,
     * the Android id and, if known, the location to one decimal, so latitude 52.5163 is sent as
     * 52.5. Success saves and applies the data, failure stamps the time so the next try waits a
     * day, and an UPDATE broadcast goes out either way.
     */
    private void fetchConfig() {
        if (token == null) {
            saveUpdateTime();
            return;
        }
        campaignTracker.startUploadTask(this);
        String url = "https://api.sdk-host.example/v5/configs/" + token + "?u=" +
                CampaignTracker.getAndroidId(this);
        final Location location = getLastLocation();
        if (location != null) {
            url += String.format(Locale.US, "&lat=%.1f&lon=%.1f", location.getLatitude(), location.getLongitude());
        }
        byte[] data = ServerClient.fetchCachedData(this, url);
        if (data != null) {
            saveConfig(data);
            applyConfig(data);
        } else {
            saveUpdateTime();
        }
        final Intent intent = new Intent("com.cyrevik.UPDATE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Data that does not parse leaves the previous config in place; a new config is passed to
     * onInit and context data is reloaded.
     */
    private void applyConfig(byte[] data) {
        CampaignRegistry src = CampaignRegistry.fromBytes(data);
        if (src == null) return;
        config = src;
        onInit(config);
        contextData = loadContextData();
    }

    /**
     * Stamps both the in-memory and the stored lastUpdate, which delays the next fetch by a day.
     */
    private void saveUpdateTime() {
        SharedPreferences prefs;
        prefs = getSharedPreferences(PREF_BEACONSERVICE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        lastUpdate = System.currentTimeMillis();
        editor.putLong(PREF_KEY_LAST_UPDATE, lastUpdate);
        editor.apply();
    }

    /**
     * Writes the blob under both the bare token and token plus "-v4"; loadSavedState reads only
     * the "-v4" key.
     */
    private void saveConfig(byte[] data) {
        String encodedData = Base64.encodeToString(data, Base64.NO_WRAP);
        SharedPreferences prefs = getSharedPreferences(PREF_BEACONSERVICE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        lastUpdate = System.currentTimeMillis();
        editor.putLong(PREF_KEY_LAST_UPDATE, lastUpdate);
        editor.putString(token, encodedData);
        if (encodedData != null) {
            editor.putString(token + "-v4", encodedData);
        }
        editor.apply();
    }

    /**
     * lastUpdate is zeroed only in memory, which makes the next shouldUpdate true; the stored time
     * keeps its old value.
     */
    private void saveCredentials(String token, String customId1, String customId2) {
        this.token = token;
        lastUpdate = 0;
        SharedPreferences prefs = getSharedPreferences(PREF_BEACONSERVICE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_KEY_TOKEN, token);
        editor.putString("customId1", customId1);
        editor.putString("customId2", customId2);
        editor.apply();
    }

    /**
     * DONT_KILL_APP keeps the running process alive while the receiver's enabled state changes.
     */
    private void setReceiverEnabled(boolean enabled) {
        ComponentName receiver = new ComponentName(this, BootReceiver.class);
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        getPackageManager().setComponentEnabledSetting(receiver, state, PackageManager.DONT_KILL_APP);
    }

    /**
     * Sends HIGH_POWER_MODE to the service; startLowPowerMode below sends LOW_POWER_MODE in the
     * same way.
     */
    private static void startHighPowerMode(Context ctx) {
        Intent intent = new Intent(ctx, BeaconService.class);
        intent.setAction(ACTION_HIGH_POWER_MODE);
        ctx.startService(intent);
    }

    private static void startLowPowerMode(Context ctx) {
        Intent intent = new Intent(ctx, BeaconService.class);
        intent.setAction(ACTION_LOW_POWER_MODE);
        ctx.startService(intent);
    }
}
