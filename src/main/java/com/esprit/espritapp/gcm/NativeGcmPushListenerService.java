/*
 * Turns a push payload bundle into a posted notification. onMessageReceived checks the bundle and
 * fills in a fallback title, then makes sure the notification channel exists on newer Android
 * versions. It then builds the notification and asks createContentIntent for the tap target. The
 * object keeps only its Context between calls, so each message is handled on its own.
 */
package com.esprit.espritapp.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.esprit.espritapp.R;

import timber.log.Timber;

/**
 * Shows a push message that did not come from the push SDK as a notification. A message with a
 * link opens that link (an esprit:// deeplink or a web page) when tapped, any other message opens
 * the app.
 */
public class NativeGcmPushListenerService {

    /**
     * Every notification posted here uses this one channel. Creating a channel again with an
     * existing id does not add a second channel; it only updates the existing one.
     */
    private static final String CHANNEL_ID = "push";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_URL = "url";

    private final Context mContext;

    public NativeGcmPushListenerService(Context context) {
        mContext = context;
    }

    public void onMessageReceived(Bundle data) {
        if (data == null) {
            return;
        }
        String message = data.getString(KEY_MESSAGE);
        // TextUtils.isEmpty covers both a missing key (null) and an empty string, so neither case
        // posts a blank notification.
        if (TextUtils.isEmpty(message)) {
            Timber.d("Push without message, nothing to show");
            return;
        }
        String title = data.getString(KEY_TITLE);
        if (TextUtils.isEmpty(title)) {
            // Falls back to the app's label from its manifest, so the notification never shows an
            // empty title.
            title = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
        }

        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Channels exist only from API 26. The channel's visible name is taken from this message's
        // title, so each message can rename it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_message)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true);

        // When no intent can be built, the notification is still posted, just without a tap
        // action.
        Intent intent = createContentIntent(data.getString(KEY_URL));
        if (intent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the PendingIntent of an equal intent
            // (same action, data and package). Two messages with the same url therefore share one
            // PendingIntent. FLAG_IMMUTABLE stops the receiving side from filling in or changing
            // the intent.
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The id is the current time in milliseconds cast to int, keeping only the low 32 bits, so
        // it may be negative. Each message normally gets its own id and so does not replace an
        // earlier notification.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Returns a VIEW intent for a non-empty url; otherwise it returns the app's launch intent. The
     * launch intent can be null when the package has no launcher activity.
     */
    private Intent createContentIntent(String url) {
        Intent intent;
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Links using the app's own scheme are pinned to this package, so only this app can
            // resolve them. For any other link, setPackage(null) leaves the choice of handler to
            // the system.
            intent.setPackage(url.startsWith("esprit://") ? mContext.getPackageName() : null);
        } else {
            intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        }
        if (intent != null) {
            // The activity is started from a PendingIntent outside any existing task, which is why
            // the new-task flag is added.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
