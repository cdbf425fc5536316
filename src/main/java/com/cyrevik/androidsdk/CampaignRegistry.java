/*
 * Indexes a parsed beacon-region configuration so that a beacon's uuid, major and minor lead to
 * its campaign. It also answers lookups over the configured regions, locations, geofences and
 * campaigns. The constructor builds the index once: each campaign gets a position in the campaigns
 * list and its own map key under the "BeaconID" extra. Every range key then maps to a BucketIndex
 * from integer keys to that position. findCampaign reads this index, and getBeaconBundle and
 * resolveBeaconId build on it.
 */
package com.cyrevik.androidsdk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.cyrevik.config.model.RegionModel;
import com.cyrevik.androidsdk.utils.BucketIndex;

import java.util.ArrayList;
import java.util.Map;

/**
 * 按beacon的uuid、major、minor为配置中的活动建立索引，并提供配置查询
 */
@SuppressWarnings("unused")
public class CampaignRegistry {
    private final RegionModel.BeaconRegionConfig config;
    /**
     * Keyed by the configuration's range keys, which findCampaign compares with the beacon uuid as
     * exact strings; parsed beacon uuids are upper-case.
     */
    private SimpleArrayMap<String, BucketIndex> beaconIndex = new SimpleArrayMap<>();
    /**
     * Positions in this list are the values stored in beaconIndex, so entries are only appended.
     */
    private ArrayList<RegionModel.BeaconCampaign> campaigns = new ArrayList<>();

    public CampaignRegistry(RegionModel.BeaconRegionConfig config) {
        this.config = config;
        indexCampaigns(config);
    }

    @Nullable
    @SuppressWarnings("WeakerAccess")
    public static CampaignRegistry fromBytes(byte[] buffer) {
        RegionModel.BeaconRegionConfig config;
        try {
            // Malformed protobuf bytes make this method return null instead of throwing.
            config = RegionModel.BeaconRegionConfig.parseFrom(buffer);
        } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
            return null;
        }
        if (config == null) return null;
        return new CampaignRegistry(config);
    }

    private void indexCampaigns(RegionModel.BeaconRegionConfig config) {
        if (config.beaconCampaigns == null) {
            return;
        }
        for (Map.Entry<String, RegionModel.BeaconCampaign> entry : config.beaconCampaigns.entrySet()) {
            RegionModel.BeaconCampaign c = entry.getValue();
            // Campaigns that are null or have no beacon ranges are neither listed nor indexed.
            if (c == null) {
                continue;
            }
            Map<String, RegionModel.BeaconCampaign.BeaconRange> ranges = c.beaconRanges;
            if (ranges == null) {
                continue;
            }
            if (c.extras == null) {
                c.extras = new ArrayMap<>();
            }
            // Writes into the configuration's own extras map, so resolveBeaconId can later read
            // the campaign key back.
            c.extras.put("BeaconID", entry.getKey());
            // Read before add, so it equals the new campaign's position.
            int index = campaigns.size();
            campaigns.add(c);
            for (Map.Entry<String, RegionModel.BeaconCampaign.BeaconRange> range : ranges.entrySet()) {
                String rangeKey = range.getKey();
                int[] indexes = range.getValue().indexes;
                // Several campaigns can share one range key; later ones add to the same
                // BucketIndex.
                BucketIndex bucketIndex = beaconIndex.get(rangeKey);
                if (bucketIndex == null) {
                    bucketIndex = new BucketIndex(1, 0.75f);
                }
                for (int rangeIndex : indexes) {
                    bucketIndex.add(rangeIndex, index);
                }
                beaconIndex.put(rangeKey, bucketIndex);
            }
        }
    }

    /**
     * 返回beacon信息的Bundle
     *
     * @param beacon beacon
     * @return beacon信息
     */
    public Bundle getBeaconBundle(Beacon beacon) {
        RegionModel.BeaconCampaign campaign = findCampaign(beacon.getUuid(), beacon.major, beacon.minor);
        if (campaign == null) return null;
        Bundle returned = new Bundle();
        // The copied extras include the "BeaconID" entry added during indexing.
        for (Map.Entry<String, String> extra : campaign.extras.entrySet()) {
            returned.putString(extra.getKey(), extra.getValue());
        }
        return returned;
    }

    public RegionModel.BeaconCampaign findCampaign(String uuid, int major, int minor) {
        if (beaconIndex == null) {
            return null;
        }
        if (beaconIndex.containsKey(uuid)) {
            BucketIndex bIndex = beaconIndex.get(uuid);
            // Major fills the high 16 bits and minor the low bits, e.g. major 1 and minor 2 give
            // 65538; lookup returns -1 when nothing is stored under the key.
            int key = (major << 16) + minor;
            int index = bIndex.lookup(key);
            if (index == -1) return null;
            return campaigns.get(index);
        }
        return null;
    }

    public boolean hasRegion(String regionId) {
        if (config == null) return false;

        // A linear scan that uses exact string equality.
        for (String id : config.regionIds) {
            if (id.equals(regionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回配置中的所有活动
     *
     * @return campaigns
     */
    public RegionModel.CampaignInfo[] getRegions() {
        return config.campaigns;
    }

    /**
     * geofenceId must be a key of the geofence map. Extras are copied first, so the fixed keys
     * written after them replace any extras with the same names.
     */
    public Bundle getGeofenceBundle(String geofenceId) {
        RegionModel.GeofenceRegion r = config.geofences.get(geofenceId);
        Bundle bundle = new Bundle();
        if (r.extras != null) {
            for (Map.Entry<String, String> extra : r.extras.entrySet()) {
                bundle.putString(extra.getKey(), extra.getValue());
            }
        }
        bundle.putString("GeofenceID", geofenceId);
        bundle.putFloat("latitude", r.latitude);
        bundle.putFloat("longitude", r.longitude);
        bundle.putInt("radius", r.radius);

        return bundle;
    }

    /**
     * 返回从配置读取的所有geofence配置
     *
     * @return 封闭配置
     */
    public Map<String, RegionModel.GeofenceRegion> getGeofences() {
        return config.geofences;
    }

    /**
     * 查找给定beacon的beaconId，找到时设置到该beacon上
     *
     * @param b beacon
     */
    public void resolveBeaconId(Beacon b) {
        if (config.beaconCampaigns == null) return;

        // With a namespace, the id comes from the first campaign in map order whose geofence refs
        // list the beacon's instanceId under that namespace. Without one, the uuid, major and
        // minor lookup supplies it.
        if (!TextUtils.isEmpty(b.namespace)) {
            for (Map.Entry<String, RegionModel.BeaconCampaign> campaign : config.beaconCampaigns.entrySet()) {
                Map<String, RegionModel.BeaconCampaign.GeofenceRef> refs = campaign.getValue().geofenceRefs;
                if (refs == null) {
                    continue;
                }
                RegionModel.BeaconCampaign.GeofenceRef ref = refs.get(b.namespace);
                if (ref == null) {
                    continue;
                }
                for (String id : ref.ids) {
                    if (id.equals(b.instanceId)) {
                        b.setBeaconId(campaign.getKey());
                        return;
                    }
                }
            }
        } else {
            RegionModel.BeaconCampaign c = findCampaign(b.getUuid(), b.major, b.minor);
            if (c == null) return;
            // Reads back the key stored by indexCampaigns, which the constructor has already run.
            b.setBeaconId(c.extras.get("BeaconID"));
        }
    }

    public boolean hasLocation(String locationId) {
        // Empty or null ids never match.
        if (TextUtils.isEmpty(locationId)) return false;
        if (config == null) return false;
        for (String id : config.locationIds) {

            if (id.equals(locationId)) {
                return true;
            }
        }
        return false;
    }
}
