/*
 * Extends the SDK's GCM handler so the app acts on each push intent after the SDK has processed
 * it. A registration intent starts SendTokenIntentService. A received message has its extras
 * handed to a NativeGcmPushListenerService that is built directly with the application context
 * instead of being started as a service. Any other action is only logged.
 */
package com.esprit.espritapp.accengage;

import android.content.Context;
import android.content.Intent;

import com.ad4screen.sdk.GCMHandler;
import com.esprit.espritapp.gcm.NativeGcmPushListenerService;
import com.esprit.espritapp.gcm.SendTokenIntentService;

import timber.log.Timber;

public class CustomGcmHandler extends GCMHandler
{
	public static final String GCM_MESSAGE_RECEIVED = "com.google.android.c2dm.intent.RECEIVE";
	private static final String GCM_RECEIVE_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	@Override
	protected void onPushReceive(Context context, Intent intent)
	{
		// The SDK handles the intent first, before the app's own branch runs.
		super.onPushReceive(context, intent);
		Timber.i("onPushReceive %s", intent);
		String action = intent.getAction();
		if (GCM_RECEIVE_REGISTRATION.equals(action))
		{
			Timber.i("onPushReceive registration action %s, extras %s", intent, intent.getExtras().keySet());
			Intent sendTokenIntent = new Intent(context, SendTokenIntentService.class);
			context.startService(sendTokenIntent);
		}
		else if(GCM_MESSAGE_RECEIVED.equals(action))
		{
			Timber.i("onPushReceive message, extras %s", intent.getExtras());
			NativeGcmPushListenerService service = new NativeGcmPushListenerService(context.getApplicationContext());
			service.onMessageReceived(intent.getExtras());
		}
	}
}
