/*
 * Drives the app from sign-in through the farm list into the home tabs, field pages and camera
 * screens, checking which screen opens, what lands in preferences and what the fake server's data
 * holds afterwards. Most tests start with loginAndOpen, which signs in with the shared password
 * and taps one farm-list row. The camera test reads EZOpenSDK.PTZ_CALLS, a static list of recorded
 * pan-tilt calls, so it clears the list before counting. The last test edits the server's field
 * list under the server's lock before signing in, so the change is in place when the farm list is
 * fetched.
 */
package com.renritix;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renritix.ui.activity.AllVideoListAc;
import com.renritix.ui.activity.EquipmentAc;
import com.renritix.ui.activity.LoginAc2;
import com.renritix.ui.activity.MainAc;
import com.renritix.ui.activity.SingleVideoPlayAc;
import com.renritix.ui.activity.VideoPlayAc;
import com.renritix.utils.AcUtils;
import com.renritix.utils.Constants;
import com.renritix.utils.IntentMsg;
import com.renritix.utils.SpUtils;
import com.videogo.openapi.EZConstants.EZPTZAction;
import com.videogo.openapi.EZConstants.EZPTZCommand;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J3 farm list, J4 main tabs, J5 home pages, J6 video. */
public class FarmsAndHomeTest extends AppTest {

    /**
     * The farm argument is whatever text or tag the row shows, so the same helper opens a real
     * farm or the 全部视频 entry.
     */
    private void loginAndOpen(String username, String farm) {
        host.start(LoginAc2.class);
        host.type("login_username", username);
        host.type("login_password", "123456");
        host.tap("login_btn");
        host.tap(farm);
    }

    @Test
    public void tappingAFarmStoresItAndOpensItsHomePage() {
        loginAndOpen("zhongjing", "中晶农场");

        assertTrue(host.current() instanceof MainAc);
        // Tapping farm 1 stores its id and the user's id 901 under farmId and userId, which later
        // screens read.
        assertEquals(1, SpUtils.get(host.current(), "farmId", 0));
        assertEquals(901, SpUtils.get(host.current(), "userId", 0));
        // The IntentMsg passed to MainAc carries the user name, the farm title and the farm's
        // three fields in filelds.
        IntentMsg msg = AcUtils.getExtraIntentMsg(host.current());
        assertEquals("zhongjing", msg.username);
        assertEquals("中晶农场", msg.title);
        assertEquals(3, msg.filelds.size());
        // Field rows are tagged with the user name and the field number, here zhongjing_2 for 地块2.
        assertShown("tag=zhongjing_2 \"地块2\"");
    }

    @Test
    public void farm35ListsEveryCameraAndOpensTheTappedOne() {
        // For the demo user the 全部视频 row opens AllVideoListAc instead of MainAc.
        loginAndOpen("demo", "全部视频");
        assertTrue(host.current() instanceof AllVideoListAc);

        host.tap("余杭农场 地块1");
        // A tapped camera opens SingleVideoPlayAc on pager item 1 and sets the static
        // Constants.videoBean to that camera.
        assertTrue(host.current() instanceof SingleVideoPlayAc);
        assertEquals(1, ((ViewPager) host.find("container")).getCurrentItem());
        assertEquals("E00000504", Constants.videoBean.getDeviceSerial());
        assertShown("\"全部视频\"");
    }

    @Test
    public void aTabTapShowsItsPageAndColoursOnlyThatTab() {
        loginAndOpen("zhongjing", "中晶农场");
        host.tap("数据");

        // The 数据 tab is the second tab, so the main pager must move to index 1.
        assertEquals(1, ((ViewPager) host.find("main_fragment_viewpager")).getCurrentItem());
        int shown = host.current().getResources().getColor(R.color.c_ebeef5);
        int other = host.current().getResources().getColor(R.color.white);
        // All five tabs are checked, so a tab left checked or coloured from before fails too, and
        // the tab name is the message that identifies the failing tab.
        for (String tab : new String[]{"首页", "数据", "控制", "自动", "设置"}) {
            RadioButton button = (RadioButton) host.find(tab);
            assertEquals(tab, tab.equals("数据"), button.isChecked());
            // The checked tab's ColorDrawable is c_ebeef5 and the others are white.
            assertEquals(tab, tab.equals("数据") ? shown : other, ((ColorDrawable) button.getBackground()).getColor());
        }
    }

    @Test
    public void aFieldWithAVideoOpensItsCameraWhosePadMovesIt() {
        EZOpenSDK.PTZ_CALLS.clear();
        loginAndOpen("zhongjing", "中晶农场");
        // Field 1 has a camera, so its row opens VideoPlayAc and stores 501 under filedId.
        host.tap("zhongjing_1");
        assertTrue(host.current() instanceof VideoPlayAc);
        assertEquals(501, SpUtils.get(host.current(), "filedId", 0));
        assertShown("\"地块1\"");

        // A press then a release on the left pad must give two calls for camera 1 of E00000501
        // with the left command: START first, then STOP.
        host.touch("ac_video_play_left", true);
        host.touch("ac_video_play_left", false);
        assertEquals(2, EZOpenSDK.PTZ_CALLS.size());
        for (EZOpenSDK.PtzCall call : EZOpenSDK.PTZ_CALLS) {
            assertEquals("E00000501", call.deviceSerial);
            assertEquals(1, call.cameraNo);
            assertEquals(EZPTZCommand.EZPTZCommandLeft, call.command);
        }
        assertEquals(EZPTZAction.EZPTZActionSTART, EZOpenSDK.PTZ_CALLS.get(0).action);
        assertEquals(EZPTZAction.EZPTZActionSTOP, EZOpenSDK.PTZ_CALLS.get(1).action);

        // a press that a parent takes over ends in a cancel, which stops the camera too
        host.touch("ac_video_play_multiple_add", true);
        // The arguments are downTime 0, eventTime 0, action CANCEL, x 0, y 0 and metaState 0. The
        // earlier press added a START, so the cancel's STOP is call index 3 of 4.
        host.find("ac_video_play_multiple_add").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Lets the work queued by the cancel run before the calls are counted.
        host.settle();
        assertEquals(4, EZOpenSDK.PTZ_CALLS.size());
        assertEquals(EZPTZAction.EZPTZActionSTOP, EZOpenSDK.PTZ_CALLS.get(3).action);
    }

    @Test
    public void aFieldWithoutAVideoOpensItsEquipment() {
        loginAndOpen("zhongjing", "中晶农场");
        // Field 2 has no camera, so EquipmentAc opens with the id as the string extra fieldId and
        // as the int 502 under filedId.
        host.tap("zhongjing_2");

        assertTrue(host.current() instanceof EquipmentAc);
        assertEquals("502", host.current().getIntent().getStringExtra("fieldId"));
        assertEquals(502, SpUtils.get(host.current(), "filedId", 0));
        assertShown("\"地块2\"");
    }

    @Test
    public void anUnknownUserGetsTheFieldListWhoseRowsOpenTheField() {
        loginAndOpen("demo", "演示农场");
        // The demo farm gets the plain field list, whose rows are named by item_default_name
        // rather than tagged.
        assertShown("#item_default_name \"地块3\"");

        host.tap("地块1");
        assertTrue(host.current() instanceof VideoPlayAc);
        assertEquals("E00000627", Constants.videoBean.getDeviceSerial());
        // Back returns to the same list, so the second row can be tapped in the same run.
        host.back();
        host.tap("地块2");
        assertTrue(host.current() instanceof EquipmentAc);
        assertEquals("地块2", SpUtils.get(host.current(), "fieldName", ""));
    }

    @Test
    public void aFarmWithoutFieldsSaysSoOnATap() {
        // The matching rows are collected first and removed after the loop, because removing
        // inside the loop would change the list being iterated.
        synchronized (server) {
            JSONArray fields = server.data().getJSONArray("fields");
            List<Object> ofFarm1 = new ArrayList<>();
            for (Object f : fields) {
                if (((JSONObject) f).getIntValue("farmId") == 1) {
                    ofFarm1.add(f);
                }
            }
            fields.removeAll(ofFarm1);
        }
        loginAndOpen("zhongjing", "中晶农场");
        // With farm 1 left without fields, the tap keeps MainAc and only shows the 暂无地块信息 toast.
        host.tap("zhongjing_1");

        assertTrue(host.current() instanceof MainAc);
        assertEquals("暂无地块信息", toast());
    }
}
