package com.cyrevik.androidsdk.utils;

public class SignalMath {

    /**
     *  Estimates closest proximity from distance
     *
     * @param distance The estimated distance
     * @return The zone as int (0, 1, 2) or -1 if unknown
     */
    public static int proximityBucket(double distance) {
        // Negative distances map to -1. Otherwise the buckets are 0 up to 0.5 m, 1 up to 5 m, and
        // 2 beyond.
        if (distance < 0.0) return -1;

        // Determine number of bucket
        return distance <= 0.5 ? 0 : distance <= 5.0 ? 1 : 2;
    }

    /**
     *  Estimates the RSSI value for a given distance
     *
     * @param distance The distance in meters.
     * @param txPower The transmission power at 1 meter in rssi
     * @return The estimated rssi value.
     */
    public static int estimateRssi(double distance, int txPower) {
        // The inverse of estimateDistance. Example: distance 10 gives txPower - 61.
        return (int) (txPower - 41 - 20.0 * Math.log10(distance));
    }

    /**
     *
     * @param rssi The measured rssi value
     * @param txPower The transmission power at 1 meter in rssi
     * @return The distance of the beacon in meters
     */
    public static double estimateDistance(int rssi, int txPower) {
        // Distance is 1 m when txPower - rssi is 41, and 10 m when it is 61.
        return Math.pow(10, ((txPower - rssi) - 41.0) / 20.0);
    }

    /**
     * Difference between two rssi values as int.
     *
     * @param rssi1 First rssi value
     * @param rssi2 Second rssi value
     * @return The second rssi value minus the first one.
     */
    public static int rssiDelta(int rssi1, int rssi2) {
        // The argument order matters: this returns rssi2 - rssi1.
        return rssi2 - rssi1;
    }
}
