/*
 * Shows a detail screen with two collapsible sections. click toggles the visibility of the type
 * list or the model list and swaps the matching arrow icon, tracking each section in its own flag.
 * initView sets the title and back action, attaches a JobAdapter to the type list and starts a GET
 * request. When a successful response arrives, the parsed job list is handed to that adapter.
 */
package com.renritix.ui.activity;

import android.app.Activity;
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
import com.renritix.ui.adapter.JobAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.JobModel;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IrriDetailAc extends LusTiHoodBaseActivity<LoginView, LoginPresenter> {
    private JobAdapter mAdapter;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    @BindView(R.id.recycle_type)
    RecyclerView recyclerViewType;
    @BindView(R.id.recycle_model)
    RecyclerView recyclerViewModel;

    @BindView(R.id.detail_model_icon)
    TextView modelIcon;
    @BindView(R.id.detail_water_icon)
    TextView waterIcon;
    /**
     * Each flag records whether its list is currently shown. Both start false, so the first tap on
     * a header shows its list and sets the jiantou2 icon.
     */
    private boolean waterFlag = false;
    private boolean modelFlag = false;

    @Override
    protected LoginPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_irri_detail;
    }

    /**
     * One handler serves both header rows and picks the branch by the clicked view's id; any other
     * id falls through the switch with no effect.
     */
    @OnClick({R.id.detail_water_ll, R.id.detail_model_ll})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.detail_water_ll:
                // Each tap flips waterFlag and sets the visibility and icon from it. The flag and
                // the list stay in step only while nothing else changes that list's visibility.
                if (waterFlag) {
                    waterFlag = false;
                    // GONE, unlike INVISIBLE, removes the list from layout, so the rows below move
                    // up.
                    recyclerViewType.setVisibility(View.GONE);
                    waterIcon.setBackgroundResource(R.mipmap.jiantou1);
                } else {
                    waterFlag = true;
                    recyclerViewType.setVisibility(View.VISIBLE);
                    waterIcon.setBackgroundResource(R.mipmap.jiantou2);
                }
                break;
            case R.id.detail_model_ll:
                if (modelFlag) {
                    modelFlag = false;
                    recyclerViewModel.setVisibility(View.GONE);
                    modelIcon.setBackgroundResource(R.mipmap.jiantou1);
                } else {
                    modelFlag = true;
                    recyclerViewModel.setVisibility(View.VISIBLE);
                    modelIcon.setBackgroundResource(R.mipmap.jiantou2);
                }
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        title.setTitleText("详情");
        title.setBackClickListener(v -> onBackPressed());
        int detailId = getIntent().getIntExtra("detailId", -1);
        mAdapter = new JobAdapter(getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);


        recyclerViewType.setLayoutManager(layoutManager);
        recyclerViewType.setAdapter(mAdapter);
        // Runs after the adapter is attached, because onResponse pushes the parsed jobs into
        // mAdapter.
        jobPageGet(true);

    }


    /**
     * Returns the list immediately while it is still empty. It is filled on the response callback,
     * and when firstLoad is true the same list becomes the adapter's data.
     */
    private List<JobModel> jobPageGet(boolean firstLoad) {
        List<JobModel> dataArr = new ArrayList<>();
        String url = "http://farm-service.example/jobDeploy/api/listPage" + "?farmId=12";

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A nonzero status shows the failure toast. A missing data or aData
                            // field throws JSONException, which is only logged.
                            if (response.getInt("status") == 0) {
                                JSONArray array = response.getJSONObject("data").getJSONArray("aData");
                                if (array.length() > 0) {
                                    int len = array.length();
                                    for (int i = 0; i < len; i++) {
                                        JobModel job = com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) array.get(i)).toString(), JobModel.class);
                                        dataArr.add(job);
                                    }
                                }

                                if (firstLoad) {
                                    mAdapter.setNewData(dataArr);
                                }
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
        // Allows 60 seconds per attempt with no retries; the override reports a retry count of 2.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        getRequest.setTag("testGet");
        MyApplication.getHttpQueues().add(getRequest);
        return dataArr;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }


}
