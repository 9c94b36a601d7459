/*
 * Sets the title bar from the intent's "fieldName" extra with a back button, and handles taps on
 * two items: one opens JobAc, the other only shows a toast. irrigateGet sends a Volley GET for a
 * task list with the "fieldId" extra as farmId, through the request queue held by MyApplication.
 * It reports only a failure or an empty list, and only by toast. No presenter is created, although
 * the type parameters name LoginView and LoginPresenter.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import org.json.JSONException;
import org.json.JSONObject;

//智能灌溉/施肥界面
public class SmartAc extends LusTiHoodBaseActivity<LoginView, LoginPresenter> {

    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    @BindView(R.id.job_time_count)
    TextView timeCount;

    @BindView(R.id.job_wen_count)
    TextView wenCount;

    /**
     * Declared long, but filled from an int extra, so it only ever holds int values.
     */
    private long farmId;

    @Override
    protected LoginPresenter createPresenter() {
        // With no presenter, this screen talks to the network directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_smart;
    }

    @Override
    public void initView() {
        super.initView();

        // The cast requires context to be this activity or another Activity.
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        title.setTitleText(getIntent().getStringExtra("fieldName"));
        // The back arrow behaves like the system back key.
        title.setBackClickListener(v->onBackPressed());

    }

    private void irrigateGet() {
        // A missing "fieldId" extra gives 0, which is still sent as farmId.
        farmId = getIntent().getIntExtra("fieldId", 0);
        String param = "?farmId=" + farmId;
        String url = "http://zhny.example/task/api/taskList" + param;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A status of 0 counts as success; with it, only an empty data array gives the
                    // user any feedback.
                    if (response.getInt("status") == 0) {
                        if (response.getJSONArray("data").length() <= 0) {
                            ToastUtils.showString("暂无数据");
                        }

                    } else {
                        ToastUtils.showString("查询失败");
                    }
                } catch (JSONException e) {

                    // A missing "status" or "data" key, or one of the wrong type, ends up here and
                    // is only printed.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors give the same message as a non-zero status.
                ToastUtils.showString("查询失败");
            }
        });
        //超时时间为1分钟
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 0, 1.0f) {

            // The policy was built with 0 retries and a backoff multiplier of 1.0; this override
            // only changes the value getCurrentRetryCount reports.
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        //设置请求tag
        jsonObjectRequest.setTag("testGet");
        // The "testGet" tag lets requests on this queue be cancelled as a group.
        MyApplication.getHttpQueues().add(jsonObjectRequest);
    }

    @OnClick({R.id.job_time, R.id.job_wen})
    public void click(View view) {
        // One listener serves both items, so the view id decides the action.
        switch (view.getId()) {
            case R.id.job_time:
                Intent intent = new Intent(getApplicationContext(), JobAc.class);
                startActivity(intent);
                break;

            case R.id.job_wen:
                // The second item only shows a short toast.
                Toast.makeText(getApplicationContext(), "job", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
