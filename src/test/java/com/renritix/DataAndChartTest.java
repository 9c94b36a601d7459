/*
 * Robolectric tests of the data tab's sensor grid and of the line chart opened from a sensor,
 * checked against the server data that AppTest resets before each test. The helpers rebuild from
 * that data what the screens should show. readings pairs each value with its day and time, values
 * and drawnValues reduce the expected and charted points to floats, and drawn renders the chart
 * into a bitmap and reads back the text the legacy-mode canvas recorded. Some tests edit the
 * server data under its lock before opening the screen, to cover missing history and missing
 * values.
 */
package com.renritix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.renritix.ui.activity.LineChartAc;
import com.renritix.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J8 the data tab's sensor grid and J9 a sensor's chart (legacy graphics: the canvas keeps the drawn text). */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DataAndChartTest extends AppTest {

    /** The data tab of a farm, as MainAc makes it after ManagerAc has stored the farm id. */
    private void openDataTab(int farmId) {
        // The farm id is stored before the fragment starts, so it is already there when the tab
        // loads.
        SpUtils.put(RuntimeEnvironment.getApplication(), "farmId", farmId);
        host.startFragment("com.renritix.ui.fragment.DataFragment", "title", "中晶农场");
    }

    private JSONObject sensor(int id) {
        for (Object o : server.data().getJSONArray("sensors")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        // An unknown id fails the test at once instead of returning null.
        throw new IllegalArgumentException("no sensor " + id);
    }

    /** The sensor's readings of a day ("today" only up to now) as {marker time, value}, as the chart gets them. */
    private List<String[]> readings(int id, String day) {
        JSONArray values = sensor(id).getJSONObject("readings").getJSONArray(day);
        JSONArray times = server.data().getJSONArray("readingTimes");
        // For yesterday the date is taken 24 hours back from now, for today from now; only month
        // and day go into the label.
        String date = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis()
                - (day.equals("today") ? 0 : 24 * 3600 * 1000L)));
        String now = new SimpleDateFormat("HH:mm:ss").format(new Date());
        List<String[]> r = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // Times are compared as strings against now in HH:mm:ss form. At 13:05:00, a 12:00:00
            // reading of today is kept and an 18:00:00 one is dropped, while every yesterday
            // reading is kept.
            if (day.equals("yesterday") || times.getString(i).compareTo(now) <= 0) {
                // Each pair is {date, a space and the time; value as text}, the form the marker
                // text is matched against.
                r.add(new String[]{date + " " + times.getString(i), values.getString(i)});
            }
        }
        return r;
    }

    private static List<Float> values(List<String[]> readings) {
        List<Float> r = new ArrayList<>();
        for (String[] p : readings) {
            r.add(Float.parseFloat(p[1]));
        }
        return r;
    }

    private static List<Float> drawnValues(LineData data, int set) {
        List<Float> r = new ArrayList<>();
        for (Entry e : data.getDataSets().get(set).getEntries()) {
            r.add(e.getVal());
        }
        return r;
    }

    private static String text(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    /** What the chart draws, as text (marker and no-data text included). */
    private static String drawn(LineChart chart) {
        // The bitmap only gives the canvas the chart's size; the shadow canvas records each drawn
        // text, and the loop below joins them one per line.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            sb.append(shadow.getDrawnTextEvent(i).text).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void dataTabShowsTheStoredFarmsSensorsWithTheirValues() {
        openDataTab(1);
        RecyclerView grid = (RecyclerView) host.find("frag_shishi_data_recycle");
        // The test expects nine tiles for farm 1 in the reset server data.
        assertEquals(9, grid.getAdapter().getItemCount());
        // the second tile is the farm's second sensor, with its latest reading
        View tile = grid.getChildAt(1);
        List<String[]> today = readings(2002, "today");
        assertEquals("空气温度", text(tile, R.id.frag_data_item_content));
        // The tile must show the last of today's readings kept up to now.
        assertEquals(today.get(today.size() - 1)[1], text(tile, R.id.frag_data_item_percentage));
        assertEquals("℃", text(tile, R.id.frag_data_item_unit));
        // a decimal reading inside the sensor's limits is drawn green
        assertEquals(tile.getContext().getColor(R.color.c_67C23A),
                ((TextView) tile.findViewById(R.id.frag_data_item_percentage)).getCurrentTextColor());
    }

    @Test
    public void sensorTapShowsItsTodayAndPastValuesAndATappedPointsMarker() {
        openDataTab(1);
        host.tap("空气温度");
        assertTrue(host.current() instanceof LineChartAc);
        assertShown("#ac_line_chart_name \"空气温度（℃）\"");
        LineChart chart = (LineChart) host.find("ac_line_chart");
        List<String[]> today = readings(2002, "today");
        List<String[]> yesterday = readings(2002, "yesterday");
        // Data set 0 must hold today's points and data set 1 yesterday's, in reading order.
        assertEquals(values(today), drawnValues(chart.getData(), 0));
        assertEquals(values(yesterday), drawnValues(chart.getData(), 1));

        // a tap in the middle selects the nearest point: the marker shows its time and value
        host.touch("ac_line_chart", true);
        host.touch("ac_line_chart", false);
        String drawn = drawn(chart);
        // Both days are merged because the nearest point may lie on either line; the drawn text
        // must hold one pair's label, then 上报值: and its value, each on its own line.
        today.addAll(yesterday);
        assertTrue(drawn, today.stream().anyMatch(p -> drawn.contains(p[0] + "\n上报值:" + p[1] + "\n")));
    }

    @Test
    public void withoutNetworkTheDataTabSaysSo() throws Exception {
        // networkDown points the proxy port at a closed port before the tab opens, so its request
        // fails.
        networkDown();
        openDataTab(1);
        assertEquals("网络连接失败，请检查网络", toast());
        assertShown("暂无数据");
    }

    @Test
    public void sensorWithoutHistoryShowsAnEmptyChart() {
        // The edit holds the server object's monitor while changing its shared data.
        synchronized (server) {
            sensor(2002).remove("readings");
        }
        openDataTab(1);
        host.tap("空气温度");
        LineChart chart = (LineChart) host.find("ac_line_chart");
        assertNull(chart.getData());
        assertTrue(drawn(chart).contains("暂无历史数据"));
    }

    @Test
    public void aRecentReadingWithoutAValueShowsZero() {
        synchronized (server) {
            JSONArray today = new JSONArray();
            today.add(null); // the 00:00 reading is missing
            sensor(2002).getJSONObject("readings").put("today", today);
        }
        openDataTab(1);
        host.tap("空气温度");
        // The missing value must show as 0 in the current-value field.
        assertShown("#ac_sensor_item_currentNum \"0\"");
    }
}
