/*
 * Reports whether Google Play services can be used on the device. Only the SUCCESS status gives
 * true, and every other status gives false.
 */
package com.esprit.espritapp.presentation.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServicesUtils {
	public static boolean isGooglePlayServicesAvailable(Context context) {
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
				ConnectionResult.SUCCESS;
	}
}
