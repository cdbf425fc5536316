package com.cyrevik.androidsdk;

import java.util.Map;

/**
 * Implemented by the host app's Application: BeaconService asks it for the variables that the
 * campaigns' custom expressions compare (e.g. "visits" or "member").
 */
public interface BeaconServiceCallback {
    Map<String, ?> onHandleContextData();
}
