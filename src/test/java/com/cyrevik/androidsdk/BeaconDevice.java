package com.cyrevik.androidsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The phone around the SDK under Robolectric: the radio (Robolectric's Bluetooth shadow) sends
 * the advertisement frames of the place the phone is at (sdk-frames.csv) to the running LE scans;
 * the system starts the services and activities the app asks for and runs the clock; the user taps
 * notifications.
 */
public final class BeaconDevice {
    private static final long STEP_MS = 100;
    private static final long ADVERTISING_INTERVAL_MS = 500;

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter mAdapter;
    private final List<String[]> mFrames = new ArrayList<>();
    private ServiceController<BeaconService> mService;
    private int mStartId;
    private String mPlace = "";
    private long mSinceFrames;
    /** Told of each activity the app starts (the system's part is only to show it). */
    public java.util.function.Consumer<Intent> onActivity = i -> { };

    public BeaconDevice() {
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN);
        mAdapter = mApp.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(mAdapter).setEnabled(true);
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9d3b4e67");
        try (InputStream in = BeaconDevice.class.getResourceAsStream("/sdk-frames.csv")) {
            String[] lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n");
            for (int i = 2; i < lines.length; i++) {
                if (!lines[i].isBlank()) mFrames.add(lines[i].split(";", -1));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone is carried to a place of sdk-frames.csv ("" = where no beacon is heard). */
    public BeaconDevice at(String place) {
        mPlace = place;
        return this;
    }

    /**
     * Lets ms pass, the radio sending the place's frames. The looper clock keeps in step with real
     * time, which the SDK reads for its sightings (System.currentTimeMillis).
     */
    public BeaconDevice run(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            mSinceFrames += STEP_MS;
            if (mSinceFrames >= ADVERTISING_INTERVAL_MS) {
                mSinceFrames = 0;
                advertise();
            }
            startRequested();
            ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        startRequested();
        ShadowLooper.idleMainLooper();
        return this;
    }

    /** The notifications in the status bar. */
    public List<Notification> notifications() {
        return shadowOf(mApp.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The user taps a notification: its content intent is sent. */
    public BeaconDevice tap(Notification notification) throws PendingIntent.CanceledException {
        notification.contentIntent.send();
        return run(STEP_MS);
    }

    private void advertise() {
        for (String[] frame : mFrames) {
            if (!frame[0].equals(mPlace)) continue;
            BluetoothDevice device = mAdapter.getRemoteDevice(frame[1]);
            byte[] record = hex(frame[3]);
            for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(mAdapter).getLeScanCallbacks())) {
                callback.onLeScan(device, Integer.parseInt(frame[2]), record);
            }
        }
    }

    /** Starts the services the app started (into the one BeaconService) and shows its activities. */
    private void startRequested() {
        Intent intent;
        while ((intent = shadowOf(mApp).getNextStartedService()) != null) {
            if (mService == null) {
                mService = Robolectric.buildService(BeaconService.class, intent).create();
                // the system hands over the start a moment after the create: the scan thread has
                // loaded the saved state by then
                for (Looper looper : ShadowLooper.getAllLoopers()) {
                    if (looper.getThread().getName().equals("BeaconScanning") && looper.getThread().isAlive()) {
                        shadowOf(looper).idle();
                    }
                }
            }
            mService.withIntent(intent).startCommand(0, ++mStartId);
            if (shadowOf(mService.get()).isStoppedBySelf()) {
                mService.destroy();
                mService = null;
            }
        }
        while ((intent = shadowOf(mApp).getNextStartedActivity()) != null) {
            onActivity.accept(intent);
        }
    }

    /** Ends the service as the system does when the process goes. */
    public void stop() {
        if (mService != null) {
            mService.destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
