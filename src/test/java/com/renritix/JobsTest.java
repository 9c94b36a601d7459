/*
 * Exercises the smart-control screens of farm 1: the field list fragment, a field's timed job
 * deployments, the add and edit form, and two detail screens. openJobs stores farmId and walks
 * from Setting2Fragment to JobAc. fillNewJob fills the open form, using pick for the time and mode
 * pickers. job finds a deployment in the fake server's jobDeploys by name, so tests can check what
 * the app sent. Several tests act while holding the server's lock, which holds replies back until
 * the block ends, so late and not-yet-arrived replies can be tested.
 */
package com.renritix;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renritix.ui.activity.IrriChartAc;
import com.renritix.ui.activity.IrriDetailAc;
import com.renritix.ui.activity.JobAc;
import com.renritix.ui.activity.JobAddAc;
import com.renritix.ui.activity.SmartAc;
import com.renritix.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J20 smart control: the fields, a field's job deployments, the job form, the detail screens. */
public class JobsTest extends AppTest {

    /** Farm 1 (stored as ManagerAc does): the smart list, then the field's timed jobs. */
    private void openJobs(String field) {
        // The farm is stored before the fragment starts because the list the fragment loads
        // depends on the stored farm.
        SpUtils.put(RuntimeEnvironment.getApplication(), "farmId", 1);
        host.startFragment("com.renritix.ui.fragment.Setting2Fragment");
        host.tap(field);
        host.tap("job_time");
    }

    /**
     * Each item is tapped in the given order, so for a time picker the hour comes first and then
     * the minute, and 确定 confirms.
     */
    private void pick(String field, String... items) {
        host.tap(field);
        for (String item : items) {
            host.tap(item);
        }
        host.tap("确定");
    }

    /** The add form (open), filled in with one valve and the given hours. */
    private void fillNewJob(String name, String startHour, String endHour, String valve) {
        host.type("addJob_name", name);
        pick("addJob_startT", startHour + "时", "00分");
        pick("addJob_endT", endHour + "时", "00分");
        // The name::id form addresses a view inside the row that shows that name, here the icon
        // that selects the valve.
        host.tap(valve + "::ctrl_icon");
        pick("addJob_way", "依次开启");
        // Run time is in seconds, as the list later shows it under 运行时长(s).
        host.type("addJob_run", "600");
        host.type("addJob_jiange", "5");
    }

    /** The server's deployment of this name, or null. */
    private JSONObject job(String name) {
        // Reads without taking the lock, so callers that need a steady view take it themselves.
        // Returns the first deployment with the name, or null when none has it, which tests use to
        // show a job never reached the server or was deleted.
        for (Object o : server.data().getJSONArray("jobDeploys")) {
            if (name.equals(((JSONObject) o).getString("deployName"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void theSmartListOpensAFieldAndItsJobs() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "farmId", 1);
        host.startFragment("com.renritix.ui.fragment.Setting2Fragment");
        assertShown("地块3");
        host.tap("地块2");
        assertTrue(host.current() instanceof SmartAc);
        assertShown("#all_default_title_name \"地块2\"");
        // The chosen field's id, 502 for 地块2, is stored under jobFieldId for the job screens.
        assertEquals(502, SpUtils.get(host.current(), "jobFieldId", 0));

        host.tap("job_time");
        assertTrue(host.current() instanceof JobAc);
        assertShown("地块2早间灌溉");
        host.find("地块2傍晚灌溉");
    }

    @Test
    public void aJobIsAddedEditedAndDeleted() {
        openJobs("地块1");
        // The floating button opens an empty add form.
        host.tap("FloatingActionButton");
        fillNewJob("夜间灌溉", "01", "03", "1号电磁阀");
        host.tap("job_add");
        assertEquals("添加成功", toast());
        assertTrue(host.current() instanceof JobAc);
        // Only valve 1002 was tapped, so ctrlIds holds that id alone.
        assertEquals("[1002]", job("夜间灌溉").getJSONArray("ctrlIds").toString());
        host.find("夜间灌溉");

        host.tap("夜间灌溉");
        // Tapping a saved job reopens the form in edit mode, with its times filled as hh:mm:ss.
        assertShown("#all_default_title_name \"编辑\"");
        assertShown("#addJob_startT \"01:00:00\"");
        host.type("addJob_run", "300");
        // In edit mode the title bar's more icon saves the form.
        host.tap("all_default_more_img");
        assertEquals("修改成功", toast());
        assertEquals("300", job("夜间灌溉").getString("deployRunTime"));
        // Back on JobAc, the row shows the new run time of 300.
        assertEquals("运行时长(s)：300", ((TextView) host.find("夜间灌溉::item_job_run")).getText());

        host.tap("夜间灌溉");
        host.tap("job_delete");
        assertEquals("删除成功", toast());
        assertNull(job("夜间灌溉"));
        assertTrue(host.current() instanceof JobAc);
        // After the delete the name must be gone from the whole screen dump, not just from the
        // server.
        assertFalse(host.dump().contains("夜间灌溉"));
    }

    @Test
    public void aJobIsDiscardedAndOpenedAgain() {
        openJobs("地块1");
        // Cancel sets the deployment's state to 0, and live sets it back to 1, after which the
        // cancel button shows again.
        host.tap("地块1早间灌溉::item_job_cancel");
        assertEquals("操作成功", toast());
        assertEquals(0, job("地块1早间灌溉").getIntValue("state"));

        host.tap("地块1早间灌溉::item_job_live");
        assertEquals(1, job("地块1早间灌溉").getIntValue("state"));
        host.find("地块1早间灌溉::item_job_cancel");
    }

    @Test
    public void theFormAndTheServerRefuseAClashingJob() {
        openJobs("地块1");
        host.tap("FloatingActionButton");
        // An empty form is refused with the name prompt before anything is sent.
        host.tap("job_add");
        assertEquals("请输入任务名称", toast());

        // 06 to 07 on 1号电磁阀 overlaps 地块1早间灌溉, so saving is refused with that job named, the form
        // stays open and nothing is stored.
        fillNewJob("重叠灌溉", "06", "07", "1号电磁阀");
        host.tap("job_add");
        assertEquals("1号电磁阀在该时段已有作业：地块1早间灌溉", toast());
        assertTrue(host.current() instanceof JobAddAc);
        assertNull(job("重叠灌溉"));
    }

    @Test
    public void aSlowServerStillFillsTheJobList() {
        synchronized (server) { // ten more jobs of field 1: two pages
            for (int i = 0; i < 10; i++) {
                // Each copy gets a new id and name, so field 1 ends with twelve distinct jobs: the
                // two it had plus ten, spread over two pages.
                JSONObject more = job("地块1早间灌溉").clone();
                more.put("id", 7900 + i);
                more.put("deployName", "加开灌溉" + i);
                server.data().getJSONArray("jobDeploys").add(more);
            }
        }
        openJobs("地块1");
        RefreshLayout layout = (RefreshLayout) host.find("refreshLayout");
        RecyclerView list = (RecyclerView) host.find("job_list");
        synchronized (server) { // the server answers after more than three seconds
            // The refresh is started while the lock is held, so its reply comes after the 3.5 s
            // wait; the extra 500 ms lets the late reply be shown.
            layout.autoRefresh();
            host.waitMs(3500);
        }
        host.waitMs(500);
        assertShown("地块1早间灌溉");
        synchronized (server) {
            layout.autoLoadMore();
            host.waitMs(3500);
        }
        host.waitMs(500);
        // Twelve rows means that neither the late refresh nor the late second page was dropped.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void theFormAsksForItsFieldsBeforeItsControllersCome() {
        openJobs("地块1");
        synchronized (server) { // the controllers have not come yet
            // Saving is tried before the controller list arrives, and the name check must still
            // answer at once.
            host.tap("FloatingActionButton");
            host.tap("job_add");
        }
        assertEquals("请输入任务名称", toast());
    }

    @Test
    public void aJobWhoseNameHasAHashIsSaved() {
        synchronized (server) {
            // The object is renamed in place, so the second lookup uses the new name.
            job("地块1早间灌溉").put("deployName", "早间 #1");
            job("早间 #1").put("state", 0);
        }
        openJobs("地块1");
        host.tap("早间 #1");
        // Saving an edit whose name holds a space and a hash must still succeed.
        host.tap("all_default_more_img");
        assertEquals("修改成功", toast());
    }

    @Test
    public void aFieldWithoutJobsListsNone() {
        openJobs("地块3");
        assertTrue(host.current() instanceof JobAc);
        // Field 3 has no deployments, so the list adapter is empty.
        assertEquals(0, ((RecyclerView) host.find("job_list")).getAdapter().getItemCount());
    }

    @Test
    public void theDetailScreensOpen() {
        host.start(IrriDetailAc.class);
        View list = host.current().findViewById(R.id.recycle_type);
        // Tapping detail_water_ll shows the recycle_type list, and a second tap hides it.
        host.tap("detail_water_ll");
        assertEquals(View.VISIBLE, list.getVisibility());
        // the jobs of farm 12, the farm the screen asks for
        assertShown("地块1早间灌溉");
        host.tap("detail_water_ll");
        assertEquals(View.GONE, list.getVisibility());

        host.start(IrriChartAc.class);
        // Both the pH and EC charts must hold 100 x values.
        assertEquals(100, ((LineChart) host.find("chart_ph")).getData().getXValCount());
        assertEquals(100, ((LineChart) host.find("chart_ec")).getData().getXValCount());
    }
}
