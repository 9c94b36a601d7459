/*
 * Shows job deployments and lets the user toggle each one between state 1 and state 0 on the
 * server. convert sets the icon, the button visibility and the text from the JobModel. The cancel
 * and live buttons both call postDeployState, which posts the opposite state; only when the
 * success flag is 1 does it write that state into the item and redraw. The edit control opens
 * JobAddAc with the job id, and requests go through the shared queue from MyApplication.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.activity.JobAddAc;
import com.renritix.ui.model.JobModel;
import com.renritix.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JobAdapter extends BaseQuickAdapter<JobModel, BaseViewHolder> {
    private Context context;

    public JobAdapter( Context context) {
        super(R.layout.item_job);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JobModel item) {

        //设置图标
        if (item.getState() == 1){
            helper.setBackgroundRes(R.id.item_job_icon, R.mipmap.job_icon);
            helper.getView(R.id.item_job_cancel).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_job_live).setVisibility(View.GONE);
        }else {
            helper.setBackgroundRes(R.id.item_job_icon, R.mipmap.job_icon2);
            helper.getView(R.id.item_job_cancel).setVisibility(View.GONE);
            helper.getView(R.id.item_job_live).setVisibility(View.VISIBLE);
        }
        //设置文字
        helper.setText(R.id.item_job_name, item.getDeployName());
        helper.setText(R.id.item_job_startT, "开启时间："+item.getDeployStartTime());
        helper.setText(R.id.item_job_endT, "关闭时间："+item.getDeployEndTime());
        // Run type 1 prints "依次开启" (open one after another), and any other value prints "同步开启"
        // (open together).
        helper.setText(R.id.item_job_way, "运行方式："+(item.getDeployRunType() == 1 ? "依次开启" : "同步开启"));
        helper.setText(R.id.item_job_run, "运行时长(s)："+item.getDeployRunTime());
        helper.setText(R.id.item_job_jiange, "间隔时长(min)："+item.getDeployGapTime());
        helper.setText(R.id.item_job_controller, "开启控制器："+item.getCtrlName());

        // Listeners are replaced on every bind, so a recycled row acts on the item it currently
        // shows.
        helper.getView(R.id.item_job_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDeployState(item);
            }
        });

        helper.getView(R.id.item_job_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDeployState(item);
            }
        });
        helper.getView(R.id.job_jump_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is offered only for state 0 jobs; a tap on a state 1 job does nothing.
                if (item.getState() == 0) {
                    Intent intent = new Intent(context, JobAddAc.class);
                    intent.putExtra("deployId", item.getId());
                    // context is the application context: starting an activity from it needs a task
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
    private void postDeployState(final JobModel item){
        // State 1 sends 0 and any other state sends 1, so a job at 0 posts state=1.
        int newState = 1;
        if (item.getState() == 1){
            newState = 0;
        }
        // The parameters go in the query string, not the body. For example, id 7 at state 1 gives
        // "?id=7&state=0".
        String url = "?id="+ item.getId()+"&state="+newState;
        // The anonymous listener below can capture only a final local, so newState is copied here.
        final int finalNewState = newState;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://farm-service.example/jobDeploy/api/openOrDiscardDeploy"+url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only success == 1 updates the local item. Otherwise the server's msg
                            // is shown and the item keeps its old state, and the list is redrawn
                            // in both cases.
                            if (response.getInt("success") == 1){
                                item.setState(finalNewState);
                                notifyDataSetChanged();
                                ToastUtils.showString("操作成功");
                            }else {
                                ToastUtils.showString(response.getString("msg"));
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showString("操作失败");
            }
        });
        //设置请求超时时间
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,0,1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        jsonObjectRequest.setTag("testGet");
        MyApplication.getHttpQueues().add(jsonObjectRequest);
    }


}
