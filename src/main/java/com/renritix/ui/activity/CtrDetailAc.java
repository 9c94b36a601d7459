/*
 * Screen that loads one task by id and shows its status, name, crop, monitoring period, Z
 * location, task entities and history, and lets the user switch the task between closed and open.
 * initView reads the id from the intent, clears the static task and sends a GET through the app's
 * Volley queue. The response fills the views and stores the parsed task in the static field. The
 * button handler reads that field to choose the new status and POSTs it, and a success closes the
 * screen. Two helpers size the list views, one of them reading the static task's entity list.
 */
package com.renritix.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.adapter.CtrDetailJobAdapter;
import com.renritix.ui.adapter.CtrDetailResultAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.CtrTaskModel;
import com.renritix.ui.model.TaskEntityModel;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CtrDetailAc extends LusTiHoodBaseActivity<LoginView, LoginPresenter> {

    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    @BindView(R.id.recycle_type)
    ListView recyclerViewJob;
    @BindView(R.id.recycle_model)
    ListView recyclerViewResult;
    @BindView(R.id.detail_status_icon)
    TextView statusIcon;
    @BindView(R.id.detail_status_txt)
    TextView statusTxt;
    @BindView(R.id.detail_job_name)
    TextView jobName;
    @BindView(R.id.detail_drill_name)
    TextView cropName;
    @BindView(R.id.detail_water_time)
    TextView cropCycle;
    @BindView(R.id.detail_main_flu)
    TextView zLocation;
    @BindView(R.id.btn_close_open)
    TextView closeOpen;
    @BindView(R.id.ctr_yin2)
    LinearLayout yin2;


    private CtrDetailJobAdapter mAdapter;
    private CtrDetailResultAdapter mResultAdapter;

    /**
     * Task id from the "detailId" extra; it is -1 when the extra is missing, and that value is
     * still sent as taskId in the query.
     */
    private int deployId;
    /**
     * Static so the static setListViewHeight can read the entity list; it holds the task last
     * parsed by any instance of this screen.
     */
    static CtrTaskModel taskModel;

    @Override
    protected LoginPresenter createPresenter() {
        // No presenter: both requests go straight from this class to the Volley queue.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_ctr_detail;
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState(CtrDetailAc.this, title.getStatusView());
        title.setTitleText("详情");
        title.setBackClickListener(view -> onBackPressed());
        deployId = getIntent().getIntExtra("detailId", -1);
        // taskModel is static: an earlier screen's task is not acted on while this one loads.
        taskModel = null;

        taskDetailGet();
    }

    @OnClick({R.id.btn_close_open})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_close_open:
                // Nothing to change until the task's details have come.
                if (taskModel == null) {
                    break;
                }
                // Status 4 is shown as closed, so the button reopens the task by sending 1, the
                // status shown as waiting to run; any other status is sent as 4.
                if (taskModel.getStatus() == 4) {
                    changeTaskStatus(1, taskModel.getId());
                } else {
                    changeTaskStatus(4, taskModel.getId());
                }
                break;
            default:
        }
    }

    private void taskDetailGet() {
        String param = "?taskId=" + deployId;
        String url = "http://farm.example/api/planphenotype/appApi/taskDetail" + param;
        JsonObjectRequest request;
        request = new JsonObjectRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {
                        try {
                            int code = json.getInt("code");
                            // Only code 0 counts as success; any other code shows the failure
                            // toast and leaves the views as they were.
                            if (code == 0) {
                                JSONObject data = json.getJSONObject("data");
                                // The data text is encoded to ISO-8859-1 bytes and those bytes are
                                // decoded as UTF-8, so text whose UTF-8 bytes were each read as
                                // one Latin-1 character comes back as the intended characters
                                // (characters outside Latin-1 become '?'); fastjson then maps it
                                // onto CtrTaskModel.
                                taskModel = com.alibaba.fastjson.JSONObject.parseObject(new String(data.toString().getBytes("ISO-8859-1"), "utf-8"), CtrTaskModel.class);
                                // Statuses 1 and 2 show the close button, 4 shows the open button
                                // and 3 hides it; any other value leaves the status icon, text and
                                // button untouched.
                                if (taskModel.getStatus() == 1) {
                                    statusIcon.setBackgroundResource(R.mipmap.auto_1);
                                    statusTxt.setText("待运行");
                                    closeOpen.setText("关闭");
                                    closeOpen.setVisibility(View.VISIBLE);
                                } else if (taskModel.getStatus() == 2) {
                                    statusIcon.setBackgroundResource(R.mipmap.auto_4);
                                    statusTxt.setText("运行中");
                                    closeOpen.setText("关闭");
                                    closeOpen.setVisibility(View.VISIBLE);
                                } else if (taskModel.getStatus() == 3) {
                                    statusIcon.setBackgroundResource(R.mipmap.auto_2);
                                    statusTxt.setText("已完成");
                                    closeOpen.setVisibility(View.GONE);
                                } else if (taskModel.getStatus() == 4) {
                                    statusIcon.setBackgroundResource(R.mipmap.auto_3);
                                    statusTxt.setText("已关闭");
                                    closeOpen.setText("开启");
                                    closeOpen.setVisibility(View.VISIBLE);
                                }
                                jobName.setText(taskModel.getName());
                                cropName.setText(taskModel.getCropName());
                                cropCycle.setText(taskModel.getMonitorStartTime() + " ~ " + taskModel.getMonitorEndTime());
                                // Concatenating with an empty string hands setText text; if the
                                // value is an int, passing it directly would be read as a string
                                // resource id.
                                zLocation.setText("" + taskModel.getLocationZ());
                                // An empty or missing entity list sets no adapter and skips the
                                // height calculation for the job list.
                                if (taskModel.getTaskEntityList() != null && taskModel.getTaskEntityList().size() > 0) {
                                    mAdapter = new CtrDetailJobAdapter(taskModel.getTaskEntityList(), CtrDetailAc.this);
                                    recyclerViewJob.setAdapter(mAdapter);
                                    setListViewHeight(recyclerViewJob);
                                }
                                if (taskModel.getHistoryData() != null && taskModel.getHistoryData().size() > 0) {
                                    mResultAdapter = new CtrDetailResultAdapter(taskModel.getHistoryData(), CtrDetailAc.this);
                                    recyclerViewResult.setAdapter(mResultAdapter);
                                    setListViewHeight2(recyclerViewResult);
                                } else {
                                    // With no history, the whole history container is hidden
                                    // rather than shown empty.
                                    yin2.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtils.showString("查询失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showString("查询失败");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showString("查询失败");
            }
        });
        // 60-second timeout, zero retries and a backoff multiplier of 1.0; the override makes
        // getCurrentRetryCount report 2 regardless of attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(
                60000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        request.setTag("testGet");
        // Sends through the app-wide request queue; both requests on this screen carry the same
        // tag.
        MyApplication.getHttpQueues().add(request);
    }

    /**
     * POSTs the new status and task id as a JSON body; on code 0 it toasts and finishes this
     * screen instead of reloading the details.
     */
    private void changeTaskStatus(final int status, final int id) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "http://farm.example/api/planphenotype/appApi/changeTaskStatus";
        JsonObjectRequest request;
        request = new JsonObjectRequest(
                Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        try {
                            int code = json.getInt("code");
                            if (code == 0) {
                                ToastUtils.showString("操作成功");
                                finish();
                            } else {
                                ToastUtils.showString("操作失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showString("操作失败");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                60000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }

    /**
     * Sizes a list to three times the first item's height, e.g. a first item measuring 120 px
     * gives 360 px whatever the item count. It needs at least one item, which the caller ensures
     * by checking the history list first.
     */
    public void setListViewHeight2(ListView listView) {

        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {

            return;

        }

        int totalHeight = 0;

        View listItem = listAdapter.getView(0, null, listView);

        // measure(0, 0) passes unspecified specs, so the item reports its natural size with no
        // width limit.
        listItem.measure(0, 0);

        // 计算子项View 的宽高

        totalHeight += listItem.getMeasuredHeight();

        // 固定显示三行的高度
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                totalHeight * 3));

    }


    /**
     * Sums the natural heights of all rows, less 105 px for each task entity whose close flag is
     * 1, and uses that sum for up to three rows; with more rows the list is fixed at 500 px.
     * Example: three rows of 150 px with one closed gives 450 - 105 = 345 px.
     */
    public static void setListViewHeight(ListView listView) {

        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {

            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();

            // Reads the static task's entity list by adapter index, so the adapter must be built
            // from that same list in the same order, as taskDetailGet does.
            TaskEntityModel model = taskModel.getTaskEntityList().get(i);
            if (model.getClose() == 1) {
                totalHeight -= 105;
            }
        }

        LinearLayout.LayoutParams params;
        // LayoutParams sizes are in pixels, so 500 and the 105 above do not scale with screen
        // density.
        if (listAdapter.getCount() <= 3) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    totalHeight);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    500);
        }
        listView.setLayoutParams(params);
    }
}
