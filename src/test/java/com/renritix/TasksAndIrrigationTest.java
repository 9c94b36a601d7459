/*
 * Tests the auto tab, the monitoring task list and its screens, the irrigation lists, and the
 * older CtrSumAdapter and HistoryCtrAdapter screens against the test server. Each test stores a
 * farm id and starts a fragment or activity on the host. It waits with await or scrollTo for
 * answers that arrive later, then checks the screen dump, toasts, the current activity and the
 * server's JSON records found by byId. Some tests change server.data() inside synchronized(server)
 * before the app asks for it. Others hold that lock while tapping, so the server's replies wait
 * until the taps are done.
 */
package com.renritix;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.ui.activity.CtrDetailAc;
import com.renritix.ui.activity.CtrHistoryDetailAc;
import com.renritix.ui.activity.CtrSumAc;
import com.renritix.ui.activity.IrriSumAc;
import com.renritix.ui.activity.TaskHistroyDetailsActivity;
import com.renritix.ui.activity.TaskWaitActivity;
import com.renritix.ui.adapter.CtrSumAdapter;
import com.renritix.ui.adapter.HistoryCtrAdapter;
import com.renritix.ui.model.CtrTaskHistoryModel;
import com.renritix.ui.model.CtrTaskModel;
import com.renritix.utils.SpUtils;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J13 the auto tab, J14 monitoring tasks, J15 irrigation, J16 the older task screens. */
public class TasksAndIrrigationTest extends AppTest {

    /** A plain list on the host, for the older adapters that no screen of the app holds. */
    public static class ListFragment extends Fragment {
        /**
         * Gives the host a bare RecyclerView with the id R.id.recyclerView, so a test can find it
         * and set an adapter of its own on it.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setId(R.id.recyclerView);
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            return list;
        }
    }

    /** The auto tab (MainAc page 3) of the farm stored as ManagerAc stores it. */
    private void openAutoTab(int farmId) {
        SpUtils.put(RuntimeEnvironment.getApplication(), "farmId", farmId);
        host.startFragment("com.renritix.ui.fragment.AutoFragment");
    }

    private void openTasks() {
        openAutoTab(1);
        // The monitoring tile opens the task list; waiting for the first task's name makes sure
        // the first page has arrived.
        host.tap("auto_ctr_bg");
        await("番茄长势监测");
    }

    /** Volley answers on the main looper whenever they come: lets time pass until the text (or toast) is shown. */
    private void await(String text) {
        String screen = host.dump();
        // At most 50 rounds of 100 ms, about 5 s. It stops early once the dump contains the text
        // or the latest toast equals it, so a toast such as 操作成功 also ends the wait.
        for (int i = 0; i < 50 && !screen.contains(text) && !text.equals(toast()); i++) {
            host.waitMs(100);
            screen = host.dump();
        }
        // The failure message carries the last dump, to show what was on screen instead.
        assertTrue(text + " not in\n" + screen, screen.contains(text) || text.equals(toast()));
    }

    /** Swipes the list on, as a user does, until the text comes into view. */
    private void scrollTo(String list, String text) {
        // At most five swipes, 200 ms apart; if the text is still absent, assertShown fails.
        for (int i = 0; i < 5 && !host.dump().contains(text); i++) {
            host.scroll(list);
            host.waitMs(200);
        }
        assertShown(text);
    }

    private String text(int id) {
        // Reads from host.current(), so the view must belong to the activity now in front.
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /**
     * Gives null when the id is missing; callers that call getIntValue on the result would then
     * fail with a null pointer.
     */
    private JSONObject byId(String list, int id) {
        for (Object o : server.data().getJSONArray(list)) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void autoTabCountsTheFarmsWaitingTasksOverHttps() {
        openAutoTab(1);
        await("#auto_sum_ctr \"待运行任务：1\""); // farm 1 has one waiting task (4001)
        host.tap("auto_ctr_bg");
        assertTrue(host.current() instanceof CtrSumAc);
        // Back returns to the auto tab so its second tile can be tapped.
        host.back();
        host.tap("auto_water_bg");
        assertTrue(host.current() instanceof IrriSumAc);
    }

    @Test
    public void taskListAndHistoryLoadTheirNextPageOnScrolling() {
        synchronized (server) {
            // A copy, so record 5002 itself is untouched; the copy gets a new id and number and
            // should appear only after a scroll.
            JSONObject third = byId("monitorHistory", 5002).clone();
            third.put("id", 5999);
            third.put("monitorNumber", "JC400103");
            server.data().getJSONArray("monitorHistory").add(third);
        }
        openTasks();
        scrollTo("recyclerView", "茶叶长势监测"); // page 2 (two tasks a page)
        // The history tab has its own list, recyclerViewHistory, paged by the same scrolling.
        host.tap("history_ll");
        await("JC400101");
        scrollTo("recyclerViewHistory", "JC400103");
    }

    @Test
    public void tappingTheShownTaskTabAddsNoPageTwice() {
        synchronized (server) { // six more tasks of farm 1: five pages
            for (int i = 1; i <= 6; i++) {
                JSONObject more = byId("monitorTasks", 4001).clone();
                more.put("id", 4800 + i);
                more.put("name", "监测任务" + i);
                server.data().getJSONArray("monitorTasks").add(more);
            }
        }
        openTasks();
        // The adapter is taken once, and its data list is read to count the rows loaded so far.
        BaseQuickAdapter tasks = (BaseQuickAdapter) ((RecyclerView) host.find("recyclerView")).getAdapter();
        // Scrolls until at least six rows are loaded, which is three pages of two, or five tries.
        for (int i = 0; i < 5 && tasks.getData().size() < 6; i++) { // to page 3
            host.scroll("recyclerView");
            host.waitMs(200);
        }
        host.tap("irrigate_ll"); // the tab already shown
        // Any page added twice would show as more than nine rows after these scrolls, and a lost
        // page as fewer.
        for (int i = 0; i < 5; i++) { // on to the end
            host.scroll("recyclerView");
            host.waitMs(200);
        }
        assertEquals(9, tasks.getData().size()); // each of the nine once
    }

    @Test
    public void taskScreenShowsTheDetailsAndClosesAndStartsTheTask() {
        openTasks();
        host.tap("草莓长势监测");
        assertTrue(host.current() instanceof TaskWaitActivity);
        await("#tv_location_z \"300MM\"");
        // One task can carry more than one configuration; the screen must show this date range
        // from the second.
        assertShown("2024/06/01-2024/07/30"); // its second configuration
        host.scroll("tv_task_name");
        host.tap("tv_pre_photo"); // a result's photo
        // The photo opens a dialog, and back closes it before the status button is used.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        host.back();

        host.tap("tv_task"); // 关闭
        await("#tv_status \"已关闭\"");
        // Closing the task returns to the list and sets the server's status for task 4001 to 4;
        // opening it again offers 开启, which sets status 1.
        assertTrue(host.current() instanceof CtrSumAc);
        assertEquals(4, byId("monitorTasks", 4001).getIntValue("status"));
        host.tap("草莓长势监测");
        assertShown("#tv_task \"开启\"");
        host.tap("tv_task");
        await("#tv_status \"等待中\"");
        assertEquals(1, byId("monitorTasks", 4001).getIntValue("status"));
    }

    @Test
    public void historyEntryShowsItsAnalysis() {
        openTasks();
        host.tap("history_ll");
        // Tapping the entry's number opens its detail screen.
        host.tap("JC400102");
        assertTrue(host.current() instanceof TaskHistroyDetailsActivity);
        await("#tv_code \"JC400102\"");
        assertEquals("1.30", text(R.id.tv_leaf_area));
        assertEquals("正常", text(R.id.tv_cycle_speed)); // speed code 2
        assertEquals("一般", text(R.id.tv_disease_situation)); // disease code 2
    }

    @Test
    public void irrigationListAuditsATaskAndShowsTheHistory() {
        openAutoTab(1);
        host.tap("auto_water_bg");
        await("#taskStatus \"待审核\"");
        // Auditing goes through a confirm dialog; after 确定 the server's status for 6001 is 2 and
        // the row shows 下发中.
        host.tap("审核");
        host.tap("确定");
        await("#taskStatus \"下发中\"");
        assertEquals(2, byId("irrigationTasks", 6001).getIntValue("status"));
        host.tap("history_ll");
        await("#startTime \"2024-05-10 06:00:00\"");
    }

    @Test
    public void olderScreensOpenFromTheirAdaptersAndCloseATask() {
        // The activity hosting the ListFragment is returned and passed to the adapters as their
        // context.
        Activity host1 = host.startFragment(ListFragment.class.getName());
        RecyclerView list = host1.findViewById(R.id.recyclerView);
        // The server's record is parsed into the app's own model, so the adapter shows exactly the
        // server's data.
        CtrTaskModel task = JSON.parseObject(byId("monitorTasks", 4001).toJSONString(), CtrTaskModel.class);
        list.setAdapter(new CtrSumAdapter(Collections.singletonList(task), host1));
        await("草莓长势监测");
        host.tap("草莓长势监测");
        assertTrue(host.current() instanceof CtrDetailAc);
        await("#detail_status_txt \"待运行\"");
        // Closing from the older detail screen must also leave status 4 on the server.
        host.tap("btn_close_open");
        await("操作成功");
        assertEquals(4, byId("monitorTasks", 4001).getIntValue("status"));

        CtrTaskHistoryModel entry = JSON.parseObject(byId("monitorHistory", 5002).toJSONString(), CtrTaskHistoryModel.class);
        list.setAdapter(new HistoryCtrAdapter(Collections.singletonList(entry), host1));
        await("JC400102");
        assertShown("#drillType \"2024/03/01-2024/10/31\""); // the monitoring period, start to end
        host.tap("JC400102");
        assertTrue(host.current() instanceof CtrHistoryDetailAc);
        // before_txt1 holds the entry's number and after_txt5 the speed text, as in the newer
        // history screen.
        assertEquals("JC400102", text(R.id.before_txt1));
        assertEquals("正常", text(R.id.after_txt5)); // speed code 2
    }

    @Test
    public void irrigateFragmentStopsARunningTaskIntoTheHistory() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "farmId", 1);
        host.startFragment("com.renritix.ui.fragment.IrrigateFragment");
        scrollTo("recyclerView", "追肥灌溉");
        // Stopping goes through a confirm dialog too; afterwards the server's status for 6003 is
        // 7, the row leaves the list and the task shows in the history.
        host.tap("终止");
        host.tap("确定");
        await("操作成功");
        assertEquals(7, byId("irrigationTasks", 6003).getIntValue("status"));
        assertFalse(host.dump().contains("追肥灌溉"));
        host.tap("history_ll");
        await("#drillName \"地块3灌溉方案\"");
    }

    @Test
    public void farmWithoutTasksShowsNoneAndSaysSo() {
        // Farm 35 has no tasks in the server data, so the count is 0 and the irrigation list is
        // empty.
        openAutoTab(35);
        await("#auto_sum_ctr \"待运行任务：0\"");
        host.tap("auto_water_bg");
        await("暂无数据");
    }

    @Test
    public void refusedStatusChangeKeepsTheTaskScreen() {
        openTasks();
        host.tap("草莓长势监测");
        synchronized (server) {
            JSONArray tasks = server.data().getJSONArray("monitorTasks");
            // Removed after the task screen has opened, so the status change refers to a task the
            // server no longer has.
            tasks.remove(byId("monitorTasks", 4001));
        }
        host.tap("tv_task");
        await("任务不存在");
        // The server's refusal is shown and the screen stays open.
        assertTrue(host.current() instanceof TaskWaitActivity);
    }

    @Test
    public void leavingTheTaskScreenBeforeTheStatusAnswerKeepsTheApp() {
        // A one-element array, so the lambda can record the throwable.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e); // on a device: a crash
        try {
            openTasks();
            host.tap("草莓长势监测");
            await("#tv_location_z \"300MM\"");
            synchronized (server) { // the answer waits until the screen is closed
                host.tap("tv_task");
                host.back();
            }
            // Lets the held reply arrive after the screen has been closed.
            host.waitMs(500);
        } finally {
            // Restored in finally, so a failed test does not leave its handler on the thread.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);
        assertTrue(host.current() instanceof CtrSumAc);
        // The app is still on the list, and the server applied the change although nobody saw the
        // answer.
        assertEquals(4, byId("monitorTasks", 4001).getIntValue("status"));
    }

    @Test
    public void withoutNetworkTheListsSaySo() throws Exception {
        networkDown();
        // The farm id is passed to CtrSumAc as an int extra; IrriSumAc is started without one.
        host.start(CtrSumAc.class, "farmId:int", "1");
        await("网络连接失败，请检查网络");
        host.start(IrriSumAc.class);
        await("查询失败");
    }
}
