package com.cyrevik.androidsdk.scan;

import android.os.ParcelUuid;
import android.support.annotation.Nullable;

import com.cyrevik.androidsdk.Beacon;
import com.cyrevik.androidsdk.utils.HexEncoder;

/**
 * Eddystone frames in the service data of UUID 0xFEAA: UID (0x00) gives a beacon with namespace
 * and instance, TLM (0x20) the beacon's telemetry.
 */
public class EddystoneParser {
    public static final ParcelUuid EDDYSTONE_SERVICE = ParcelUuid.fromString("0000feaa-0000-1000-8000-00805f9b34fb");
    private static final int FRAME_UID = 0x00;
    private static final int FRAME_TLM = 0x20;

    /** Telemetry of an unencrypted TLM frame (version 0). */
    public static class Telemetry {
        public int batteryMillivolts;
        /** Degrees Celsius (8.8 fixed point in the frame). */
        public float temperature;
        public long advertisementCount;
        /** Time since power-on, in tenths of a second. */
        public long uptime;
    }

    @Nullable
    public static byte[] getEddystoneData(AdvertisementRecord record) {
        return record.getServiceData(EDDYSTONE_SERVICE);
    }

    /** A beacon from a UID frame; null for other frame types and short frames. */
    @Nullable
    public static Beacon parseBeacon(byte[] data) {
        if (data == null || data.length < 18 || (data[0] & 0xff) != FRAME_UID) return null;
        Beacon beacon = new Beacon();
        beacon.namespace = HexEncoder.toHex(copy(data, 2, 10));
        beacon.instanceId = HexEncoder.toHex(copy(data, 12, 6));
        return beacon;
    }

    /** The telemetry of a TLM frame; null for other frame types and short frames. */
    @Nullable
    public static Telemetry parseTelemetry(AdvertisementRecord record) {
        byte[] data = getEddystoneData(record);
        if (data == null || data.length < 14 || (data[0] & 0xff) != FRAME_TLM || data[1] != 0) return null;
        Telemetry telemetry = new Telemetry();
        telemetry.batteryMillivolts = (data[2] & 0xff) << 8 | (data[3] & 0xff);
        telemetry.temperature = data[4] + (data[5] & 0xff) / 256f;
        telemetry.advertisementCount = readUInt32(data, 6);
        telemetry.uptime = readUInt32(data, 10);
        return telemetry;
    }

    private static long readUInt32(byte[] data, int offset) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | (data[offset + i] & 0xff);
        }
        return value;
    }

    private static byte[] copy(byte[] data, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, offset, out, 0, length);
        return out;
    }
}
