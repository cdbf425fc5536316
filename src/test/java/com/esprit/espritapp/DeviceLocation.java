package com.esprit.espritapp;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for Play services' fused location provider (no Play services under Robolectric): its last
 * location is the device's, as Robolectric's LocationManager shadow holds it; none until one is set.
 */
@Implements(FusedLocationProviderClient.class)
public class DeviceLocation {

    /** The device is at "lat,lon" (the start command's -Dlaunch.location). */
    public static void set(String latLon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(latLon.split(",")[0].trim()));
        location.setLongitude(Double.parseDouble(latLon.split(",")[1].trim()));
        shadowOf(manager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static LocationManager manager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Where the device is, or null: what the fused client and the web engine stand-in report. */
    public static Location get() {
        return manager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        return Tasks.forResult(get());
    }
}
