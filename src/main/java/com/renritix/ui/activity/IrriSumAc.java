/*
 * Shows irrigation statistics as two tabs, current irrigation tasks and task history, which share
 * one RecyclerView. initView reads the farm id once and loads the irrigation tab. A tab tap
 * recolors both headers, and it fetches that tab's list only when the shown tab changes. Each
 * fetch is a Volley GET whose success handler parses the data array with fastjson into row models
 * and installs a new adapter. The taps write the isHistory flag and both reply handlers read it,
 * so only a reply for the tab now shown reaches the list.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.adapter.DrillAdapter;
import com.renritix.ui.adapter.HistoryDrillAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.DrillModel;
import com.renritix.ui.model.HistoryDrillModel;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 灌溉统计
* */
public class IrriSumAc extends LusTiHoodBaseActivity<LoginView,LoginPresenter> {

    @BindView(R.id.main_fragment_title)
    LusTiHoodTitle title;
    //灌溉
    @BindView(R.id.irrigate_title)
    TextView irrigateTitle;
    @BindView(R.id.irrigate_line)
    View irrigateLine;
    //历史
    @BindView(R.id.history_title)
    TextView historyTitle;
    @BindView(R.id.history_line)
    View historyLine;
    //列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * True while the history tab is shown. Both tabs share one RecyclerView, and this flag lets a
     * tap on the tab already shown skip a second request and a reply for the other tab be dropped.
     */
    private boolean isHistory = false;
    /**
     * Farm id sent with both list requests. It is read from SpUtils in initView, before the first
     * request.
     */
    private Integer farmId = 0;
    @Override
    protected LoginPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_irrigate;
    }

    @OnClick({R.id.history_ll, R.id.irrigate_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.history_ll:
                // The chosen tab gets blue text and a blue underline, and the other gets black
                // text and a white underline. This recoloring runs on every tap, even on the tab
                // already shown; only the request is skipped then.
                historyTitle.setTextColor(Color.parseColor("#409eff"));
                historyLine.setBackgroundColor(Color.parseColor("#409eff"));

                irrigateTitle.setTextColor(Color.parseColor("#000000"));
                irrigateLine.setBackgroundColor(Color.parseColor("#ffffff"));
                // The flag is flipped before the request, so the history reply passes its
                // isHistory check and any irrigation reply still in flight is dropped.
                if (!isHistory) {
                    isHistory = true;
                    historyGet();
                }

                break;
            case R.id.irrigate_ll:
                irrigateTitle.setTextColor(Color.parseColor("#409eff"));
                irrigateLine.setBackgroundColor(Color.parseColor("#409eff"));

                historyTitle.setTextColor(Color.parseColor("#000000"));
                historyLine.setBackgroundColor(Color.parseColor("#ffffff"));

                if (isHistory) {
                    isHistory = false;
                    irrigateGet();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        //状态栏设置透明
        SystemBarManager.setTopState((Activity) context,title.getStatusView());
        //返回上一级
        title.setBackClickListener(view -> IrriSumAc.this.onBackPressed());



        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Start on the irrigation tab, which matches the flag the irrigation reply handler checks.
        isHistory = false;
        farmId = (Integer) SpUtils.get(IrriSumAc.this,"farmId",0);

        irrigateGet();

    }


    //灌溉请求
    private void irrigateGet() {
        // farmId is read when the call is made; with farmId 0 the query is "?farmId=0".
        String query = "?farmId="+farmId;
        String reqUrl = "http://farm-api.example/task/api/taskList"+query;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, reqUrl, null, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject response) {
                // A reply that comes after the history tab was chosen is dropped.
                if (isHistory) {
                    return;
                }
                try {
                    int status = response.getInt("status");
                    if (status == 0) {
                        // Each reply gets a new list and adapter. An empty data array still
                        // installs an empty adapter, so the old rows are cleared while the no-data
                        // toast shows.
                        List<DrillModel> drillModelList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length()>0){
                            for (int i = 0, count = jsonArray.length(); i<count;i++){
                                // Each element is turned back into text from org.json and parsed
                                // by fastjson into a DrillModel.
                                DrillModel model = com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) jsonArray.get(i)).toString(),DrillModel.class);
                                drillModelList.add(model);
                            }
                        }else {
                            ToastUtils.showString("暂无数据");
                        }

                        DrillAdapter drillAdapter = new DrillAdapter(drillModelList,IrriSumAc.this);
                        recyclerView.setAdapter(drillAdapter);

                    } else {
                        // A non-zero status leaves the current adapter and rows in place.
                        ToastUtils.showString("查询失败");
                    }
                } catch (JSONException e) {
                    // A reply without a status or data key ends here with no toast, and the list
                    // is unchanged.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only shows a toast; the rows and isHistory stay as they
                // are.
                ToastUtils.showString("查询失败");

            }
        });

        // 60-second timeout, zero retries and backoff multiplier 1.0. The override only changes
        // what getCurrentRetryCount reports, which is always 2.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        // Both list requests share this tag, so the queue can cancel them together by tag.
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);

    }

    //历史请求
    private void historyGet() {
        String query = "?farmId="+farmId;
        String reqUrl = "http://farm-api.example/task/api/taskHistoryList"+query;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, reqUrl, null, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject response) {
                // Mirror of the irrigation check: a history reply that arrives after the user
                // switched back to the irrigation tab is discarded.
                if (!isHistory) {
                    return;
                }
                try {
                    int status = response.getInt("status");
                    if (status == 0) {

                        // Same parsing as the irrigation list, but into HistoryDrillModel rows
                        // shown by HistoryDrillAdapter.
                        List<HistoryDrillModel> historyDrillModels = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length()>0){
                            for (int i = 0, count = jsonArray.length(); i<count;i++){
                                HistoryDrillModel model = com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) jsonArray.get(i)).toString(),HistoryDrillModel.class);
                                historyDrillModels.add(model);
                            }
                        }else {
                            ToastUtils.showString("暂无数据");
                        }

                        HistoryDrillAdapter historyDrillAdapter = new HistoryDrillAdapter(historyDrillModels,IrriSumAc.this);
                        recyclerView.setAdapter(historyDrillAdapter);

                    } else {
                        ToastUtils.showString("查询失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showString("查询失败");

            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);
    }


    //销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
