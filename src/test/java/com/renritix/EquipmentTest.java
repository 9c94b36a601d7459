/*
 * Robolectric tests that log in as a farm user, open a field's EquipmentAc by its tag and drive
 * the controller rows. They cover starting a valve for a number of minutes, stopping it, and the
 * refusals for pumps, for zero or over-long durations and for offline fields. Each outcome is
 * checked on screen through toasts and dialogs, and on the server through the controller's state
 * and duration fields.
 */
package com.renritix;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renritix.ui.activity.EquipmentAc;
import com.renritix.ui.activity.LoginAc2;
import com.renritix.ui.fragment.EnvironmentalFragment;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.ui.view.FiledView;
import com.renritix.utils.SpUtils;
import com.renritix.view.QuanpingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J7 field equipment: EquipmentAc's pages and running a controller. */
public class EquipmentTest extends AppTest {

    private void openField(String tag) {
        host.start(LoginAc2.class);
        host.type("login_username", "zhongjing");
        host.type("login_password", "123456");
        host.tap("login_btn");
        host.tap("中晶农场");
        host.tap(tag);
        // Waits 1.5 s for the field's page to load before checking that EquipmentAc is on top.
        host.waitMs(1500);
        assertTrue(host.current() instanceof EquipmentAc);
    }

    private JSONObject controller(int id) {
        // The lookup holds the server object's monitor, as the data tests do when editing it.
        synchronized (server) {
            for (Object c : server.data().getJSONArray("controllers")) {
                if (((JSONObject) c).getIntValue("id") == id) {
                    return (JSONObject) c;
                }
            }
        }
        // An unknown id fails the test at once instead of returning null.
        throw new IllegalArgumentException("no controller " + id);
    }

    private String time(String controller) {
        return ((TextView) host.find(controller + "::ac_equipment_item_view")).getText().toString();
    }

    @Test
    public void aControllerRunsForTheMinutesGivenAndShowsSoOnTheNextLook() {
        openField("zhongjing_2");
        assertEquals("00:30:00", time("3号电磁阀"));

        host.tap("3号电磁阀::imageView");
        host.type("e_input", "5");
        // performClick runs the confirm click directly, so the waiting dialog can be checked
        // before host.settle lets the answer arrive.
        host.find("t_confirm").performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof QuanpingDialog && waiting.isShowing());
        host.settle();
        assertFalse(waiting.isShowing());
        assertEquals("3号电磁阀开启成功", toast());
        // The server must record the run as state 1 with the 5 minutes typed in.
        assertEquals(1, controller(1006).getIntValue("state"));
        assertEquals(5, controller(1006).getIntValue("duration"));

        host.back();
        host.tap("zhongjing_2");
        host.waitMs(1500);
        // The reopened page must show a time from 00:00:00 to 00:00:09; the time itself is the
        // failure message.
        assertTrue(time("3号电磁阀"), time("3号电磁阀").matches("00:00:0\\d"));

        host.tap("3号电磁阀::imageView");
        // A second tap on the running valve must stop it, with the closing toast, and bring the
        // state back to 0.
        assertEquals("3号电磁阀关闭成功", toast());
        assertEquals(0, controller(1006).getIntValue("state"));
    }

    @Test
    public void pumpsZeroMinutesAndOfflineFieldsAreRefused() {
        openField("zhongjing_2");
        host.tap("水泵2::imageView");
        // The expected toast is read from the app's string resource.
        assertEquals(host.current().getString(R.string.shuibeng_not_start), toast());

        host.tap("3号电磁阀::imageView");
        host.type("e_input", "0");
        host.tap("t_confirm");
        // Zero minutes gets the same hint as an over-long duration, and cancelling leaves state 0.
        assertEquals("开启时长不能为0或超过24小时", toast());
        host.tap("t_cancel");
        assertEquals(0, controller(1006).getIntValue("state"));

        host.back();
        host.tap("zhongjing_3");
        host.waitMs(1500);
        host.tap("5号电磁阀::imageView");
        host.tap("tv_begin");
        assertEquals("设备离线，无法操作", toast());
    }

    @Test
    public void aDurationTooLongForANumberIsRefusedWithTheHint() {
        openField("zhongjing_2");
        host.tap("3号电磁阀::imageView");
        // Eleven digits exceed the largest int, 2147483647, yet the entry must get the range hint
        // rather than fail.
        host.type("e_input", "99999999999");
        host.tap("t_confirm");
        assertEquals("开启时长不能为0或超过24小时", toast());
        host.tap("t_cancel");

        host.startFragment("com.renritix.ui.fragment.EquipmentFragment2"); // the older page, same field
        host.waitMs(1500);
        host.tap("3号电磁阀::imageView");
        host.type("e_input", "99999999999");
        host.tap("t_confirm");
        assertEquals("开启时长不能为0或超过24小时", toast());
        assertEquals(0, controller(1006).getIntValue("state"));
    }

    @Test
    public void aFieldDetailWithoutAControllerListShowsNoData() {
        for (String page : new String[]{"EquipmentFragment1", "EquipmentFragment2"}) {
            FragmentActivity a = (FragmentActivity) host.startFragment("com.renritix.ui.fragment." + page);
            ((FiledView) a.getSupportFragmentManager().getFragments().get(0)).showFiledDetail(new SingleBaseModel());
            host.settle();
            assertShown("暂无数据");
        }
    }

    @Test
    public void theSecondTabShowsTheFieldsSensors() {
        openField("zhongjing_2");
        host.tap("环境监测");
        host.waitMs(1500);
        assertShown("#ac_sensor_item_deviceName \"空气温度\"");
    }

    @Test
    public void aFailedSensorLoadOffersAReloadThatShowsTheSensors() throws Exception {
        EnvironmentalFragment.sensorsBeans = null; // as on a fresh start
        SpUtils.put(RuntimeEnvironment.getApplication(), "filedId", 502);
        networkDown();
        host.start(EquipmentAc.class, "fieldId", "502", "title", "地块2");
        host.tap("环境监测");

        // Setting the proxy port back to the server's port lets the retry tap reach the server and
        // load the sensors.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        host.tap("加载失败，点击重试");
        assertShown("#ac_sensor_item_deviceName \"空气温度\"");
    }
}
