/*
 * Finds the first known beacon that meets a campaign's beacon conditions by resolved beacon id and
 * proximity limit. Conditions are checked in array order, and null is returned when no beacon
 * qualifies.
 */
package com.cyrevik.androidsdk;

import android.support.v4.util.ArrayMap;

import com.cyrevik.config.model.RegionModel;

public class BeaconMatcher {
    /**
     * 寻找beacon
     *
     * @param bc 有关beacon的多种特征
     * @param b  beacon映射表
     * @return beacon
     */
    public static Beacon findBeacon(RegionModel.CampaignInfo.CampaignDetail.BeaconCondition[] bc, ArrayMap<String, Beacon> b) {
        for (RegionModel.CampaignInfo.CampaignDetail.BeaconCondition beacon : bc) {
            for (Beacon beaconRef : b.values()) {
                for (String id : beacon.ids) {
                    // A beacon whose id was never resolved has a null id and never matches.
                    if (id.equals(beaconRef.getBeaconId()) && isInRange(beaconRef, beacon.proximity)) {
                        return beaconRef;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isInRange(Beacon b, int prox) {
        int maxProximity;
        // Condition 1 admits only proximity 0, condition 5 admits up to 1, and any other value
        // admits up to 2. Proximity values above 2 never pass, and neither does a seenCount above
        // 3.
        if (prox == 1) {
            maxProximity = 0;
        } else if (prox == 5) {
            maxProximity = 1;
        } else {
            maxProximity = 2;
        }
        return b.getProximity() <= maxProximity && b.seenCount <= 3;
    }
}
