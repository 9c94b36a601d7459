/*
 * Lists a field's controllers and sends control commands for them. initView schedules a runnable
 * that asks the presenter for the field detail about once a second. Each answer reaches
 * showFiledDetail, which stores the controllers in static state and posts message 2. The handler
 * then computes each row's display time, refreshes EquipmentAdapter1 and attaches the row click
 * handler. Clicking a state-0 controller asks for a run time in minutes, while clicking a state-1
 * controller sends the command with no time; both end in a Volley GET whose reply is shown as a
 * toast. onDestroy stops the polling and cancels pending requests.
 */
package com.renritix.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.helper.loadviewhelper.load.LoadViewHelper;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.adapter.EquipmentAdapter1;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.presenter.FiledDetailPresenter;
import com.renritix.ui.view.FiledView;
import com.renritix.utils.AppLog;
import com.renritix.utils.SpUtils;
import com.renritix.utils.TimeUtils;
import com.renritix.utils.ToastUtils;
import com.renritix.view.AlertEditDialog;
import com.renritix.view.QuanpingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentFragment1 extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter>
        implements FiledView {
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Static and shared by every instance. It is replaced on each poll answer, and the click path
     * reads it to find the controller id by position.
     */
    public static List<SingleBaseModel.ControllersBean> controllersBeans;
    /**
     * Holds the row processed most recently by the handler's loop; each iteration overwrites it.
     */
    public static SingleBaseModel.ControllersBean controllersBean;
    public static LinearLayoutManager layoutManager;
    public static List<SingleBaseModel.ControllersBean> list = new ArrayList<>();
    public static EquipmentAdapter1 adapter;
    private LoadViewHelper helper;
    /**
     * Modal progress dialog shown while a control request is pending. It is created in initView,
     * so showDialog and dismissDialog do nothing before that.
     */
    private QuanpingDialog customProgressDialog;
    private SuccessModel model;

    public void showDialog() {
        if (customProgressDialog != null) {
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // Dismisses only when the dialog is showing, so a second call from the response or error
        // callback has no effect.
        if (customProgressDialog != null && customProgressDialog.isShowing())
            customProgressDialog.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_equipment_recycle1;
    }

    @Override
    protected void initView() {
        customProgressDialog = new QuanpingDialog(context, "执行中...", R.style.QuanpingDialog);

        // A transparent selector removes the list's pressed-row highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new EquipmentAdapter1(context);
        listView.setAdapter(adapter);

        helper = new LoadViewHelper(listView);
        helper.setListener(new LoadViewHelper.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload removes any pending runnable before posting it again, so only one
                // one-second polling chain runs.
                helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));
                //获取信息列表
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
        });
        // The first request goes out one second after initView, and from then on the runnable
        // keeps rescheduling itself.
        helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));
        //获取信息列表
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Each run requests the field detail and then posts itself again with a 1000 ms delay, until
     * onDestroy removes it from the handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            try {
                mPresenter.getSingleFiled(context, (Integer) SpUtils.get(context, "filedId", 0));
                // The repost comes after the request call, so an exception from getSingleFiled
                // skips it and polling stops until a reload.
                handler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {
        // Only a toast is shown; the loading helper keeps its current view and polling continues.
        ToastUtils.showString(msg);
    }

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        controllersBeans = model.getControllers();
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showStartRun(SuccessModel model) {
        this.model = model;
        // Uses the position and state captured at the last click, so the result applies to the row
        // clicked most recently.
        dealWithResult(click_position, click_status);
    }

    /**
     * Set by the row click listener and read when showStartRun delivers a result.
     */
    private int click_position = 0;
    private int click_status = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (controllersBeans != null && controllersBeans.size() != 0) {
                    helper.showContent();
                    // Sets each row's display time in three cases. State 1 uses a value that
                    // TimeUtils computes from the current time and the open time. An all-time of
                    // "0" uses the not-started-today label. Otherwise the all-time text is shown
                    // unchanged.
                    for (int i = 0; i < controllersBeans.size(); i++) {
                        controllersBean = controllersBeans.get(i);
                        if (controllersBean.getState() == 1) {
                            controllersBean.setTime(TimeUtils.getTimeExpend(TimeUtils.getCurrentHourTime(), controllersBean.getOpenTime()));
                        } else if (controllersBeans.get(i).getAllTime().equals("0")) {
                            controllersBean.setTime("今天未启动过");
                        } else {
                            controllersBean.setTime(controllersBean.getAllTime());
                        }
                    }
                } else {
                    helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
                }
                // Logs 0 for a null list, so the log call does not dereference it.
                AppLog.e("controllersBeans集合：", controllersBeans == null ? 0 : controllersBeans.size());
                // The adapter receives the new result even when it is empty or null, so the rows
                // always reflect the latest poll.
                adapter.setList(controllersBeans);
                adapter.notifyDataSetChanged();
                // The listener is created and attached again on every poll, about once a second;
                // it reads the clicked row from its own arguments.
                adapter.setClickListener(new EquipmentAdapter1.OnItemClickListener() {
                    @Override
                    public void onClick(int position, SingleBaseModel.ControllersBean controllersBean) {
                        click_position = position;
                        click_status = controllersBean.getState();
                        // Controller type is checked before state, so a type-1 controller only
                        // shows a toast whatever its state. State 0 opens the duration dialog,
                        // state 1 sends the command with an empty time, and any other state shows
                        // an in-progress toast.
                        if (controllersBean.getControllerType() == 1) {
                            ToastUtils.showRes(R.string.shuibeng_not_start);
                        } else if (click_status == 0) {
                            selectTime(position, click_status);
                        } else if (click_status == 1) {
                            changeState(click_position, click_status, "");
                        } else {
                            ToastUtils.showString("正在执行中...");
                        }
                    }
                });
            }
        }
    };

    private void selectTime(int position, int status) {
        new AlertEditDialog.Builder(context)
                .setTitle("设置运行时长")
                .setInputHint("请输入多少分钟")
                .setMaxLength(50)
                .setCallback(new AlertEditDialog.Callback() {
                    @Override
                    public void onCompleted(AlertEditDialog dialog, String input) {
                        // Empty input gets its own toast and the dialog stays open. Otherwise the
                        // text must parse as an int that is below 1440 and not 0. For example,
                        // "90" is sent as "90", "0" and "1440" are rejected, and "abc" or an
                        // overflowing number throws NumberFormatException and gets the same toast.
                        if (!input.isEmpty()) {
                            try {
                                if (Integer.parseInt(input) < 1440 && Integer.parseInt(input) != 0) {
                                    changeState(position, status, input);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(context, "开启时长不能为0或超过24小时", Toast.LENGTH_SHORT).show();
                                }
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "开启时长不能为0或超过24小时", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "设置时长不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancel(AlertEditDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDirecBegin(AlertEditDialog dialog) {
                        dialog.dismiss();
                        changeState(position, status, "");
                    }
                }).create().show();
    }

    private void dealWithResult(int position, int status) {
        // A result status of 0 updates the clicked row's controller status: a click made in state
        // 0 sets it to 2, and a click made in state 1 sets it to 3. Any other result status shows
        // the reply's message.
        if (model.getStatus() == 0) {
            switch (status) {
                case 0:
                    for (int i = 0; i < controllersBeans.size(); i++) {
                        controllersBeans.get(position).setControllerStatus(2);
                    }
                    adapter.notifyDataSetChanged();
                    break;

                case 1:
                    for (int i = 0; i < controllersBeans.size(); i++) {
                        controllersBeans.get(position).setControllerStatus(3);
                    }
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }

        } else {
            ToastUtils.showString(model.getMessage());
        }
    }

    private void changeState(int position, int status, String input) {
        // The progress dialog stays up until the Volley response or error listener dismisses it.
        showDialog();
        // The id stored under "farmId" is sent as userId. The controller id comes from the static
        // list at the clicked position, and that list may have been replaced by a poll since the
        // click.
        volleyGet("android", SpUtils.get(context, "farmId", 0) + "", controllersBeans.get(position).getId() + "", input);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, which stops the polling chain
        // and any queued message 2.
        handler.removeCallbacksAndMessages(null);
        // Cancels every request tagged "testGet" in the shared queue, so Volley delivers no
        // response to this fragment afterwards.
        MyApplication.getHttpQueues().cancelAll("testGet");
    }

    /**
     * Builds the query by plain concatenation with no URL encoding. For example, time "90" becomes
     * time=90, and an empty time leaves time= with no value.
     */
    private void volleyGet(String platform, String userId,
                           String controllerId, String time) {
        //请求地址
        String url = "http://api.example/mobileControlController"
                + "?"  + "platform=" + platform + "&userId=" + userId
                + "&controllerId=" + controllerId + "&time=" + time;
        //volley get请求
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    dismissDialog();
                    // Shows the reply's message field. If that field is missing, getString throws
                    // JSONException, which is caught after the dialog has already been dismissed.
                    ToastUtils.showString(response.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                ToastUtils.showString("执行失败");
            }
        });
        //连接超时设置
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        // The tag lets onDestroy cancel this request along with the other pending ones.
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);
    }

}
