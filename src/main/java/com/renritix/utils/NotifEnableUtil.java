package com.renritix.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether notifications may be shown.
 */
public class NotifEnableUtil {

    /**
     * @return true when the app's notifications are on and the channel (if it exists already) is
     * not switched off
     */
    public static boolean isNotificationEnabled(Context context, String channelId) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
        }
        return true;
    }
}
