// Stand-in for the Webtrekk Android SDK (not served by Maven Central): the tracking configuration (track id and domain).
package com.webtrekk.webtrekksdk.Configuration;

public class TrackingConfiguration {

    private String mTrackId = "";
    private String mTrackDomain = "";

    public String getTrackId() {
        return mTrackId;
    }

    public void setTrackId(String trackId) {
        mTrackId = trackId;
    }

    public String getTrackDomain() {
        return mTrackDomain;
    }

    public void setTrackDomain(String trackDomain) {
        mTrackDomain = trackDomain;
    }
}
