/*
 * Loads the saved farm and shows its task count on a summary screen with two tappable panels.
 * initView creates a FarmFieldViewImpl presenter with this fragment as its view and asks it to
 * switch to the farm id stored in SpUtils. The presenter answers later through initFarm, which
 * records farmId and calls irrigateGet. irrigateGet posts a Volley JSON request carrying the token
 * header, and its listener writes the returned total into sumCtr. Only the control panel passes
 * farmId to its activity, so it holds whichever farm initFarm last received, or 0 if none has
 * arrived.
 */
package com.renritix.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.activity.CtrSumAc;
import com.renritix.ui.activity.IrriSumAc;
import com.renritix.ui.model.FarmFieldModel;
import com.renritix.ui.model.FarmFieldView;
import com.renritix.ui.presenter.FarmFieldViewImpl;
import com.renritix.ui.presenter.FarmPresenter;
import com.renritix.utils.GetTokenUtils;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoFragment extends MainLazyFrag implements FarmFieldView {


    @BindView(R.id.main_fragment_title)
    LusTiHoodTitle title;
    @BindView(R.id.auto_sum_water)
    TextView sumWater;
    @BindView(R.id.auto_sum_ctr)
    TextView sumCtr;
    /**
     * Created in initView. Its farm lookup is asynchronous, so results come back through initFarm
     * and not as a return value.
     */
    private FarmPresenter farmPresenter;
    /**
     * Assigned only in initFarm. It is used both in the request body and in the CtrSumAc intent,
     * so a tap before the first callback sends 0.
     */
    private int farmId;

    @Override
    protected int setLayout() {
        return R.layout.frag_auto;
    }


    @Override
    protected void initView(View rootView) {
        SystemBarManager.setTopState(getActivity(),title.getStatusView());
        // 平台请求要带 token（其他平台页面同样先取一次）
        new GetTokenUtils();
        farmPresenter = new FarmFieldViewImpl(this);
        // 0 is the default handed to SpUtils.get, and the cast expects the stored value to be an
        // Integer.
        Integer savedFarmId =(Integer) SpUtils.get(getContext(), "farmId", 0);
        // The field id argument is fixed at 0. farmId is still unset when initView returns and is
        // filled in by initFarm.
        farmPresenter.changeFarmAndFiedId(getContext(),savedFarmId,0);

    }
    /**
     * Builds the body {"farmId": farmId, "status": 1} and POSTs it. Volley delivers the response
     * or the error to the listeners below on the main thread.
     */
    private void irrigateGet() {


        JSONObject postData = new JSONObject();
        try {
            postData.put("farmId", farmId);
            postData.put("status", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://farm-api.example/api/app/appApi/getTaskList";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, postData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A reply without "code" throws JSONException. The catch below only logs it,
                    // so both texts keep their previous values.
                    int code = response.getInt("code");
                    if (code == 0) {
                        // unbind() in AutoFragment_ViewBinding nulls these fields, so a reply that
                        // arrives after the view is gone skips the text update.
                        if (sumWater != null) {
                            sumWater.setText("待审核任务："+"--"+"   待运行任务："+ "--");
                        }
                        JSONObject data = response.getJSONObject("data");
                        int total = 0;
                        if (data != null) {
                            // Example: {"code":0,"data":{"total":3}} leaves total at 3, and sumCtr
                            // then shows 3 after its label.
                            total = data.getInt("total");
                        }

                        if (sumCtr != null) {
                            sumCtr.setText("待运行任务："+  total);
                        }
                    } else {
                        // Any non-zero code shows a toast and leaves both texts unchanged.
                        ToastUtils.showString("监测任务查询失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, network failures and HTTP error statuses arrive here instead of
                // onResponse.
                ToastUtils.showString("监测任务查询失败" + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //重点在于此，通过请求头的信息将参数传递至后台
                HashMap<String, String> headers = new HashMap<>();
                // Volley calls getHeaders when it sends the request, so the token value at send
                // time is used, not the value when the request was built.
                headers.put("Authorization", MyApplication.token);
                return headers;
            }
        };
        // 60000 ms is the socket timeout, 0 is the maximum retry count and 1.0f is the backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        // The tag lets all queued requests with "testGet" be cancelled together through the
        // queue's cancelAll.
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);
    }
    @Override
    public void initFarm(FarmFieldModel data) {
        // A null result or a missing farm model keeps the previous farmId and sends no request.
        if(data!=null&&data.getFarmModel()!=null){
            farmId = data.getFarmModel().getId();
            irrigateGet();

        }
    }

    @OnClick({R.id.auto_water_bg, R.id.auto_ctr_bg})
    public void onViewClicked(View view) {
        // One handler serves both panels and picks the target activity by the clicked view's id.
        int viewId = view.getId();
        if (viewId == R.id.auto_ctr_bg) {
            Intent intent = new Intent(getActivity(), CtrSumAc.class);
            intent.putExtra("farmId",farmId);
            startActivity(intent);
        } else if (viewId == R.id.auto_water_bg) {
            startActivity(new Intent(getActivity(), IrriSumAc.class));
        }
    }
}
