/*
 * Tests the scenes list, the scene details and several control screens of farm 1 against the fake
 * server. Screens are reached either through a full sign-in and the control tab, or through
 * openFragment, which stores farmId and starts one fragment alone. row, rowText and switchOf find
 * the list row that holds a name, then read a text in it or click its switch. Switching opens a
 * duration dialog that tests fill through e_input and t_confirm. byId reads a scene or controller
 * from the server data so tests can check the state each action left.
 */
package com.renritix;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renritix.ui.activity.LoginAc2;
import com.renritix.ui.activity.SceneDetailsNewAc;
import com.renritix.utils.GetTokenUtils;
import com.renritix.utils.SpUtils;
import com.renritix.view.AlertEditDialog;
import com.renritix.view.QuanpingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J10 scenes, J11 the control tab (ControlNewFragmentClm), J12 the older control screens. */
public class ScenesAndControlTest extends AppTest {

    /** zhongjing signs in, picks 中晶农场 and opens the scenes and control tab (MainAc page 2). */
    private void openSceneAndControlTab() {
        host.start(LoginAc2.class);
        host.type("login_username", "zhongjing");
        host.type("login_password", "123456");
        host.tap("login_btn");
        host.tap("中晶农场");
        host.tap("main_fragment_rb_control");
        host.waitMs(700); // the pager moves to the page
    }

    /** A screen of farm 1 on its own, as the tab or an older host shows it. */
    private void openFragment(String name) {
        SpUtils.put(RuntimeEnvironment.getApplication(), "farmId", 1);
        host.startFragment("com.renritix.ui.fragment." + name);
        // Gives the fragment 1.5 s to show its first loaded lists.
        host.waitMs(1500);
    }

    /** The list row that shows this name. */
    private View row(String name) {
        View v = host.find(name);
        // Walks up from the matched view until its parent is a RecyclerView or AbsListView, so the
        // result is the row itself; the name must lie inside such a list, since above the root the
        // parent is not a View.
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AbsListView)) {
            ViewParent p = v.getParent();
            v = (View) p;
        }
        return v;
    }

    private String rowText(String name, int id) {
        return ((TextView) row(name).findViewById(id)).getText().toString();
    }

    /** Taps the switch of the controller in this row. */
    private void switchOf(String name) {
        // The row's imageView is its switch, and settle lets the dialog the click opens appear.
        row(name).findViewById(R.id.imageView).performClick();
        host.settle();
    }

    private JSONObject byId(String list, int id) {
        for (Object o : server.data().getJSONArray(list)) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        // Throws on an unknown id so a wrong id fails the test at once.
        throw new IllegalArgumentException(list + " " + id);
    }

    @Test
    public void scenesListByKindAndRunningOneStartsItsControllers() {
        openSceneAndControlTab();
        assertShown("一键灌溉");
        assertShown("缺水自动补灌");
        assertEquals("停止", rowText("高温遮阳", R.id.tv_status));

        // Running the first scene sets its status to 开启 and its button to 停止, stores contentType 1
        // on scene 3001 and turns on controller 1004.
        host.tap("progress_bar"); // the first scene's run button
        assertEquals("开启", rowText("高温遮阳", R.id.tv_status));
        assertEquals("停止", rowText("高温遮阳", R.id.tv_start_end));
        assertEquals(1, byId("scenes", 3001).getIntValue("contentType"));
        assertEquals(1, byId("controllers", 1004).getIntValue("state"));

        // The 气象 kind keeps 高温遮阳 and drops 一键灌溉.
        host.tap("气象");
        host.waitMs(700);
        assertShown("高温遮阳");
        assertFalse(host.dump().contains("一键灌溉"));
    }

    @Test
    public void theScenesShowAgainAfterAnotherTabAndAfterTheControlList() {
        openSceneAndControlTab();
        // The scenes must show again after leaving for the settings tab and returning, and after
        // switching to the control list and back.
        host.tap("main_fragment_rb_setting");
        host.waitMs(700);
        host.tap("main_fragment_rb_control");
        host.waitMs(700);
        assertShown("一键灌溉");

        host.tap("tv_control");
        host.tap("tv_scene");
        host.waitMs(700);
        assertShown("一键灌溉");
    }

    @Test
    public void sceneDetailsShowTheConditionsAndTheDevicesByType() {
        openFragment("SceneAndControlFragment");
        host.tap("缺水自动补灌");
        assertTrue(host.current() instanceof SceneDetailsNewAc);
        // Conditions show with their comparison and unit, and devices are grouped under their
        // type.
        assertShown("土壤湿度 < 25%RH");
        assertShown("空气温度 > 28℃");
        assertShown("电磁阀");
        assertShown("1号电磁阀");
        assertShown("2号电磁阀");
    }

    @Test
    public void aFarmWithoutScenesShowsNoData() {
        // Farm 35 has no scenes, so the list shows 暂无数据.
        SpUtils.put(RuntimeEnvironment.getApplication(), "farmId", 35);
        host.startFragment("com.renritix.ui.fragment.SceneAndControlFragment");
        host.waitMs(1000);
        assertShown("暂无数据");
    }

    @Test
    public void controlTabFiltersByFieldAndSwitchingAValveShowsItsCountdown() {
        openSceneAndControlTab();
        host.tap("tv_control");
        assertShown("遮阳卷");
        // 筛选 opens the field filter, and the chosen field becomes the title.
        host.tap("筛选");
        host.tap("地块2");
        assertEquals("地块2", ((TextView) host.find("tv_title")).getText().toString());
        assertFalse(host.dump().contains("遮阳卷")); // field 2 has pumps and valves only
        host.tap("电磁阀");
        host.find("4号电磁阀"); // scrolled to: the small screen shows one row

        switchOf("3号电磁阀");
        // Here the duration is in minutes: 5 minutes less the 1.5 s wait reads about 00:04:58,
        // which starts with 倒计时:00:04:.
        host.type("e_input", "5");
        host.tap("t_confirm");
        assertEquals("3号电磁阀开启成功", toast());
        // After a successful start the latest dialog is the QuanpingDialog, already closed;
        // controller 1006 is 3号电磁阀.
        Dialog running = ShadowDialog.getLatestDialog();
        assertTrue(running instanceof QuanpingDialog);
        assertFalse(running.isShowing());
        assertEquals(1, byId("controllers", 1006).getIntValue("state"));
        host.waitMs(1500); // the one-second refresh
        assertTrue(rowText("3号电磁阀", R.id.frag_control_bottom_item_timer_view).startsWith("倒计时:00:04:"));
    }

    @Test
    public void switchingAControllerOfAnOfflineFieldShowsWhyAndChangesNothing() {
        openFragment("ControlNewFragmentClm");
        host.tap("筛选");
        host.tap("地块3");
        host.tap("电磁阀");
        switchOf("5号电磁阀");
        // Field 3 is offline, so starting shows why, closes the dialog and leaves controller 1009
        // off.
        host.tap("直接开始");
        assertEquals("设备离线，无法操作", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, byId("controllers", 1009).getIntValue("state"));
    }

    @Test
    public void olderControlFragmentSwitchesTypeAndStartsAValve() {
        openFragment("ControlFragment");
        host.tap("电磁阀");
        host.waitMs(1500);
        assertShown("1号电磁阀");
        assertEquals("00:30:00", rowText("1号电磁阀", R.id.frag_control_bottom_item_timer_view));

        switchOf("1号电磁阀");
        // In ControlFragment the duration is in seconds: 3 s less the 1.5 s wait reads 00:00:01 or
        // 00:00:02, both starting with 00:00:0.
        host.type("e_input", "3");
        host.tap("t_confirm");
        assertEquals("1号电磁阀开启成功", toast());
        assertEquals(1, byId("controllers", 1002).getIntValue("state"));
        host.waitMs(1500);
        assertTrue(rowText("1号电磁阀", R.id.frag_control_bottom_item_timer_view).startsWith("00:00:0"));
    }

    @Test
    public void olderControlNewFragmentPagesThroughTheFieldsTypes() {
        new GetTokenUtils(); // the platform token, as the tabs get it
        openFragment("ControlNewFragment");
        assertEquals("地块1", ((TextView) host.find("tv_filed")).getText().toString());
        assertShown("遮阳卷");
        assertShown("水泵1"); // the controllers of the first type
        host.tap("遮阳卷");
        assertShown("遮阳卷帘");
        // iv_right pages to the next field, and field 2 has no 遮阳卷.
        host.tap("iv_right");
        assertEquals("地块2", ((TextView) host.find("tv_filed")).getText().toString());
        assertFalse(host.dump().contains("遮阳卷"));
    }

    @Test
    public void olderControlNewFragment2ListsTheFarmsControllersAndStartsOne() {
        new GetTokenUtils();
        openFragment("ControlNewFragment2");
        assertShown("水泵1");
        switchOf("2号电磁阀");
        host.type("e_input", "10");
        host.tap("t_confirm");
        assertEquals("2号电磁阀开启成功", toast());
        host.waitMs(1500);
        // In ControlNewFragment2 the value 10 is minutes, so after 1.5 s the countdown reads
        // 00:09: followed by the seconds.
        assertTrue(rowText("2号电磁阀", R.id.frag_control_bottom_item_timer_view).startsWith("倒计时:00:09:"));
    }

    @Test
    public void aDurationTooLongForANumberIsRefusedWithTheHint() {
        new GetTokenUtils();
        openFragment("ControlNewFragmentClm");
        host.tap("筛选");
        host.tap("地块2");
        host.tap("电磁阀");
        switchOf("3号电磁阀");
        // 99999999999 is larger than an int can hold (2147483647), and each of the three screens
        // must refuse it with the 0-or-over-24-hours hint, leaving controllers 1006, 1004 and 1003
        // off.
        host.type("e_input", "99999999999");
        host.tap("t_confirm");
        assertEquals("开启时长不能为0或超过24小时", toast());

        openFragment("ControlNewFragment");
        host.tap("遮阳卷");
        switchOf("遮阳卷帘");
        host.type("e_input", "99999999999");
        host.tap("t_confirm");
        assertEquals("开启时长不能为0或超过24小时", toast());

        openFragment("ControlNewFragment2");
        switchOf("2号电磁阀");
        host.type("e_input", "99999999999");
        host.tap("t_confirm");
        assertEquals("开启时长不能为0或超过24小时", toast());
        assertEquals(0, byId("controllers", 1006).getIntValue("state"));
        assertEquals(0, byId("controllers", 1004).getIntValue("state"));
        assertEquals(0, byId("controllers", 1003).getIntValue("state"));
    }

    @Test
    public void aDurationDialogCutsAnOriginalLongerThanItsLimit() {
        // A bare Fragment gives an Activity to build the dialog on.
        Activity screen = host.startFragment(Fragment.class.getName());
        // With a limit of 2, the original "120" is cut to "12" and the cursor is placed at its
        // end, position 2.
        AlertEditDialog dialog = new AlertEditDialog.Builder(screen).setMaxLength(2).setOriginContent("120").create();
        EditText input = dialog.findViewById(R.id.e_input);
        assertEquals("12", input.getText().toString());
        assertEquals(2, input.getSelectionEnd());
    }
}
