/*
 * Covers the camera rail screens, the web page activity and two debug screens against the fake
 * server. look stores a farm and field and starts a rail fragment; rail and queue read the field's
 * rail state and the photo command queue from the server data, so a test can check both the screen
 * and the commands the server got. LookFragment tests wait for several first requests before
 * acting. LookFragment2 tests wait 5.1 s between commands because a command within five seconds of
 * the last is ignored. The web tests read the loaded URL and the reload count through
 * Robolectric's WebView shadow.
 */
package com.renritix;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renritix.activity.DebugActivity;
import com.renritix.ui.activity.TestAc;
import com.renritix.ui.activity.YinsiAc;
import com.renritix.ui.activity.web.WebActivity;
import com.renritix.ui.activity.web.bean.AndroidJs;
import com.renritix.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 the camera rail (LookFragment, LookFragment2), J22 the web page (WebActivity), J23 DebugActivity and TestAc. */
public class LookWebDebugTest extends AppTest {

    /** The camera rail screen of the farm and field stored as the farm list and the home page store them. */
    private void look(String fragment, int farmId, int fieldId) {
        SpUtils.put(RuntimeEnvironment.getApplication(), "farmId", farmId);
        // The field id goes under filedId, the key the home page uses.
        SpUtils.put(RuntimeEnvironment.getApplication(), "filedId", fieldId);
        host.startFragment("com.renritix.ui.fragment." + fragment);
    }

    private JSONObject rail(int fieldId) {
        for (Object o : server.data().getJSONArray("fields")) {
            if (((JSONObject) o).getIntValue("id") == fieldId) {
                return ((JSONObject) o).getJSONObject("rail");
            }
        }
        // Throws instead of returning null, so a wrong field id fails the test at once.
        throw new IllegalArgumentException("no field " + fieldId);
    }

    private JSONArray queue() {
        JSONArray q = server.data().getJSONArray("photoQueue");
        // A missing photoQueue counts as empty, so size checks work before any command is sent.
        return q == null ? new JSONArray() : q;
    }

    private void type(String x, String y, String z) {
        // The three coordinates are in millimetres, as the position text shows them.
        host.type("value_x", x);
        host.type("value_y", y);
        host.type("value_z", z);
    }

    @Test
    public void lookMovesTheRailTakesAPhotoThereAndResets() {
        look("LookFragment", 1, 502);
        host.waitMs(3000); // the field size, the first position report, the farm's crops
        assertShown("番茄");
        assertShown("X:20MM  Y:0MM Z:0MM");
        assertFalse(host.find("look_ka").isEnabled()); // the car is not at a target typed here

        host.tap("detail_job_name");
        // The crop picker is confirmed with its first entry, which for farm 1 replaces 番茄 with 草莓;
        // the move then stores that crop on the rail.
        host.tap("tv_finish"); // the first of farm 1's crops
        assertShown("草莓");
        type("100", "50", "30");
        host.tap("look_move");
        assertEquals("移动指令已下发", toast());
        host.waitMs(1500);
        // About 1.5 s after the move the position reads back as the typed target, which enables
        // photo.
        assertShown("X:100MM  Y:50MM Z:30MM");
        assertEquals("草莓", rail(502).getString("cropName"));
        assertTrue(host.find("look_ka").isEnabled());

        host.tap("look_ka");
        assertEquals("拍照指令已下发", toast());
        // The photo command is the newest queue entry: actionType 1 at the car's current x of 100
        // and z of 30.
        JSONObject photo = queue().getJSONObject(queue().size() - 1);
        assertEquals(1, photo.getIntValue("actionType"));
        assertEquals(100, photo.getIntValue("locationX"));
        assertEquals(30, photo.getIntValue("locationZ"));
        host.waitMs(4500); // the raw photo is fetched 4 s later
        assertNotNull(((ImageView) host.find("yulan")).getDrawable());

        // Reset returns x to 20, the lower end of the x range, and photo is disabled again.
        host.tap("look_reset");
        host.waitMs(1500);
        assertShown("X:20MM  Y:0MM Z:0MM");
        assertEquals(20, rail(502).getIntValue("primaryX"));
        assertFalse(host.find("look_ka").isEnabled());
    }

    @Test
    public void lookRefusesMovesOutsideTheRail() {
        look("LookFragment", 1, 502);
        host.waitMs(3000);
        // Each bad value gets its own toast: x 10 is under 20, y 1300 is over 1200, z 600 is over
        // 545, and y 5.5 is not a whole number. None of them queues anything or moves x from 20.
        type("10", "50", "30");
        host.tap("look_move");
        assertEquals("X轴参考范围(20~3000)", toast());
        type("100", "1300", "30");
        host.tap("look_move");
        assertEquals("Y轴超出最大值(1200)", toast());
        type("100", "50", "600");
        host.tap("look_move");
        assertEquals("Z轴超出最大值(545)", toast());
        type("100", "5.5", "30");
        host.tap("look_move");
        assertEquals("Y轴参数有误", toast());
        assertEquals(0, queue().size());
        assertEquals(20, rail(502).getIntValue("primaryX"));
    }

    @Test
    public void lookShowsNoDataForAFieldOfAnotherFarm() {
        // Field 511 is not one of farm 1's fields, so the screen shows look_no_data and hides
        // ll_layout.
        look("LookFragment", 1, 511);
        host.waitMs(3000);
        assertShown(host.current().getString(R.string.look_no_data));
        assertEquals(View.GONE, host.current().findViewById(R.id.ll_layout).getVisibility());
    }

    @Test
    public void look2QueuesAMoveAndAPhotoAndShowsThePhoto() {
        look("LookFragment2", 4, 511);
        // LookFragment2 shows the field's crop and its date range without an extra wait.
        assertShown("葡萄");
        assertShown("2024-03-01~2024-10-31");
        host.tap("detail_job_name");
        host.tap("tv_finish"); // the first of all crops
        assertShown("番茄");
        // z is set through a dialog: tap value_z, type into e_input, confirm with t_confirm.
        host.tap("value_z");
        host.type("e_input", "40");
        host.tap("t_confirm");
        host.tap("look_move");
        assertEquals("操作成功", toast());
        // The move is written to the rail right away, so primaryZ is 40.
        assertEquals(40, rail(511).getIntValue("primaryZ"));

        // Waits past five seconds so the photo command is not ignored.
        host.waitMs(5100);
        host.tap("look_ka");
        assertShown("预览");
        // The queued photo carries the crop chosen here and the new z of 40.
        JSONObject photo = queue().getJSONObject(queue().size() - 1);
        assertEquals(1, photo.getIntValue("actionType"));
        assertEquals("番茄", photo.getString("cropName"));
        assertEquals(40, photo.getIntValue("locationZ"));

        host.waitMs(5100);
        host.tap("预览");
        assertNotNull(host.find("yulan_img"));
        assertShown("拍照");
    }

    @Test
    public void look2IgnoresACommandWithinFiveSecondsOfTheLast() {
        look("LookFragment2", 4, 511);
        host.tap("value_z");
        host.type("e_input", "40");
        host.tap("t_confirm");
        host.tap("look_move");
        // The reset comes within five seconds of the move, so only the move is queued and z stays
        // 40; after 5.1 s a reset is queued and z goes back to 0.
        host.tap("look_reset");
        assertEquals(1, queue().size());
        assertEquals(40, rail(511).getIntValue("primaryZ"));
        host.waitMs(5100);
        host.tap("look_reset");
        assertEquals(2, queue().size());
        assertEquals(0, rail(511).getIntValue("primaryZ"));
    }

    @Test
    public void look2ShowsAndMovesTheStoredFieldsCamera() {
        // Farm 1 field 502 works with LookFragment2 as well.
        look("LookFragment2", 1, 502);
        assertShown("番茄");
        host.tap("value_z");
        host.type("e_input", "40");
        host.tap("t_confirm");
        host.tap("look_move");
        assertEquals(40, rail(502).getIntValue("primaryZ"));
    }

    @Test
    public void look2PreviewsThePhotoAfterALaterMove() {
        look("LookFragment2", 4, 511);
        host.tap("look_ka");
        assertShown("预览");
        host.waitMs(5100);
        // A move made after the photo must not lose the photo's preview.
        host.tap("look_move");
        host.waitMs(5100);
        host.tap("预览");
        assertNotNull(host.find("yulan_img"));
    }

    @Test
    public void look2RefusesAResetWhileTheCameraIsUnknown() throws Exception {
        // With the network down the camera query fails, so reset is refused and nothing is queued.
        networkDown();
        look("LookFragment2", 4, 511);
        assertEquals("查询失败", toast());
        host.tap("look_reset");
        assertEquals("未获取到摄像头信息", toast());
        assertEquals(0, queue().size());
    }

    @Test
    public void webLoadsTheUrlWithAPlatformToken() {
        Activity a = host.start(WebActivity.class, "url", "http://farm.example/h5/index.html?fieldId=502");
        WebView web = a.findViewById(R.id.web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The token is appended as &token= after the existing query, and the next check rejects an
        // empty or null token.
        assertTrue(loaded, loaded.startsWith("http://farm.example/h5/index.html?fieldId=502&token="));
        assertFalse(loaded.endsWith("&token=") || loaded.endsWith("null"));

        // The page never loads under Robolectric, so onPageFinished is called by hand; 600 ms
        // later the loading text must be gone.
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        host.waitMs(600);
        assertFalse(host.dump().contains("加载中"));
    }

    @Test
    public void webComingBackLoadsTheUrlWithOneToken() {
        Activity a = host.start(WebActivity.class, "url", "http://farm.example/h5/index.html?fieldId=502");
        // Opening another screen and going back makes WebActivity load again.
        host.start(YinsiAc.class);
        host.back();
        String loaded = shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl();
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // matches; for example, "a&token=x" gives 2 pieces, which is 1 token.
        assertEquals(loaded, 1, loaded.split("&token=", -1).length - 1);
    }

    @Test
    public void pageScriptReloadsThePageOnTheUiThread() throws InterruptedException {
        Activity a = host.start(WebActivity.class, "url", "http://farm.example/h5/index.html?fieldId=502");
        WebView web = a.findViewById(R.id.web);
        // Calls reload from a plain thread, as page script does. There is no reload before settle
        // and one after it, so the call is posted to the UI thread.
        Thread bridge = new Thread(() -> new AndroidJs().reload()); // page script's calls come on the bridge's thread
        bridge.start();
        bridge.join();
        assertEquals(0, shadowOf(web).getReloadInvocations());
        host.settle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void webWithoutAUrlOffersToGoBack() {
        // Without a url the screen loads nothing and shows the 确定 prompt, which finishes the
        // activity.
        Activity a = host.start(WebActivity.class);
        assertShown("URL为空,将为您返回上一级!");
        assertNull(shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl());
        host.tap("确定");
        assertTrue(a.isDestroyed());
    }

    @Test
    public void debugScreenInitsTheAppAndTestScreenPagesThroughThreeLayouts() {
        host.start(DebugActivity.class);
        assertShown("调试");
        // Opening DebugActivity must set up the app's HTTP queues.
        assertNotNull(MyApplication.getHttpQueues());

        ViewPager pager = host.start(TestAc.class).findViewById(R.id.test_viewpager);
        // Each of TestAc's three pages is checked by an id it shows, after settle lets the pager
        // move.
        assertEquals(3, pager.getAdapter().getCount());
        assertShown("splash_name");
        pager.setCurrentItem(1);
        host.settle();
        assertShown("home_field_1");
        pager.setCurrentItem(2);
        host.settle();
        assertShown("ac_video_title");
    }
}
