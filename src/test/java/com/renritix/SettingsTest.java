/*
 * Tests the settings tab against the test server's data by switching a sensor's auto control and
 * saving its min and max limits. Each test stores farm 1, starts SettingFragment on the host and
 * opens the first field, then drives the screen with taps and typing. It checks three things: the
 * toast, the server's copy of sensor 2001, and the drawable resource behind the switch image. The
 * server's record shows what the app sent, and the shown text and image show what the user sees.
 */
package com.renritix;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.renritix.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J17 the settings tab: a sensor's auto control and its limits. */
public class SettingsTest extends AppTest {

    /** The settings tab of farm 1 (stored as ManagerAc does), its first field opened. */
    private void openSettingsTab() {
        // Stored before startFragment, so the farm id is already in place when the fragment is
        // created.
        SpUtils.put(RuntimeEnvironment.getApplication(), "farmId", 1);
        host.startFragment("com.renritix.ui.fragment.SettingFragment");
        host.tap("地块1");
    }

    /**
     * Opens the limits dialog, puts min into e_input_h and max into e_input_l in that order, and
     * confirms; callers read the outcome from the toast and the server record.
     */
    private void setLimits(String min, String max) {
        host.tap("tv_soile_setting");
        host.type("e_input_h", min);
        host.type("e_input_l", max);
        host.tap("t_confirm");
    }

    /** Field 1's first sensor, as the server keeps it. */
    private JSONObject firstSensor() {
        // A linear scan of the server's sensors; a missing sensor fails with a clear message
        // instead of a null further on.
        for (Object o : server.data().getJSONArray("sensors")) {
            if (((JSONObject) o).getIntValue("id") == 2001) {
                return (JSONObject) o;
            }
        }
        throw new IllegalStateException("no sensor 2001");
    }

    /** The image of the first sensor's auto control switch. */
    private int firstSwitch() {
        View image = host.find("imageView");
        // getCreatedFromResId gives the drawable resource the background was made from, so the
        // switch state can be compared with R.mipmap.slide_on or slide_off.
        return shadowOf(image.getBackground()).getCreatedFromResId();
    }

    @Test
    public void autoControlAndLimitsAreSentKeptAndShown() {
        openSettingsTab();
        // Starting state from the server data: limits 20 to 80 and auto control on.
        assertShown("#tv_soil_limit \"20~80%RH\"");
        assertEquals(R.mipmap.slide_on, firstSwitch());

        host.tap("imageView");
        assertEquals("设置成功", toast());
        // The tap reached the server as autoStatus 0, and the image followed the reply.
        assertEquals(0, firstSensor().getIntValue("autoStatus"));
        assertEquals(R.mipmap.slide_off, firstSwitch());

        setLimits("10", "60");
        assertEquals("设置成功", toast());
        assertEquals("10", firstSensor().getString("minVal"));
        assertEquals("60", firstSensor().getString("maxVal"));
        // the limits' reply leaves the switch as it is
        assertEquals(R.mipmap.slide_off, firstSwitch());

        // Opening the tab again reads from the server, so 10~60 here proves the limits were kept,
        // not just drawn.
        openSettingsTab();
        assertShown("#tv_soil_limit \"10~60%RH\"");
        assertEquals(R.mipmap.slide_off, firstSwitch());
    }

    @Test
    public void twoRowsToggledBeforeTheFirstReplyBothFlip() {
        openSettingsTab();
        // Holding the server's lock keeps its replies back, so the second tap is sent while the
        // first is still unanswered.
        synchronized (server) { // both replies wait until the second row is tapped
            host.tap("土壤湿度::imageView");
            host.tap("空气温度::imageView");
        }
        // Gives both held replies time to arrive once the lock is released.
        host.waitMs(500);
        assertEquals(0, firstSensor().getIntValue("autoStatus"));
        // Each row must end with its own result: the first row's image off, the air row's image
        // on.
        assertEquals(R.mipmap.slide_off, firstSwitch());
        assertEquals(R.mipmap.slide_on, shadowOf(host.find("空气温度::imageView").getBackground()).getCreatedFromResId());
    }

    @Test
    public void aBlankLimitKeepsTheDialogOpenAndSendsNothing() {
        openSettingsTab();
        // A blank max is refused by the dialog itself: it stays open and the server's minVal is
        // still 20.
        setLimits("10", "");
        assertEquals("请补充数值", toast());
        assertShown("#t_confirm");
        assertEquals("20", firstSensor().getString("minVal"));
    }

    @Test
    public void limitsTheServerRefusesShowItsMessage() {
        openSettingsTab();
        // Min 70 above max 60 goes to the server, whose refusal message becomes the toast while
        // the record keeps minVal 20.
        setLimits("70", "60");
        assertEquals("最小值不能大于最大值", toast());
        assertEquals("20", firstSensor().getString("minVal"));
        assertShown("暂无数据");
    }
}
