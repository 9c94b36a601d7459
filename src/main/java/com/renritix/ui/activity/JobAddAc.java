/*
 * Screen for adding or editing a scheduled job for the controllers of one field. initView reads
 * the field and farm ids from SpUtils and the deployId extra, where -1 means add and any other
 * value means edit. It builds the option lists and three pickers, then calls jobConfig, whose GET
 * response fills wlist and dlist, the two RecyclerViews and, in edit mode, the form fields.
 * Submitting runs checkParam, which checks the form locally and then chains three POSTs: validate,
 * then time validation, then saveOrUpdate, each started only after the previous one reports
 * success. jobModel and the deployState flags on list entries are the state these steps share.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.adapter.WaterAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.CtrModel;
import com.renritix.ui.model.JobModel;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.InputManagerHelper;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter type comes from the base class generics, but createPresenter returns null, so all
 * network work is done directly in this class with Volley.
 */
public class JobAddAc extends LusTiHoodBaseActivity<LoginView, LoginPresenter> {

    /**
     * Holds the two run-mode labels. Their order is significant because checkParam and jobConfig
     * both tie index 0 to deployRunType 1.
     */
    private ArrayList<String> wayData = new ArrayList<>();
    /**
     * hourData and minuteData are the two columns shared by the start and end pickers. They are
     * empty until initBaseData fills them.
     */
    private ArrayList<String> hourData = new ArrayList<>();
    private ArrayList<String> minuteData = new ArrayList<>();
    /**
     * The three pickers are built once in initView and only shown from click, so click must not
     * run before initView.
     */
    private OptionsPickerView wayPicker;
    private OptionsPickerView startPicker;
    private OptionsPickerView endPicker;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    @BindView(R.id.btn_ll)
    LinearLayout btnLl;
    @BindView(R.id.layout_keyboard)
    LinearLayout keyboard;
    @BindView(R.id.job_add)
    TextView jobAdd;
    @BindView(R.id.job_delete)
    TextView jobDelete;
    @BindView(R.id.controller_water_list)
    RecyclerView waterList;
    @BindView(R.id.controller_drill_list)
    RecyclerView drillList;
    @BindView(R.id.addJob_name)
    EditText jobName;
    @BindView(R.id.addJob_startT)
    TextView startT;
    @BindView(R.id.addJob_endT)
    TextView endT;
    @BindView(R.id.addJob_way)
    TextView jobWay;
    @BindView(R.id.addJob_jiange)
    EditText gapTime;
    @BindView(R.id.addJob_run)
    EditText runTime;
    /**
     * Set only by jobConfig when its response carries a deployModel object. checkParam(false)
     * reads its id, state and deployNumber, so an edit save needs it to be non-null.
     */
    private JobModel jobModel;
    /**
     * farmId and fieldId come from SpUtils and are 0 when the keys are absent. Both go into every
     * validate and save request.
     */
    private int farmId;
    private int fieldId;
    /**
     * Query string for the config GET only; checkParam builds its own local params. For fieldId 12
     * and deployId 5 it becomes "?fieldId=12&deployId=5".
     */
    private String params;
    /**
     * -1 is the getIntExtra default and marks add mode. Any other value is the id of the job being
     * edited.
     */
    private int deployId;

    @Override
    protected LoginPresenter createPresenter() {
        // Returning null means no presenter exists, so nothing here may call presenter methods.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_jobadd;
    }

    /*
     * 初始化控件信息
     * */
    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // The title's more button saves the job with checkParam(false), the edit path that adds
        // jobModel's id, state and deployNumber.
        title.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkParam(false);
            }
        });
        title.setBackClickListener(v -> {
            onBackPressed();
        });
        InputManagerHelper.attachToActivity(this).bind(keyboard, btnLl).offset(200);
        // SpUtils.get returns an Object cast to int, so the stored value must be an Integer or the
        // cast fails.
        fieldId = (int) SpUtils.get(getApplicationContext(), "jobFieldId", 0);
        farmId = (int) SpUtils.get(getApplicationContext(), "farmId", 0);
        params = "?fieldId=" + fieldId;
        deployId = getIntent().getIntExtra("deployId", -1);
        // Add mode shows the add button and hides delete. deployId stays -1, so the config query
        // carries only fieldId.
        if (deployId == -1) {
            title.setTitleText("添加");
            jobAdd.setVisibility(View.VISIBLE);
            jobDelete.setVisibility(View.GONE);
        } else {
            title.setTitleText("编辑");
            title.setBackImg(R.mipmap.icon_cancel);
            title.setMoreImg(R.mipmap.icon_save);
            jobAdd.setVisibility(View.GONE);
            jobDelete.setVisibility(View.VISIBLE);
            params += ("&deployId=" + deployId);
        }
        // Each RecyclerView needs its own LayoutManager, since one LayoutManager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        waterList.setLayoutManager(linearLayoutManager);
        drillList.setLayoutManager(mgr);
        waterList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        drillList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // initBaseData must run before the pickers are built, because they take wayData, hourData
        // and minuteData as their option lists.
        initBaseData();
        initStartPicker();
        initEndPicker();
        initWayPicker();
        // jobConfig is asynchronous, so wlist and dlist stay empty, and the edit form blank, until
        // its response arrives.
        jobConfig();
    }

    /**
     * job_add calls checkParam(true), the add path without an id. The three picker fields open
     * their pickers, and job_delete is visible only in edit mode.
     */
    @OnClick({R.id.job_add, R.id.addJob_endT, R.id.addJob_startT, R.id.addJob_way, R.id.job_delete})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.job_add:
                checkParam(true);
                break;
            case R.id.addJob_endT:
                endPicker.show();
                break;
            case R.id.addJob_startT:
                startPicker.show();
                break;
            case R.id.addJob_way:
                wayPicker.show();
                break;
            case R.id.job_delete:
                jobDelete();
                break;
        }
    }

    /**
     * POSTs a delete for deployId with no body. Any response that carries a msg string shows that
     * text and closes the screen, whatever the server's success value.
     */
    private void jobDelete() {
        String url = "http://api.example/jobDeploy/api/deleteDeploy?id=" + deployId;
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If msg is missing, getString throws, the exception is only printed, and the
                    // activity stays open without a toast.
                    ToastUtils.showString(response.getString("msg"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP errors show a generic toast and leave the screen open.
                ToastUtils.showString("查询失败");
            }
        });
        // The request waits up to 60 seconds, with a maximum retry count of 0 and a backoff
        // multiplier of 1.0. The same policy is repeated for every request here.
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        // Every request in this activity uses this tag, so one cancelAll by tag on the queue would
        // stop all of them together.
        request.setTag("testGet");
        // Volley delivers listener callbacks on the main thread, which lets them update views and
        // call finish directly.
        MyApplication.getHttpQueues().add(request);
    }

    /**
     * 条件整合
     */
    private void checkParam(boolean type) {
        // The picker-backed fields are compared below with fixed prompt strings. So an unset field
        // is caught only while the TextView still shows exactly that prompt.
        String jobNameS = jobName.getText().toString();
        String startTS = startT.getText().toString();
        String endTS = endT.getText().toString();
        String jobWayS = jobWay.getText().toString();
        String runTimeS = runTime.getText().toString();
        String gapTimeS = gapTime.getText().toString();
        String waterS = "";
        String drillS = "";
        // Counts selected controllers from both lists and is sent as ctrlIdCount. For two chosen
        // entries in wlist and one in dlist it is 3.
        int idCount = 0;
        List<CtrModel> selectedCtrls = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        try {
            // wlist and dlist are filled by jobConfig's response with status 0; until then they are
            // empty, so no valve counts as chosen. Only controllers with deployState 1 are sent.
            for (CtrModel controllerModel : wlist) {
                if (controllerModel.getDeployState() == 1) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ctrlId", controllerModel.getId());

                    jsonObject.put("ctrlType", controllerModel.getCtrlType());
                    // Copies id into ctrlId on the list entry itself. selectedCtrls holds the same
                    // objects, not copies.
                    controllerModel.setCtrlId(controllerModel.getId());
                    // Each id is followed by a comma, so ids 3 and 8 give "3,8,"; the trailing
                    // comma is removed after validation.
                    waterS += controllerModel.getId() + ",";
                    idCount++;
                    selectedCtrls.add(controllerModel);
                    jsonArray.put(jsonObject);
                }
            }

            for (CtrModel controllerModel : dlist) {
                if (controllerModel.getDeployState() == 1) {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ctrlId", controllerModel.getId());
                    jsonObject.put("ctrlType", controllerModel.getCtrlType());
                    controllerModel.setCtrlId(controllerModel.getId());

                    drillS += controllerModel.getId() + ",";
                    idCount++;
                    selectedCtrls.add(controllerModel);
                    jsonArray.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checks run in a fixed order: name, start, end, dlist selection, run mode, run time, gap
        // time. Only the first failure is toasted, and nothing is sent. A dlist selection is
        // required, while a wlist selection is optional.
        boolean end = false;
        if (jobNameS.equals("")) {
            ToastUtils.showString("请输入任务名称");
            end = true;
        } else if (startTS.equals("请选择任务开启时间")) {
            ToastUtils.showString("请选择任务开启时间");
            end = true;
        } else if (endTS.equals("请选择任务关闭时间")) {
            ToastUtils.showString("请选择任务关闭时间");
            end = true;
        } else if (drillS.equals("")) {
            ToastUtils.showString("请选择开启的电磁阀");
            end = true;
        } else if (jobWayS.equals("请选择运行方式")) {
            ToastUtils.showString("请选择运行方式");

            end = true;
        } else if (runTimeS.equals("")) {
            ToastUtils.showString("请输入运行时长");

            end = true;
        } else if (gapTimeS.equals("")) {
            ToastUtils.showString("请输入间隔时长");
            end = true;
        }
        if (end) {
            return;
        }
        String strSum = waterS + drillS;
        // Removes the final comma. For example, "3,8," plus "12," gives "3,8,12," and then
        // "3,8,12".
        String strId = strSum.substring(0, strSum.length() - 1);
        // A local variable that hides the params field. Only the job name is URI-encoded; the
        // times and comma-joined ids go in as they are.
        String params = "?farmId=" + farmId + "&fieldId=" + fieldId + "&startTime=" + startTS + "&endTime=" + endTS + "&ctrlId=" + strId + "&deployName=" + Uri.encode(jobNameS);
        if (!type) {
            // Needs jobModel to have been loaded by jobConfig.
            params += "&id=" + jobModel.getId();
        }
        int jobWays;
        // The prompt text was already rejected above, so any label other than the first one maps
        // to run type 2.
        if (jobWayS.equals("依次开启")) {
            jobWays = 1;
        } else {
            jobWays = 2;
        }
        // Query for the time check. For 3 controllers, mode 1, "07:00:00" to "09:00:00", run "10"
        // and gap "5", it carries those values as typed, without encoding.
        String params2 = "?ctrlIdCount=" + idCount + "&deployRunType=" + jobWays + "&startTime=" + startTS + "&endTime=" + endTS + "&deployRunTime=" + runTimeS + "&deployGapTime=" + gapTimeS;
        String url1 = "http://api.example/jobDeploy/api/validate" + params;
        String url2 = "http://api.example/jobDeploy/api/validateTime" + params2;
        // JSON body for saveOrUpdate. The run and gap times stay strings, while the run type is an
        // int.
        JSONObject body = new JSONObject();
        try {
            body.put("deployName", jobNameS);
            body.put("deployStartTime", startTS);
            body.put("deployEndTime", endTS);
            body.put("deployRunType", jobWays);
            body.put("deployRunTime", runTimeS);
            body.put("deployGapTime", gapTimeS);
            body.put("fieldId", fieldId);
            body.put("farmId", farmId);
            if (!type) {
                body.put("id", jobModel.getId());
                body.put("state", jobModel.getState());
                body.put("deployNumber", jobModel.getDeployNumber());
            }
            body.put("deployCtrlModels", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JobModel bo = new JobModel();
        bo.setDeployName(jobNameS);
        bo.setDeployStartTime(startTS);
        bo.setDeployEndTime(endTS);
        bo.setDeployRunType(jobWays);
        bo.setDeployRunTime(runTimeS);
        bo.setDeployGapTime(gapTimeS);
        bo.setFieldId(fieldId);
        bo.setFarmId(farmId);
        if (!type) {
            bo.setId(jobModel.getId());
            bo.setState(jobModel.getState());
            bo.setDeployNumber(jobModel.getDeployNumber());
        }
        bo.setDeployCtrlModels(selectedCtrls);
        // Each later request is created and queued only inside the success branch of the previous
        // response, so the three calls never overlap. A failed step toasts its own msg and stops
        // the chain.
        JsonObjectRequest validateRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST, url1, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The two validation responses must carry success as the number 1. The save
                    // response is read with getBoolean, which accepts a boolean or the strings
                    // true and false.
                    if (jsonObject.getInt("success") == 1) {
                        JsonObjectRequest timeRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST, url2, null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                try {
                                    if (jsonObject.getInt("success") == 1) {
                                        // Sends the body built above as the JSON payload. The body
                                        // is captured by this nested listener, so it is sent
                                        // exactly as it was when checkParam ran.
                                        JsonObjectRequest saveRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST, "http://api.example/jobDeploy/api/saveOrUpdate", body, new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {
                                                    if (response.getBoolean("success")) {
                                                        // On success the screen closes; in both cases the
                                                        // server's msg is toasted.
                                                        finish();
                                                    }
                                                    ToastUtils.showString(response.getString("msg"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                ToastUtils.showString("查询失败");
                                            }
                                        });
                                        saveRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f) {
                                            @Override
                                            public int getCurrentRetryCount() {
                                                return 2;
                                            }
                                        });
                                        saveRequest.setTag("testGet");
                                        MyApplication.getHttpQueues().add(saveRequest);
                                    } else {
                                        // Time validation failed, so no save is sent and the
                                        // server's reason is shown.
                                        ToastUtils.showString(jsonObject.getString("msg"));

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                ToastUtils.showString("查询失败");
                            }
                        });
                        timeRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f) {
                            @Override
                            public int getCurrentRetryCount() {
                                return 2;
                            }
                        });
                        timeRequest.setTag("testGet");
                        MyApplication.getHttpQueues().add(timeRequest);
                    } else {
                        // The first validation failed, so neither the time check nor the save is
                        // sent.
                        ToastUtils.showString(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showString("查询失败");
            }
        });
        validateRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        validateRequest.setTag("testGet");
        MyApplication.getHttpQueues().add(validateRequest);
    }

    /**
     * Both lists are replaced with new ones on every successful config response. checkParam reads
     * deployState straight from the entries of the current lists.
     */
    private List<CtrModel> wlist = new ArrayList<CtrModel>();
    private List<CtrModel> dlist = new ArrayList<CtrModel>();

    /**
     * Loads the field's controllers and, in edit mode, the existing job. It then splits the
     * controllers into wlist and dlist, attaches them to the two lists on screen, and fills the
     * form.
     */
    private void jobConfig() {
        String url = "http://api.example/jobDeploy/api/config" + params;
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // This endpoint reports success with status 0, unlike the success key read in
                    // checkParam.
                    if (response.getInt("status") == 0) {
                        wlist = new ArrayList<CtrModel>();
                        dlist = new ArrayList<CtrModel>();
                        JSONObject result = response.getJSONObject("data");
                        JSONArray jsonArray = result.getJSONArray("controller");
                        // optJSONObject gives null when deployModel is absent or not an object, so
                        // add mode may omit it. jobModel then keeps its previous value.
                        if (result.optJSONObject("deployModel") != null) {
                            jobModel = com.alibaba.fastjson.JSONObject.parseObject(result.getJSONObject("deployModel").toString(), JobModel.class);
                        }
                        if (jsonArray.length() > 0) {
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                CtrModel config = com.alibaba.fastjson.JSONObject.parseObject(((JSONObject) jsonArray.get(i)).toString(), CtrModel.class);
                                // Add mode clears every deployState so nothing starts selected.
                                // Edit mode keeps the server's values, so the job's existing
                                // controllers stay selected.
                                if (deployId == -1) {
                                    config.setDeployState(0);
                                }
                                // Server type 1 becomes local type 0 and goes to wlist; any other
                                // type becomes 1 and goes to dlist. These remapped values are what
                                // checkParam sends as ctrlType, so server type 1 is sent as 0 and
                                // server type 2 as 1.
                                if (config.getCtrlType() == 1) {
                                    config.setCtrlType(0);
                                    wlist.add(config);
                                } else {
                                    config.setCtrlType(1);
                                    dlist.add(config);
                                }

                            }
                        }
                        // New adapters are created on every response, so a repeated config load
                        // replaces the displayed lists completely.
                        WaterAdapter waterAdapter = new WaterAdapter();
                        waterList.setAdapter(waterAdapter);
                        waterAdapter.setNewData(wlist);
                        WaterAdapter drillAdapter = new WaterAdapter();
                        drillList.setAdapter(drillAdapter);
                        drillAdapter.setNewData(dlist);
                        // Fills the form only in edit mode and only when a deployModel arrived.
                        // The name is locked, so an edit cannot rename the job.
                        if (deployId != -1) {
                            if (jobModel != null) {
                                jobName.setText(jobModel.getDeployName());
                                jobName.setEnabled(false);
                                startT.setText(jobModel.getDeployStartTime());
                                endT.setText(jobModel.getDeployEndTime());
                                // Run type 1 shows the first label and selects wayPicker index 0;
                                // every other type shows the second label at index 1.
                                if (jobModel.getDeployRunType() == 1) {
                                    jobWay.setText("依次开启");
                                    wayPicker.setSelectOptions(0);
                                } else {
                                    jobWay.setText("同步开启");
                                    wayPicker.setSelectOptions(1);
                                }
                                // Start and end times are expected as "HH:mm..." text. The hour
                                // and minute values are used directly as picker indexes. This
                                // works because hourData index i holds hour i and minuteData
                                // index i holds minute i, so "07:30:00" selects 7 and 30.
                                startPicker.setSelectOptions(Integer.parseInt(jobModel.getDeployStartTime().split(":")[0]), Integer.parseInt(jobModel.getDeployStartTime().split(":")[1]));
                                endPicker.setSelectOptions(Integer.parseInt(jobModel.getDeployEndTime().split(":")[0]), Integer.parseInt(jobModel.getDeployEndTime().split(":")[1]));
                                // Run and gap times are shown as the stored text and are sent back
                                // unchanged unless the user edits them.
                                runTime.setText(jobModel.getDeployRunTime());
                                gapTime.setText(jobModel.getDeployGapTime());
                            }
                        }

                    } else {
                        // A non-zero status leaves wlist and dlist as they were before this call.
                        ToastUtils.showString("查询失败");


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showString("查询失败");
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);
    }

    /**
     * Builds a two-column picker whose selection is written to endT as "HH:mm:00". For options1 7
     * and options2 30, "07时" splits to "07" and "30分" to "30", giving "07:30:00". The third column
     * is null, so only two are shown.
     */
    private void initEndPicker() {

        endPicker = new OptionsPickerBuilder(JobAddAc.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = hourData.get(options1).split("时")[0] + ":" + minuteData.get(options2).split("分")[0] + ":00";

                endT.setText(tx);
            }
        })
                .build();


        /*OptionsPickerView 对象调用setNPicker设置数据*/

            endPicker.setNPicker(hourData, minuteData, null);

    }

    /**
     * Same format as the end picker, written to startT. The values must be in this shape because
     * jobConfig splits the times on ':' to restore picker positions.
     */
    private void initStartPicker() {

        startPicker = new OptionsPickerBuilder(JobAddAc.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = hourData.get(options1).split("时")[0] + ":" + minuteData.get(options2).split("分")[0] + ":00";

                startT.setText(tx);
            }
        })

                .build();
        /*OptionsPickerView 对象调用setNPicker设置数据*/
        startPicker.setNPicker(hourData, minuteData, null);

    }

    /**
     * A single-column picker that copies the chosen label into jobWay. checkParam maps that text
     * to deployRunType 1 or 2.
     */
    private void initWayPicker() {

        wayPicker = new OptionsPickerBuilder(JobAddAc.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = wayData.get(options1);


                jobWay.setText(tx);
            }
        })

                .build();


        // setPicker keeps using the wayData list, so it must already be filled when this runs.
        wayPicker.setPicker(wayData);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Fills the option lists once; calling it again would duplicate every entry. hourData holds 24
     * labels, "00时" to "23时", and minuteData holds 60 labels, "00分" to "59分", each at the index
     * equal to its value.
     */
    private void initBaseData() {
        // Index 0 is the label checkParam maps to run type 1 and jobConfig selects for type 1;
        // index 1 is the other mode.
        wayData.add("依次开启");
        wayData.add("同步开启");
        // Each hour label ends with the 时 suffix that the picker listeners split off, so changing
        // the suffix here also requires changing initStartPicker and initEndPicker.
        hourData.add("00时");
        hourData.add("01时");
        hourData.add("02时");
        hourData.add("03时");
        hourData.add("04时");
        hourData.add("05时");
        hourData.add("06时");
        hourData.add("07时");
        hourData.add("08时");
        hourData.add("09时");
        hourData.add("10时");
        hourData.add("11时");
        hourData.add("12时");
        hourData.add("13时");
        hourData.add("14时");
        hourData.add("15时");
        hourData.add("16时");
        hourData.add("17时");
        hourData.add("18时");
        hourData.add("19时");
        hourData.add("20时");
        hourData.add("21时");
        hourData.add("22时");
        hourData.add("23时");
        // Each minute label ends with the 分 suffix, which the picker listeners split off before
        // joining hour and minute with ':'.
        minuteData.add("00分");
        minuteData.add("01分");
        minuteData.add("02分");
        minuteData.add("03分");
        minuteData.add("04分");
        minuteData.add("05分");
        minuteData.add("06分");
        minuteData.add("07分");
        minuteData.add("08分");
        minuteData.add("09分");
        minuteData.add("10分");
        minuteData.add("11分");
        minuteData.add("12分");
        minuteData.add("13分");
        minuteData.add("14分");
        minuteData.add("15分");
        minuteData.add("16分");
        minuteData.add("17分");
        minuteData.add("18分");
        minuteData.add("19分");
        minuteData.add("20分");
        minuteData.add("21分");
        minuteData.add("22分");
        minuteData.add("23分");
        minuteData.add("24分");
        minuteData.add("25分");
        minuteData.add("26分");
        minuteData.add("27分");
        minuteData.add("28分");
        minuteData.add("29分");
        minuteData.add("30分");
        minuteData.add("31分");
        minuteData.add("32分");
        minuteData.add("33分");
        minuteData.add("34分");
        minuteData.add("35分");
        minuteData.add("36分");
        minuteData.add("37分");
        minuteData.add("38分");
        minuteData.add("39分");
        minuteData.add("40分");
        minuteData.add("41分");
        minuteData.add("42分");
        minuteData.add("43分");
        minuteData.add("44分");
        minuteData.add("45分");
        minuteData.add("46分");
        minuteData.add("47分");
        minuteData.add("48分");
        minuteData.add("49分");
        minuteData.add("50分");
        minuteData.add("51分");
        minuteData.add("52分");
        minuteData.add("53分");
        minuteData.add("54分");
        minuteData.add("55分");
        minuteData.add("56分");
        minuteData.add("57分");
        minuteData.add("58分");
        minuteData.add("59分");
    }
}
