/*
 * Shows two server lists for the farm id stored in shared preferences, current tasks and task
 * history, in one RecyclerView under a two-tab header. initView sets up the list, selects the
 * current-task tab and fetches it. onViewClicked recolors the tab labels and fetches the other
 * list only when the selected tab changes. Both fetches send a Volley GET with a farmId query,
 * parse each element of the reply's data array into a model with fastjson, and wrap the list in an
 * adapter. The shared isHistory flag decides which reply may replace the adapter, so a late reply
 * for a tab the user has left is dropped.
 */
package com.renritix.ui.fragment;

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
import com.renritix.ui.model.DrillModel;
import com.renritix.ui.model.HistoryDrillModel;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IrrigateFragment extends MainLazyFrag {

    @BindView(R.id.main_fragment_title)
    LusTiHoodTitle title;


    /**
     * Each tab has a label and an underline view; onViewClicked recolors both pairs together so
     * that only one tab is highlighted.
     */
    @BindView(R.id.irrigate_title)
    TextView irrigateTitle;
    @BindView(R.id.irrigate_line)
    View irrigateLine;
    @BindView(R.id.history_title)
    TextView historyTitle;
    @BindView(R.id.history_line)
    View historyLine;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * True while the history tab is selected. Click handling and both response listeners read it,
     * so it must be set before the matching fetch starts.
     */
    private boolean isHistory = false;

    /**
     * Farm id read from shared preferences in initView, default 0; it is appended to both request
     * URLs as the farmId query value.
     */
    private Integer farmId = 0;


    /**
     * Selecting a tab always recolors it, but a fetch starts only on a real switch. Example: on
     * the current tab, tapping history sets isHistory to true and calls historyGet; tapping
     * history again only recolors; tapping the current tab sets it back to false and calls
     * irrigateGet.
     */
    @OnClick({R.id.history_ll, R.id.irrigate_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.history_ll:
                historyTitle.setTextColor(Color.parseColor("#409eff"));
                historyLine.setBackgroundColor(Color.parseColor("#409eff"));

                irrigateTitle.setTextColor(Color.parseColor("#000000"));
                irrigateLine.setBackgroundColor(Color.parseColor("#ffffff"));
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
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.ac_irrigate;
    }


    @Override
    protected void initView(View view) {
        SystemBarManager.setTopState(getActivity(), title.getStatusView());
        title.setTitleText("自动控制");

        // The layout manager is set once here; later fetches only swap the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Start on the current-task tab so the first irrigateGet reply passes its isHistory check
        // and is shown.
        isHistory = false;
        // Read before the first fetch because both URLs are built from it; a farm id changed later
        // in preferences is not picked up until initView runs again.
        farmId = (Integer) SpUtils.get(getContext(), "farmId", 0);
        irrigateGet();
    }


    /**
     * 播种记录  播种记录
     */
    private void irrigateGet() {
        //此处添加query参数时，注意query值为中文时需要URLEncoder.encode(query,"UTF-8")
        String query = "?farmId=" + farmId;
        String url = "http://zhny.example/task/api/taskList" + query;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // getInt throws JSONException when status is missing, which ends in
                            // the catch below with no toast; any status other than 0 shows the
                            // failure toast and leaves the current adapter in place.
                            if (response.getInt("status") == 0) {
                                List<DrillModel> drillModelList = new ArrayList<>();

                                JSONArray jsonArray = response.getJSONArray("data");
                                // An empty data array still falls through to build an adapter over
                                // an empty list, so the RecyclerView is cleared as well as the
                                // toast shown.
                                if (jsonArray.length() > 0) {
                                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                        // Each element is cast to an org.json JSONObject, turned
                                        // back into text and parsed again by fastjson into a
                                        // DrillModel; an element that is not an object fails the
                                        // cast.
                                        DrillModel drillModel = com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) jsonArray.get(i)).toString(), DrillModel.class);
                                        drillModelList.add(drillModel);
                                    }
                                } else {
                                    ToastUtils.showString("暂无数据");
                                }

                                //试播播种
                                DrillAdapter adapter = new DrillAdapter(drillModelList, getContext());
                                // A reply that comes after the user switched to history is not shown.
                                if (!isHistory) {
                                    recyclerView.setAdapter(adapter);
                                }
                            } else {
                                ToastUtils.showString("查询失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors and timeouts show the same failure toast as a non-zero
                        // status, and the list keeps its current adapter.
                        ToastUtils.showString("查询失败");
                    }
                }
        );

        //设置超时时间（单位毫秒）
        int socketTimeout = 60000;
        // A 60000 ms timeout with max retries 0 and backoff multiplier 1; the override makes the
        // policy report 2 as its current retry count.
        request.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 0, 1f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        //为当前的请求添加一个tag，之后可根据tag取消这条请求
        request.setTag("testGet");
        // Both fetches carry the same tag, so cancelling that tag on the shared queue cancels
        // whichever list request is in flight.
        MyApplication.getHttpQueues().add(request);
    }

    /**
     * 历史记录  历史记录
     */
    private void historyGet() {

        //此处添加query参数时，注意query值为中文时需要URLEncoder.encode(query,"UTF-8")
        String query = "?farmId=" + farmId;
        // Same request, parsing and retry setup as irrigateGet, against the history endpoint; only
        // the model and adapter types differ.
        String url = "http://zhny.example/task/api/taskHistoryList" + query;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("status") == 0) {
                                List<HistoryDrillModel> historyDrillModelList = new ArrayList<>();

                                JSONArray jsonArray = response.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                        HistoryDrillModel historyDrillModel = com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) jsonArray.get(i)).toString(), HistoryDrillModel.class);
                                        historyDrillModelList.add(historyDrillModel);
                                    }
                                } else {
                                    ToastUtils.showString("暂无数据");
                                }

                                //历史记录
                                HistoryDrillAdapter adapter = new HistoryDrillAdapter(historyDrillModelList, getContext());
                                // Mirror of the check in irrigateGet: the history adapter is
                                // installed only if the history tab is still selected when the
                                // reply arrives.
                                if (isHistory) {
                                    recyclerView.setAdapter(adapter);
                                }
                            } else {
                                ToastUtils.showString("查询失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showString("查询失败");
                    }
                }
        );

        //设置超时时间（单位毫秒）
        int socketTimeout = 60000;
        request.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 0, 1f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        //为当前的请求添加一个tag，之后可根据tag取消这条请求
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);
    }
}
