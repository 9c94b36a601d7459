package com.renritix.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Opens or closes the notification bar (status bar panel).
 */
public class NotificationBarUtil {

    /**
     * @param visible true: expand the notification panel; false: collapse it
     */
    public static void setNotificationBarVisibility(Context context, boolean visible) {
        try {
            Object service = context.getSystemService("statusbar");
            if (service == null) {
                return;
            }
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            Method method = statusBarManager.getMethod(visible ? "expandNotificationsPanel" : "collapsePanels");
            method.invoke(service);
        } catch (Exception e) {
            AppLog.e("NotificationBarUtil", String.valueOf(e));
        }
    }
}
