/*
 * Robolectric tests, built on AppTest's host and server, for logging in, for the settings screen's
 * privacy, account-deletion and log-out entries, and for the version update offered on the login
 * screen. The test instance registers on EventBus around each test, so the path that
 * DownloadService posts lands in saved. The download tests poll that field through waitForDownload
 * before checking the file.
 */
package com.renritix;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.widget.EditText;

import com.renritix.activity.SettingActivity;
import com.renritix.service.DownloadService;
import com.renritix.ui.activity.LoginAc2;
import com.renritix.ui.activity.MessageEvent;
import com.renritix.ui.activity.YinsiAc;
import com.renritix.utils.NotificationUtils;
import com.renritix.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 the account screens and J19 the update offered on the login screen. */
public class AccountAndUpdateTest extends AppTest {

    /** The path DownloadService posts when the file is saved. */
    private String saved;

    @Subscribe
    public void onSaved(MessageEvent event) {
        // Null until a download is saved; JUnit makes a fresh instance for each test, so every
        // test starts with it null.
        saved = event.getMessage();
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private void waitForDownload() {
        // Polls at most 50 times with 100 ms waits, about five seconds, and stops early once a
        // path arrives or the latest toast starts with the failure text. String.valueOf turns a
        // missing toast into "null", so startsWith never gets a null.
        for (int i = 0; i < 50 && saved == null && !String.valueOf(toast()).startsWith("下载失败"); i++) {
            host.waitMs(100);
        }
    }

    @Test
    public void privacyDeletionNoticeAndLogOut() {
        host.start(LoginAc2.class);
        host.tap("以后再说");
        host.type("login_username", "zhongjing");
        host.type("login_password", "123456");
        host.tap("login_remember");
        host.tap("login_btn");
        // The login is checked through the user name SpUtils holds under "username".
        assertEquals("zhongjing", SpUtils.get(host.current(), "username", ""));

        host.start(SettingActivity.class);
        host.tap("隐私政策");
        assertTrue(host.current() instanceof YinsiAc);
        assertShown("本隐私政策说明");
        host.back();

        host.tap("注销账号");
        assertShown("关于注销");
        host.back();

        host.tap("退出登录");
        assertTrue(host.current() instanceof LoginAc2);
        assertEquals("", ((EditText) host.find("login_username")).getText().toString());
        assertEquals("", ((EditText) host.find("login_password")).getText().toString());
        // The remember flag, turned on before the login, is read with a default of true, so only a
        // stored false passes.
        assertEquals(false, SpUtils.get(host.current(), "select", true));
    }

    @Test
    public void loggingOutLeavesNoSignedInScreenOrSession() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "nickname", "zhongjing"); // signed in, as a login leaves it
        Activity settings = host.start(SettingActivity.class);
        host.tap("退出登录");
        assertTrue(host.current() instanceof LoginAc2);
        assertTrue(settings.isDestroyed()); // back on the login screen does not show it again
        assertEquals("", SpUtils.get(settings, "nickname", "")); // the next start asks for a login
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndSaved() throws IOException {
        host.start(LoginAc2.class);
        assertShown("1. 新增智能控制作业");
        host.tap("立即下载");
        waitForDownload();

        // new File(null) throws a NullPointerException, so a path that never arrived within the
        // wait fails the test here.
        File file = new File(saved);
        assertEquals("zhny.apk", file.getName());
        // The served file must be 4096 bytes and start with the bytes P and K, the zip header that
        // an APK carries.
        assertEquals(4096, file.length());
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals('P', in.read());
            assertEquals('K', in.read());
        }
    }

    @Test
    public void aRestartOfTheDownloadWithoutItsIntentStopsTheService() {
        DownloadService service = Robolectric.setupService(DownloadService.class);
        service.onStartCommand(null, 0, 1); // a sticky service restarted by the system
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aSwitchedOffNotificationChannelStillDownloads() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The app's channel is created with IMPORTANCE_NONE before the download, and the download
        // must still reach a saved path.
        manager.createNotificationChannel(new NotificationChannel(NotificationUtils.CHANNEL_ID,
                NotificationUtils.CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE));
        host.start(LoginAc2.class);
        host.tap("立即下载");
        waitForDownload();
        assertEquals("zhny.apk", new File(saved).getName());
    }

    @Test
    public void theSameVersionOffersNothing() {
        // The test expects a versionCode of 1 in the server data to bring no 立即下载 button.
        server.data().getJSONObject("version").put("versionCode", 1);
        host.start(LoginAc2.class);
        assertFalse(host.dump().contains("立即下载"));
    }

    @Test
    public void aFileGoneFromTheServerShowsTheFailure() {
        host.start(LoginAc2.class);
        // The file name changes after the login screen has shown the offer, so the tap asks for a
        // file the server lacks and the 404 appears in the toast.
        server.data().getJSONObject("version").put("fileName", "renritix-2.0.1.apk");
        host.tap("立即下载");
        waitForDownload();
        assertEquals("下载失败：404", toast());
        assertNull(saved);
    }
}
