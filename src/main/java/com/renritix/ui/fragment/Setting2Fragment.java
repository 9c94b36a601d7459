/*
 * Shows the fields of the stored farm as a vertical list with dividers and opens the smart control
 * screen for a tapped field. initView styles the title, sets up the list and reads farmId from
 * preferences, then irrigateGet sends a GET request through the application's Volley queue. A
 * response with status 0 is parsed item by item into SettingModel objects and bound through a new
 * SmartAdapter; any other status or a network error shows a failure toast.
 */
package com.renritix.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.activity.SmartAc;
import com.renritix.ui.adapter.SmartAdapter;
import com.renritix.ui.model.SettingModel;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Setting2Fragment extends MainLazyFrag {
    @BindView(R.id.main_fragment_title)
    LusTiHoodTitle title;
    @BindView(R.id.expandablelistview)
    RecyclerView recyclerView;
    /**
     * Read from preferences in initView, 0 when nothing is stored, and sent as the farmId query
     * parameter.
     */
    private Integer farmId=0;

    @Override
    protected void initView(View view) {
        SystemBarManager.setTopState(getActivity(), title.getStatusView());
        title.setTitleText("智能控制");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        farmId = (Integer) SpUtils.get(getContext(), "farmId", 0);
        irrigateGet();//请求设备列表
    }

    //请求灌溉设备列表
    private void irrigateGet() {
        // Example: farmId 12 gives the query ?farmId=12.
        String query = "?farmId="+farmId;
        String url = "http://backend.example/mobileGetFieldAndSensor" + query;
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        List<SettingModel> list = new ArrayList<>();
                        JSONArray jsonArray=response.getJSONArray("data");
                        // An empty array still installs an adapter with an empty list, after the
                        // no-data toast.
                        if (jsonArray.length()>0) {
                            for (int i = 0, len = jsonArray.length(); i < len; ++i) {
                                // Each element is turned back into JSON text and parsed with
                                // fastjson into a SettingModel; the cast throws if an element is
                                // not a JSON object.
                                list.add(com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) jsonArray.get(i)).toString(), SettingModel.class));
                            }
                        }else{
                            ToastUtils.showString("暂无数据");
                        }
                        SmartAdapter adapter = new SmartAdapter(list);
                        adapter.setOnItemClickListener(new SmartAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), SmartAc.class);
                                // The field id is written to preferences under jobFieldId instead
                                // of being put in the intent; only the field name travels as an
                                // extra.
                                SpUtils.put(getContext(),"jobFieldId",list.get(position).getId());
                                intent.putExtra("fieldName",list.get(position).getFieldName());
                                startActivity(intent);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }else{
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
        //设置超时时间
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f){
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        // The tag lets this request be found in the queue by tag, for example to cancel it.
        objectRequest.setTag("testGet");
        MyApplication.getHttpQueues().add(objectRequest);
    }

    @Override
    protected int setLayout() {
        return R.layout.frag_setting2;
    }
}
