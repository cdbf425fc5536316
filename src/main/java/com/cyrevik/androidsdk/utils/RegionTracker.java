/*
 * Turns beacon RSSI samples into a per-region proximity bucket, 0 up to 0.5 m, 1 up to 5 m and 2
 * beyond, with smoothing and hysteresis. updateState feeds each sample through a per-region
 * ExponentialSmoother and converts raw and smoothed values with SignalMath. It stores the smoothed
 * state on a region's first sample, and after that it changes the stored bucket only when the
 * smoothed delta clears margins around the bucket borders. It also tracks one nearest region in
 * bucket 0 across calls. getProximity and getDistance read the stored state, while updateState
 * itself returns the unsmoothed bucket.
 */
package com.cyrevik.androidsdk.utils;

import java.util.HashMap;
import java.util.Map;

public class RegionTracker {

    /**
     * Per-region record of the accepted bucket, the latest smoothed RSSI delta (passed in through
     * setPendingProximity) and the latest smoothed distance.
     */
    private class RegionState {

        private int proximity;
        private int pendingProximity;
        private double distance;

        public RegionState(int pendingProximity, int proximity, double distance) {
            this.pendingProximity = pendingProximity;
            this.proximity = proximity;
            this.distance = distance;
        }

        public int getProximity() {
            return proximity;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setPendingProximity(int pendingProximity) {
            this.pendingProximity = pendingProximity;
        }

        public double getDistance() {
            return distance;
        }

        public void setProximity(int proximity) {
            this.proximity = proximity;
        }
    }

    private Map<String, ExponentialSmoother> smoothers = new HashMap<>();
    private Map<String, RegionState> states = new HashMap<>();
    /**
     * The nearest region and its raw delta, maintained by the switching logic in updateState;
     * lastDelta stays null until a region is first held.
     */
    private String lastRegion;
    private Integer lastDelta;

    /**
     * Margins are in RSSI delta units.
     */
    private Integer switchMargin = 5;
    private Integer exitMargin = 3;
    private Integer enterMargin = 2;
    private Integer fallbackMargin = 3;
    private Integer spareMargin = 2;
    private boolean enabled = false;
    private double smoothingFactor = .5;

    /**
     * Creates the region's smoother on first use with smoothingFactor 0.5; the int cast truncates
     * toward zero, e.g. -70 then -75 averages to -72.5 and returns -72.
     */
    private int smoothRssi(String region, int rssi) {

        if (smoothers.get(region) == null) {
            smoothers.put(region, new ExponentialSmoother(smoothingFactor));
        }

        return (int) smoothers.get(region).smooth(rssi);
    }

    public int getProximity(String region) {
        if (states.containsKey(region))
            return states.get(region).getProximity();

        // A region with no sample yet reports bucket 2.
        return 2;
    }

    public int updateState(String region, int rssiValue, int txPower) {
        String lastRegion = this.lastRegion;
        // With txPower -59 and rssi -70, the delta is 11 and the distance is 10^((11-41)/20),
        // about 0.03 m, which is bucket 0.
        int rssiDelta = SignalMath.rssiDelta(rssiValue, txPower);
        double distance = SignalMath.estimateDistance(rssiValue, txPower);
        int proximity = SignalMath.proximityBucket(distance);

        int smoothedValue = smoothRssi(region, rssiValue);
        // Below 1 m, i.e. a raw delta under 41, the raw delta, distance and bucket stand in for
        // the smoothed ones, so close readings take effect without averaging; the smoother still
        // receives the sample.
        boolean isFallback = distance < 1.0;

        int smoothedRssiDelta =  isFallback ? rssiDelta : SignalMath.rssiDelta(smoothedValue, txPower);
        double smoothedDistance = isFallback ? distance : SignalMath.estimateDistance(smoothedValue, txPower);
        int smoothedProximity = isFallback ? proximity : SignalMath.proximityBucket(smoothedDistance);

        // Switching region logic.
        if (!region.equals(lastRegion)) {

            // Another region becomes lastRegion only on a raw bucket 0 reading. If a region is
            // already held, its delta must also be more than switchMargin below the held one, e.g.
            // a held 20 needs under 15. A null lastRegion short-circuits before lastDelta is
            // unboxed.
            if (proximity == 0 && (this.lastRegion == null || rssiDelta < lastDelta - switchMargin)) {
                this.lastRegion = region;
                lastDelta = rssiDelta;
            }
        } else {

            // The held region is dropped once its own reading leaves bucket 0, and lastDelta then
            // resets to 0.
            if (proximity != 0)
                this.lastRegion = null;

            lastDelta = proximity == 0 ? rssiDelta : 0;
        }

        // The first sample is stored without hysteresis.
        if (!states.containsKey(region)) {
            states.put(region, new RegionState(smoothedRssiDelta, smoothedProximity, smoothedDistance));
        } else {

            RegionState state = states.get(region);
            int currentProximity = state.getProximity();

            // Delta and distance are updated on every sample, even when the bucket change below is
            // refused.
            state.setPendingProximity(smoothedRssiDelta);
            state.setDistance(smoothedDistance);

            // Example with txPower -59: foregroundLimit is -59 - (int)(-93.98) = 34, and
            // backgroundLimit is 54.
            double foregroundLimit = SignalMath.rssiDelta(SignalMath.estimateRssi(0.5, txPower), txPower);
            double backgroundLimit = SignalMath.rssiDelta(SignalMath.estimateRssi(5.0, txPower), txPower);

            // Each case either breaks to accept the new smoothed bucket or returns early to keep
            // the stored one. With txPower -59 the 0/1 border is at delta 35 and the 1/2 border at
            // 55, so deltas 35–36 stay in 0 and deltas 31–34 and 55–56 stay in 1.
            if (smoothedProximity != currentProximity) {

                switch (currentProximity) {
                    case 0: {
                        // Leaving bucket 0 needs the delta to exceed foregroundLimit +
                        // enterMargin, e.g. 36.
                        if (smoothedRssiDelta > (foregroundLimit + enterMargin))
                            break;
                        else
                            return proximity;
                    }
                    case 1: {
                        // Leaving bucket 1 needs the delta to go below foregroundLimit -
                        // exitMargin (31) or above backgroundLimit + spareMargin (56).
                        if ((smoothedRssiDelta < (foregroundLimit - exitMargin)) ||
                                (smoothedRssiDelta > (backgroundLimit + spareMargin)))
                            break;
                        else
                            return proximity;
                    }
                    // A region stored in bucket 2 moves to any new bucket at once.
                    case 2: {
                        //Set the state of the region
                        break;
                    }
                    default:
                        return proximity;
                }

                state.setProximity(smoothedProximity);
            }
        }

        return proximity;
    }

    public double getDistance(String region) {
        if (states.containsKey(region))
            return states.get(region).getDistance();

        // A region never seen reports 0.
        return 0;
    }
}
