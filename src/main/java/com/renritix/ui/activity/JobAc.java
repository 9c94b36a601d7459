/*
 * Lists the farm's job deployments page by page with pull-to-refresh and load-more, and adds a
 * floating button whose menu opens JobAddAc to add a job. Each page comes from jobPageGet, which
 * queues a Volley GET and returns an empty list that its response handler fills later. A first
 * load from initView or onResume puts the rows straight into the adapter. A refresh or load-more
 * instead sets the pageLoaded callback, which the handler runs to replace or append rows and end
 * the gesture. The page field is shared: gestures set it before the request, and pageFailed steps
 * it back when a load-more fails.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.adapter.JobAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.JobModel;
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
* 作业管理
* */
public class JobAc extends LusTiHoodBaseActivity<LoginView,LoginPresenter> {


    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
        //RecyclerView
        @BindView(R.id.job_list)
        RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Created in initView. jobPageGet(true) writes into it from the network callback, so it must
     * exist before the first request.
     */
    private JobAdapter mAdapter;

    /**
     * These are the query values. farmId and fieldId are read from SpUtils in initView; page
     * counts from 0 and is sent as it stands.
     */
    private int farmId = 0;
    private int page = 0;
    private int fieldId = 0;
    private int type = 1;
    /**
     * Set by pull-to-refresh and load-more right after their request; jobPageGet(false) runs it
     * when that page has arrived.
     */
    private Runnable pageLoaded;

    //添加作业
    FloatingActionButton addJobButton;
    FloatingActionMenu addJobMenu;
    @Override
    protected LoginPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_job;
    }

    @Override
    public void initView() {
        super.initView();
        //状态栏设置透明
        SystemBarManager.setTopState((Activity) context,title.getStatusView());

        title.setTitleText("任务列表");
        //返回上一级
        title.setBackClickListener(view -> onBackPressed());

        mAdapter = new JobAdapter(getApplicationContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.setAdapter(mAdapter);

        // The field id comes from the "jobFieldId" key, and both values are read with a default of
        // 0.
        fieldId = (int)SpUtils.get(JobAc.this.getApplicationContext(),"jobFieldId",0);
        farmId = (int)SpUtils.get(JobAc.this.getApplicationContext(),"farmId",0);

        //刷新回调
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Load-more stays off while the rows do not fill the screen, so a short first page cannot
        // trigger it.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // page must be reset before jobPageGet runs, because jobPageGet reads it while
                // building the URL.
                page = 0;
                // The returned list is still empty at this point and is filled when the response
                // arrives, which then runs pageLoaded.
                final List<JobModel> jobs = jobPageGet(false);
                // Assigning after the request is queued still works. Volley delivers the response
                // on the main thread, which cannot run it until this listener returns.
                pageLoaded = new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setNewData(jobs);
                        // Fewer than 10 rows counts as the last page. With 7 rows the refresh ends
                        // with no more data; with 10 rows load-more stays enabled.
                        if (jobs.size()<10) {
                            refreshLayout.finishRefreshWithNoMoreData();
                        }else {
                            refreshLayout.finishRefresh();
                        }
                    }
                };
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // page is advanced first so the request asks for the next page; pageFailed undoes
                // this if the request fails.
                page++;
                final List<JobModel> jobs = jobPageGet(false);
                pageLoaded = new Runnable() {
                    @Override
                    public void run() {
                        // Appends rather than replaces; for example, a page of 10 rows grows a
                        // 10-row list to 20.
                        mAdapter.addData(jobs);
                        if (jobs.size()<10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                };
            }
        });

        // The first page goes straight into the adapter, and no refresh needs ending.
        jobPageGet(true);



        //添加作业
        int sizeOne = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
        int marginOne = getResources().getDimensionPixelOffset(R.dimen.action_button_margin);
        int sizeTwo = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int marginTwo = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);

        FloatingActionButton.LayoutParams startParams = new FloatingActionButton.LayoutParams(sizeOne, sizeOne);
        startParams.setMargins(marginOne, marginOne, marginOne, marginOne);

        FloatingActionButton.LayoutParams endParams = new FloatingActionButton.LayoutParams(sizeTwo, sizeTwo);
        endParams.setMargins(marginTwo, marginTwo, marginTwo, marginTwo);

        // The add-job button is placed at the bottom right, sized and spaced from the dimension
        // resources.
        addJobButton = new FloatingActionButton.Builder(this)
                .setBackgroundDrawable(R.drawable.job_add)
                .setPosition(FloatingActionButton.POSITION_BOTTOM_RIGHT)
                .setLayoutParams(startParams)
                .build();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume, including the return from JobAddAc, reloads from page 0 and replaces the
        // rows.
        page = 0;
        // The radius is for the menu built below. A new menu is built on every resume and attached
        // to the same button, and opening it starts JobAddAc with deployId -1.
        int radius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);

        jobPageGet(true);
        //设置可点击的目标及其内容
        addJobMenu = new FloatingActionMenu.Builder(this)
                .setRadius(radius)
                .attachTo(addJobButton)
                .setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                    @Override
                    public void onMenuOpened(FloatingActionMenu floatingActionMenu) {
                        //跳转添加作业
                        Intent addJob = new Intent(JobAc.this.getApplicationContext(),JobAddAc.class);
                        addJob.putExtra("deployId",-1);
                        startActivity(addJob);
                    }
                    @Override
                    public void onMenuClosed(FloatingActionMenu floatingActionMenu) {
                        Toast.makeText(getApplicationContext(),"2",Toast.LENGTH_SHORT).show();
                    }
                }).build();
    }


    /*
     * 请求数据
     **/
    private List<JobModel> jobPageGet(final boolean firstLoad) {
        // Requests one page of jobs and returns the list at once, still empty. The response
        // callback adds rows later on the main thread. With firstLoad true the callback also
        // replaces the adapter data; with false it runs pageLoaded, which applies the list, or on
        // a failure ends the refresh or load-more and leaves the rows as they are.
        final List<JobModel> jobList = new ArrayList<>();

        // The returned list stays empty until the response handler fills it. The query uses the
        // current fields; for farmId 3, page 1 and fieldId 0 it is "?farmId=3&page=1&fieldId=0".
        String query = "?farmId="+farmId+"&page="+page+"&fieldId="+fieldId;
        String reqUrl = "http://farm-api.example/jobDeploy/api/listPage"+query;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, reqUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int status = response.getInt("status");
                    if (status == 0) {
                        // Rows sit under data.aData. A missing key throws JSONException, which is
                        // handled as a failed page.
                        JSONObject dataObj = response.getJSONObject("data");
                        JSONArray jsonArray = dataObj.getJSONArray("aData");

                        if (jsonArray.length()>0){
                            for (int i = 0, count = jsonArray.length(); i<count;i++){
                                JobModel model = com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) jsonArray.get(i)).toString(),JobModel.class);
                                jobList.add(model);
                            }
                        }
                        // pageLoaded comes from the latest gesture and closes over the list
                        // returned to that gesture, which is this same jobList, now filled.
                        if (firstLoad) {
                            mAdapter.setNewData(jobList);
                        } else {
                            pageLoaded.run();
                        }

                    } else {
                        // On a non-zero status a toast is shown and a gesture is ended as failed;
                        // a first load keeps its rows.
                        ToastUtils.showString("查询失败");
                        pageFailed(firstLoad);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageFailed(firstLoad);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showString("查询失败");
                pageFailed(firstLoad);
            }
        });

        // 60-second timeout, zero retries and backoff multiplier 1.0; getCurrentRetryCount always
        // reports 2.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        jsonObjectRequest.setTag("testGet");
        MyApplication.getHttpQueues().add(jsonObjectRequest);

        return jobList;
    }

    /**
     * A refresh or load-more whose page did not come ends without changing the rows; a failed
     * load-more asks for the same page next time.
     */
    private void pageFailed(boolean firstLoad) {
        if (!firstLoad) {
            // The guard keeps page at 0 or above. A failed refresh at page 0 stays at 0. A
            // load-more that moved page from 1 to 2 drops back to 1, so the next attempt asks for
            // page 2 again.
            if (page > 0) {
                page--;
            }
            // Both end calls are made because pageFailed is not told whether a refresh or a
            // load-more started the request.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    //销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
