/*
 * Sends user and locale attributes to the A4S SDK as device-info bundles.
 * updateLoggedUserInformation checks the AppData singleton's login flag and sends either a bundle
 * filled from UserStorage or a logged-out bundle with the same keys. updateCountryInformation
 * sends the app's country and language in a separate bundle. Each public method builds a fresh
 * bundle and passes it to updateDeviceInfo.
 */
package com.esprit.espritapp.accengage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ad4screen.sdk.A4S;
import com.esprit.espritapp.domain.model.UserData;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.models.AppData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccengageTaggingUtility
{
	private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz");

	private final A4S mA4S;
	private       UserStorage mUserStorage;

	public AccengageTaggingUtility(Context context, UserStorage userStorage)
	{
		mA4S = A4S.get(context);
		mUserStorage = userStorage;
	}

	public void updateLoggedUserInformation()
	{
		// Both bundles carry the same eight keys, so after logout each value sent while logged in
		// is replaced with an empty string.
		Bundle bundleToSend = AppData.getAppData().isLoggedIn() ? getLoggedInInformation() : getLoggedOutInformation();
		mA4S.updateDeviceInfo(bundleToSend);
	}

	@NonNull
	private Bundle getLoggedOutInformation()
	{
		Bundle bundle = new Bundle();
		bundle.putString("login_status", "N");
		bundle.putString("friend_id", "");
		bundle.putString("card_number", "");
		bundle.putString("friendid", "");
		bundle.putString("firstname", "");
		bundle.putString("gender", "");
		bundle.putString("birthdate", "");
		bundle.putString("friend_level", "");
		return bundle;
	}

	@NonNull
	private Bundle getLoggedInInformation()
	{
		Bundle bundle = new Bundle();
		UserData userData = mUserStorage.getUserData();
		bundle.putString("login_status", "Y");
		// Two keys, friend_id and card_number, both get the main card id, while friendid gets the
		// customer id.
		bundle.putString("friend_id", userData.getMainCardId());
		bundle.putString("card_number", userData.getMainCardId());
		bundle.putString("friendid", userData.getCustomerId());
		bundle.putString("firstname", userData.getFirstname());
		// Gender comes from UserStorage directly rather than from UserData and is sent in its M/F
		// form.
		bundle.putString("gender", mUserStorage.getGender().getMFValue());
		bundle.putString("birthdate", userData.getBirthdayNormalized());
		bundle.putString("friend_level", userData.getFriendLevel());
		return bundle;
	}

	public void updateCountryInformation()
	{
		Bundle bundleToSend =  new Bundle();
		AppData appData = AppData.getAppData();
		bundleToSend.putString("app_country", appData.getCountry());
		bundleToSend.putString("app_language", appData.getLang());
		mA4S.updateDeviceInfo(bundleToSend);
	}

	private String getCurrentTime()
	{
		return mDateFormat.format(new Date());
	}
}
