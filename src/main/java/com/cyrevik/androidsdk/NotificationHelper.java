/*
 * Turns a campaign action into a system notification. showCampaignNotification takes the link and
 * text from the action's extras and the title from the app label. showNotification then builds an
 * auto-cancelling notification with sound, vibration and expandable text. Tapping it starts
 * BeaconService with the link, campaign id and trigger time.
 */
package com.cyrevik.androidsdk;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cyrevik.config.model.RegionModel;

import java.util.Random;

/**
 * 显示有关生成的广播通知
 */
@SuppressWarnings("WeakerAccess")
public class NotificationHelper {

    private static int getIconResId(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Uses the host app's icon; the bundled drawable is used only when the package lookup
            // fails.
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return app.icon;
        } catch (PackageManager.NameNotFoundException e) {
            return R.drawable.ic_stat_message;
        }
    }

    /**
     * 显示基于类型的通知
     *
     * @param context  上下文
     * @param parent   活动
     * @param child    活动动作
     * @param trigTime 时间戳
     */
    static void showCampaignNotification(Context context, RegionModel.CampaignInfo parent, RegionModel.CampaignInfo.CampaignDetail.CampaignAction child, String trigTime) {
        showNotification(context,
                parent.id,
                child.extras.get("target_url"),
                getAppLabel(context),
                child.extras.get("text"),
                trigTime);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static void showNotification(Context context, String notificationId, String url, String title, String text, String triggerTime) {

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setSmallIcon(NotificationHelper.getIconResId(context))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentText(text)
                .setAutoCancel(true);
        // The big text style shows the whole message when the notification is expanded.
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.bigText(text);
        builder.setStyle(bigTextStyle);

        Intent notificationIntent = new Intent(context, BeaconService.class);
        notificationIntent.setAction("com.cyrevik.androidapp.VIEW");
        notificationIntent.putExtra("url", url);
        notificationIntent.putExtra("id", notificationId);
        notificationIntent.putExtra("trigger_time", triggerTime);

        // A random request code makes it unlikely that FLAG_UPDATE_CURRENT overwrites the extras
        // of an earlier notification's pending intent.
        PendingIntent pendingIntent = PendingIntent.getService(context, new Random().nextInt(),
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();

        // The campaign id is the tag and the id is fixed at 0, so a new notification for the same
        // campaign replaces the previous one.
        notificationManager.notify(notificationId, 0, notification);
    }

    private static String getAppLabel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        // Falls back to "???" when the app's own package cannot be found.
        return applicationInfo != null ? String.valueOf(packageManager.getApplicationLabel(applicationInfo)) : "???";
    }
}
