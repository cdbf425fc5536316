/*
 * Feeds hand-written hex advertisement records through Beacon.parseScan, AdvertisementRecord.parse
 * and EddystoneParser. iBeacon results are compared through toString. Eddystone frames are checked
 * for UID fields or telemetry values, and cut-short or foreign records must come back null.
 */
package com.cyrevik.androidsdk.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrevik.androidsdk.Beacon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Advertisement records: iBeacon (manufacturer data) and Eddystone (service data 0xFEAA). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanParsingTest {

    /**
     * One complete iBeacon segment, reused whole, truncated or altered by the tests below.
     */
    private static final String IBEACON = "1AFF4C0002156B1033B7FDD444D9B60EC18DFAEE30CC00640002C5";

    @Test
    public void iBeaconGivesUuidMajorMinorAndRssi() {
        // The rssi passed in (-60) is what toString reports as rssi; txPower is read from the
        // record itself.
        Beacon beacon = Beacon.parseScan(hex("020106" + IBEACON), -60);
        assertEquals("Beacon{uuid=6B1033B7-FDD4-44D9-B60E-C18DFAEE30CC, major=100, minor=2, txPower=-59, rssi=-60}", beacon.toString());
        // a 26-byte segment that is not an iBeacon is stepped over, not read twice
        String other = "1A16AAFE10" + "00".repeat(22);
        assertEquals(beacon.toString(), Beacon.parseScan(hex(other + IBEACON), -60).toString());
    }

    @Test
    public void recordsWithoutAWholeIBeaconGiveNone() {
        // 40 hex characters keep only 20 of the segment's 27 bytes, so no beacon can be read.
        assertNull(Beacon.parseScan(hex("020106" + IBEACON.substring(0, 40)), -60));
        // Only one of the first six bytes differs from IBEACON, which is enough for the segment
        // not to be taken as an iBeacon.
        assertNull(Beacon.parseScan(hex("020106" + "1AFF4C000315" + IBEACON.substring(12)), -60));
    }

    @Test
    public void eddystoneUidAndTelemetryFrames() {
        AdvertisementRecord uid = AdvertisementRecord.parse(hex("0201060303AAFE1516AAFE00EE8B0CA750E7A74E14BD990000000000C10000"));
        // The UID frame's namespace and instance come back as lowercase hex, and the same record
        // gives no telemetry.
        Beacon beacon = EddystoneParser.parseBeacon(EddystoneParser.getEddystoneData(uid));
        assertEquals("8b0ca750e7a74e14bd99", beacon.namespace);
        assertEquals("0000000000c1", beacon.instanceId);
        assertNull(EddystoneParser.parseTelemetry(uid));

        AdvertisementRecord tlm = AdvertisementRecord.parse(hex("0201060303AAFE1116AAFE20000BB816800000001000000E10"));
        // A telemetry frame is the reverse case: parseBeacon gives null while parseTelemetry fills
        // all four values.
        assertNull(EddystoneParser.parseBeacon(EddystoneParser.getEddystoneData(tlm)));
        EddystoneParser.Telemetry telemetry = EddystoneParser.parseTelemetry(tlm);
        assertEquals(3000, telemetry.batteryMillivolts);
        assertEquals(22.5f, telemetry.temperature, 0f);
        assertEquals(16, telemetry.advertisementCount);
        assertEquals(3600, telemetry.uptime);
    }

    @Test
    public void brokenOrForeignRecordsGiveNoEddystoneData() {
        // a length past the end of the record
        assertNull(AdvertisementRecord.parse(hex("0201061516AAFE00EE8B0C")));
        // service data of another service
        assertNull(EddystoneParser.getEddystoneData(AdvertisementRecord.parse(hex("0201060516AAFF0000"))));
        // a UID frame cut short
        assertNull(EddystoneParser.parseBeacon(hex("00EE8B0CA750E7A7")));
    }

    /**
     * Two hex characters make one byte; an odd trailing character is dropped. The (byte) cast
     * wraps values above 127, so "FF" parses to 255 and is stored as -1.
     */
    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
