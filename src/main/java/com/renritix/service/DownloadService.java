/*
 * Downloads one file in the background and reports on it through a notification and the event bus.
 * Each start command reads the URL from the intent, points the shared DownInfo at a fixed file
 * name in the app's external cache directory, and hands it to the download manager's singleton
 * with a listener. The listener posts the saved path as a MessageEvent when a result arrives. On
 * completion or error it cancels the notification and stops the service.
 */
package com.renritix.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renritix.R;
import com.renritix.download.DownInfo;
import com.renritix.download.HttpDownManager;
import com.renritix.download.listener.HttpProgressOnNextListener;
import com.renritix.ui.activity.MessageEvent;
import com.renritix.utils.AppLog;
import com.renritix.utils.NotificationBarUtil;
import com.renritix.utils.NotificationUtils;
import com.renritix.utils.StorageUtils;
import com.renritix.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends Service {
    /**
     * One DownInfo is made in onCreate and reused, so a later start command overwrites the URL and
     * save path set by an earlier one.
     */
    private DownInfo downInfo;
    private NotificationUtils notificationHelper;
    /**
     * Last percent sent to the notification; it starts at 0, so an update of 0 percent posts
     * nothing.
     */
    private int oldProgress = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        downInfo = new DownInfo();
        notificationHelper = new NotificationUtils(this);

    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The system may pass a null intent when it restarts the service; with no URL to fetch,
        // this start is stopped and no restart is requested.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url=intent.getStringExtra("downloadUrl");
        downInfo.setUrl(url);
        File cacheFile = StorageUtils.getExternalCacheCustomDirectory(this);
        File file = new File(cacheFile, "zhny.apk");
        downInfo.setSavePath(file.getAbsolutePath());
        downLoadFile();

        return super.onStartCommand(intent, flags, startId);
    }
    private void  downLoadFile(){
        HttpDownManager.getInstance().startDown(downInfo, new HttpProgressOnNextListener<DownInfo>() {
            @Override
            @SuppressLint("MissingPermission")
            public void onNext(DownInfo info) {
                //安装刷新。
                NotificationBarUtil.setNotificationBarVisibility(DownloadService.this, false);
                // Hides the notification bar view first, then posts the saved file's path so
                // EventBus subscribers to MessageEvent receive it.
                EventBus.getDefault().post(new MessageEvent(info.getSavePath()));
            }

            @Override
            public void onComplete() {
              notificationHelper.cancel();
              stopSelf();
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // Multiplying in long before dividing keeps large byte counts from overflowing and
                // yields a whole percent, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) ((readLength * 100) / countLength);
                // Posts only when the percent changes, so many small reads inside one percent do
                // not repost the notification.
                if (progress != oldProgress) {
                    notificationHelper.sendProgressNot("版本更新", getApplicationContext().getString(R.string.android_auto_update_download_progress, progress), progress);
                }
                oldProgress = progress;
            }

            @Override
            public void onError(Throwable e) {
                AppLog.e("Throwable",e.getLocalizedMessage());
                ToastUtils.showString(e.getMessage());
                notificationHelper.cancel();
                stopSelf();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
