package com.cyrevik.androidsdk.scan;

import android.os.ParcelUuid;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The AD structures of a BLE advertisement (length, type, data), with the service data by
 * service UUID.
 */
public class AdvertisementRecord {
    private static final String BASE_UUID = "-0000-1000-8000-00805f9b34fb";
    private static final int TYPE_SERVICE_DATA_16 = 0x16;

    private final Map<ParcelUuid, byte[]> serviceData = new HashMap<>();

    /** Null when a structure runs past the end of the record. */
    @Nullable
    public static AdvertisementRecord parse(byte[] scanRecord) {
        if (scanRecord == null) return null;
        AdvertisementRecord record = new AdvertisementRecord();
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xff;
            // A zero length ends the significant part; the rest is padding.
            if (length == 0) break;
            if (i + 1 + length > scanRecord.length) {
                return null;
            }
            int type = scanRecord[i + 1] & 0xff;
            if (type == TYPE_SERVICE_DATA_16 && length >= 3) {
                String uuid = String.format("%04x", (scanRecord[i + 2] & 0xff) | (scanRecord[i + 3] & 0xff) << 8);
                byte[] data = new byte[length - 3];
                System.arraycopy(scanRecord, i + 4, data, 0, data.length);
                record.serviceData.put(ParcelUuid.fromString("0000" + uuid + BASE_UUID), data);
            }
            i += length + 1;
        }
        return record;
    }

    /** The service data for that 16-bit service UUID, or null. */
    @Nullable
    public byte[] getServiceData(ParcelUuid uuid) {
        return serviceData.get(uuid);
    }
}
