/*
 * Remembers which campaign rules are currently in range, keyed by rule id, and turns each in or
 * out observation into an enter, inside, exit or outside result.
 */
package com.cyrevik.androidsdk.utils;

import android.support.v4.util.SimpleArrayMap;

import com.cyrevik.config.model.RegionModel.CampaignInfo;

public class RegionStateMap extends SimpleArrayMap<String, Integer> {

    /**
     * Returns 2 on enter, 1 while inside, 3 on exit and 0 while outside.
     */
    public int updateRegionState(CampaignInfo rule, boolean inRegion) {
        // Only whether the id is present matters here, since the stored value 2 is not read by
        // this method, so two rules sharing an id share one entry.
        Integer regionState = this.get(rule.id);

        if (inRegion) {
            if (regionState != null) {

                return 1;
            } else {
                put(rule.id, 2);

                return 2;
            }
        } else {
            if (regionState != null) {
                remove(rule.id);

                return 3;
            }
        }

        return 0;
    }
}
