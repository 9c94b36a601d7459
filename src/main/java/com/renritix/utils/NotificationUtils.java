/*
 * Builds and posts one notification under a fixed ID, so each new post replaces the one shown
 * before and cancel() removes it. sendNot and sendProgressNot choose a builder by SDK level: on
 * Android O and above a builder bound to CHANNEL_ID, followed by createNotificationChannel; below
 * O a builder with sound, vibration and lights that opens LoginAc2 when tapped. The built
 * notification is kept in the public notification field. createNotificationChannel may post that
 * field again, so it must be set before that method runs. The NotificationManager is looked up
 * once and then cached.
 */
package com.renritix.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;

import com.renritix.R;
import com.renritix.ui.activity.LoginAc2;

public class NotificationUtils extends ContextWrapper {

    /**
     * Every post and cancel() use this one ID, so notifications from this class overwrite each
     * other instead of stacking.
     */
    private static final int NOTIFICATION_ID = 0;
    private NotificationManager manager;

    public static final String CHANNEL_ID = "gxn_zhny_channel";
    public static final String CHANNEL_NAME = "国兴农智慧农业通知";

    /**
     * Same object as the base context; it is kept so that createNotificationChannel can test
     * whether it is an Activity before it starts the settings screen.
     */
    private Context mContext;

    public NotificationUtils(Context base) {
        super(base);
        mContext = base;
    }

    /**
     * Assigned by sendNot and sendProgressNot before createNotificationChannel runs, because that
     * method may post this value again.
     */
    public Notification notification;  //控制通知， 设置id时应当注意，与别的NotificationManager区分

    /**
     * On O and above the channel must exist before a builder tied to CHANNEL_ID is posted, so it
     * is created on every call, after the notification is built (its check may post it).
     * Re-creating a channel with the same ID is allowed.
     */
    public void sendNot(String title, String msg) {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = getChannelNotification(title, msg);
            notification = builder.build();
            createNotificationChannel();
        } else {
            builder = getNotification_25(title, msg);
            notification = builder.build();
        }
        getManager().notify(NOTIFICATION_ID, notification);
    }

    public void sendProgressNot(String title, String msg, int num) {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // num goes to setProgress with a maximum of 100, so passing 40 shows a bar that is 40%
            // full.
            builder = getChannelNotification2(title, msg, num);
            notification = builder.build();
            createNotificationChannel();
        } else {
            builder = getNotification_25(title, msg);
            notification = builder.build();

        }
        getManager().notify(NOTIFICATION_ID, notification);
    }


    /**
     * 版本号大于androidO版本使用的创建渠道方法
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        //通知渠道的id
        //用户可以看到的通知渠道的名字
        //渠道重要性
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

        // The permission handling runs only when NotifEnableUtil reports this channel as not
        // enabled; in every case the channel is registered at the end.
        if (!NotifEnableUtil.isNotificationEnabled(mContext, CHANNEL_ID)) {
            boolean notificationsEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
            boolean channelEnabled = true;
            // The channel tested here is the one just built with IMPORTANCE_HIGH, so
            // channelEnabled comes out true and the branch taken depends on notificationsEnabled
            // alone.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
                    notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                channelEnabled = false;
            } else {
                channelEnabled = true;
            }

            // If the app may show notifications, the stored notification is posted again under the
            // same ID.
            if (notificationsEnabled && channelEnabled) {
                //弹出应用内通知
                getManager().notify(NOTIFICATION_ID, notification);

            } else if (!notificationsEnabled) {
                //通知未开启，跳转到通知设置页

                Intent intent = new Intent();
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                //针对8.0做跳转
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Opens this app's own notification settings page, with the package passed in
                    // EXTRA_APP_PACKAGE.
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent = intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.getPackageName());
                    mContext.startActivity(intent);

                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

                    intent = intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.getPackageName());


                    mContext.startActivity(intent);
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                    // Below Lollipop the code opens the app details screen instead, addressed by a
                    // package: URI.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    mContext.startActivity(intent);

                }


            }
        }
        // The channel is registered after the checks; registering an existing ID again does not
        // undo changes the user made to that channel.
        getManager().createNotificationChannel(notificationChannel);
    }


    /**
     * Fetches NOTIFICATION_SERVICE on first use and caches it in manager for later calls.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);

        }
        return manager;
    }


    /**
     * 版本号大于androidO版本使用的创建通知栏消息Notification.Builder builder
     * 说明：
     * <p>
     * setContentTitle() 设置标题
     * setContentText() 设置内容
     * setSmallIcon() 设置小图标
     * setWhen() 设置通知时间
     * setAutoCancel(true) 设置点击通知后通知消失
     *
     * @param title
     * @param message
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String message) {
        // This builder sets no content intent, so tapping the notification only dismisses it
        // through auto-cancel.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
    }


    /**
     * Android8.0以下的推送方式
     *
     * 点击通知跳转到登录页，带声音、震动（暂停0毫秒开启1000毫秒暂停1000毫秒开启1000毫秒）和绿色指示灯
     *
     * @param title
     * @param text
     * @return
     */
    public Notification.Builder getNotification_25(String title, String text) {

        Intent intent = new Intent(this, LoginAc2.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes later calls reuse one PendingIntent and
        // refresh its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new Notification.Builder(this)
                .setTicker(text)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentText(text)
                .setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.bz))
                .setVibrate(new long[]{0, 1000, 1000, 1000})
                .setLights(Color.GREEN, 1000, 1000);
    }

    /**
     * Builds a determinate progress notification on CHANNEL_ID with a maximum of 100, and it is
     * dismissed when tapped.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification2(String title, String message, int progress) {
        //设置下载的点击事件
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0x00, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setProgress(100, progress, false)
                .setContentIntent(pendingIntent)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
    }


    public Notification getNotification() {
        return notification;
    }

    /**
     * Removes whatever this class posted last, because every post shares NOTIFICATION_ID.
     */
    public void cancel() {
        getManager().cancel(NOTIFICATION_ID);
    }
}
