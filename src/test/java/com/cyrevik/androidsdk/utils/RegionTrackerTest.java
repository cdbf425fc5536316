package com.cyrevik.androidsdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cyrevik.androidsdk.CampaignRegistry;

import org.junit.Test;

/**
 * Proximity buckets (0 immediate up to 0.5 m, 1 near up to 5 m, 2 far) with hysteresis: a region
 * keeps its bucket until the signal is clearly past the border. Beacon txPower -59 (+41 as the
 * service passes it): rssi -59 is 1 m, -53 is 0.5 m.
 */
public class RegionTrackerTest {

    private static final int TX = -59 + 41;

    @Test
    public void aRegionKeepsItsBucketNearTheBorder() {
        RegionTracker tracker = new RegionTracker();
        tracker.updateState("A", -62, TX);
        assertEquals(1, tracker.getProximity("A"));
        // 0.45 m: inside immediate, but not by the margin
        assertEquals(0, tracker.updateState("A", -52, TX));
        assertEquals(1, tracker.getProximity("A"));
        // 0.28 m: past the margin
        tracker.updateState("A", -48, TX);
        assertEquals(0, tracker.getProximity("A"));
        // 0.56 m back out: still immediate; 0.63 m: near again
        tracker.updateState("A", -54, TX);
        assertEquals(0, tracker.getProximity("A"));
        tracker.updateState("A", -55, TX);
        assertEquals(1, tracker.getProximity("A"));
    }

    @Test
    public void unknownRegionsAreFarAtNoDistance() {
        RegionTracker tracker = new RegionTracker();
        tracker.updateState("A", -62, TX);
        assertEquals(2, tracker.getProximity("B"));
        assertEquals(0.0, tracker.getDistance("B"), 0.0);
        assertEquals(1.41, tracker.getDistance("A"), 0.01);
    }

    @Test
    public void aConfigWithPackedWeekdaysKeepsItsSevenDays() {
        // campaigns[0].rules.activeWindow.weekdays Monday..Friday, in the packed form of the repeated bool
        byte[] config = {0x1A, 13, 0x1A, 11, 0x12, 9, 0x1A, 7, 1, 1, 1, 1, 1, 0, 0};
        boolean[] days = CampaignRegistry.fromBytes(config).getRegions()[0].rules.activeWindow.weekdays;
        assertArrayEquals(new boolean[] {true, true, true, true, true, false, false}, days);
    }
}
