package com.cyrevik.androidsdk;

/**
 * Optional settings of {@link BeaconService#init(android.content.Context, String, ServiceConfig)}:
 * two ids of the host app's own, sent along with the events.
 */
public class ServiceConfig {
    private final String customId1;
    private final String customId2;

    public ServiceConfig(String customId1, String customId2) {
        this.customId1 = customId1;
        this.customId2 = customId2;
    }

    public String getCustomId1() {
        return customId1;
    }

    public String getCustomId2() {
        return customId2;
    }
}
