/*
 * Lists field controllers for one farm, refreshes them every second while resumed, and switches a
 * controller on or off with a direct Volley GET. onResume starts a runnable that calls getControl
 * with the stored farmId and reposts itself. showControl picks the group at
 * Constants.select_position and posts message 2; the handler works out display times and fills the
 * list, and builds the paged tab grid only on its first pass. A click on an idle controller opens
 * a duration dialog, while a running one goes straight to changeState, which animates the row's
 * progress bar, shows a blocking dialog and sends the request.
 */
package com.renritix.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.renritix.ui.adapter.ControlAdapter;
import com.renritix.ui.adapter.ControlTabAdapter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.ui.model.ControllerModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.presenter.ControlPresenter;
import com.renritix.ui.view.ControlView;
import com.renritix.utils.AppLog;
import com.renritix.utils.CheckIsNull;
import com.renritix.utils.Constants;
import com.renritix.utils.SpUtils;
import com.renritix.utils.TimeUtils;
import com.renritix.utils.ToastUtils;
import com.renritix.view.AlertEditDialog;
import com.renritix.view.PageGridView;
import com.renritix.view.PageIndicator;
import com.renritix.view.QuanpingDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 控制器，用于田间控制
 * 不用了
 */
@Deprecated
public class ControlFragment extends LusTiHoodBaseFragment<ControlView, ControlPresenter> implements ControlView {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.pagerGridView)
    PageGridView pageGridView;  //pagerGridView
    @BindView(R.id.pageIndicator)
    PageIndicator indicator; //底端小圆点

    /**
     * Created in initView; showDialog and dismissDialog check for null, so calls made before
     * initView do nothing.
     */
    private QuanpingDialog customProgressDialog;
    private ControlAdapter controlAdapter;
    private ControlTabAdapter controlTabAdapter;

    /**
     * All controller groups from the last refresh; controllersBeans is the selected group's list,
     * and controllersBean is scratch space for the time loop.
     */
    private List<ControllerModel> allControllersBeans;
    private List<ControllerModel.ControllersBean> controllersBeans;
    private ControllerModel.ControllersBean controllersBean;
    /**
     * Last switch result, set by showStartRun just before dealWithResult reads it.
     */
    private SuccessModel model;

    private LoadViewHelper  helper;


    /**
     * Shown as non-cancelable so the user cannot dismiss it while a switch request runs; the
     * isShowing check stops repeated calls from showing it twice.
     */
    public void showDialog() {
        if (customProgressDialog != null) {
            customProgressDialog.setCancelable(false);
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
    }

    @Override
    public void dismissDialog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_control_xlist;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (allControllersBeans.size() != 0 && allControllersBeans != null) {
                    helper.showContent();
                    for (int i = 0; i < controllersBeans.size(); i++) {
                        controllersBean = controllersBeans.get(i);
                        // State 1 (running) shows the time elapsed since openTime. Other states
                        // show the total time, or a fixed message when the total text is "0".
                        if (controllersBean.getState() == 1) {
                            controllersBean.setTime(TimeUtils.getTimeExpend(TimeUtils.getCurrentHourTime(), controllersBean.getOpenTime()));
                        } else {
                            if (CheckIsNull.checkString(controllersBean.getAllTime()).equals("0")) {
                                controllersBean.setTime("今天未启动过");
                            } else {
                                controllersBean.setTime(controllersBean.getAllTime());
                            }
                        }
                    }
                    AppLog.e("controllersBeans集合：", controllersBeans.size());
                    controlAdapter.setList(controllersBeans); //获得全部的控制器
                    controlAdapter.notifyDataSetChanged();
                    // The listener is set again on every refresh. It stores the position, bar and
                    // state in fields that progressRunnable, changeState and showStartRun read
                    // later.
                    controlAdapter.setClickListener((position, controllersBean, progressBar) -> {
                        click_position = position;
                        click_progressBar = progressBar;
                        click_status = controllersBean.getState();//获得开启状态

                        // Controller type 1 cannot be started from here. State 0 asks for a
                        // duration, state 1 switches off with no duration, and any other state
                        // (such as 2 or 3 set by dealWithResult) only reports that an action is
                        // running.
                        if (controllersBean.getControllerType() == 1) {
                            ToastUtils.showRes(R.string.shuibeng_not_start);
                        } else {
                            if (click_status == 0) {
                                selectTime(position, click_status);
                            } else if (click_status == 1) {
                                changeState(position, click_status, "");
                            } else {
                                ToastUtils.showString("正在执行中...");
                            }
                        }
                    });

                    // refreshCount makes the tab grid adapter get built on the first successful
                    // refresh only; later refreshes update just the list.
                    if (refreshCount == 0) {
                        addHeader(allControllersBeans);
                    }
                    refreshCount++;
                } else {
                    helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
                }
            }
        }
    };

    /**
     * Reposts itself every 1000 ms. Because postDelayed comes after getControl, an exception from
     * getControl skips the repost and ends the loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("ControlFragment", "控制器执行刷新。。。");
                // farmId comes from SpUtils with default 0 and is cast to Integer.
                mPresenter.getControl(context, (Integer)SpUtils.get(context,"farmId",0));
                handler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private int refreshCount = 0;
    private ProgressBar click_progressBar;
    private int click_position = 0;
    private int click_status = 0;

    @Override
    protected void initView() {

        // Stores a quarter of the screen width and the full width in shared Constants fields.
        Constants.width = getResources().getDisplayMetrics().widthPixels / 4;
        Constants.screenWidth = getResources().getDisplayMetrics().widthPixels;
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        controlAdapter = new ControlAdapter(context);
        listView.setAdapter(controlAdapter);

        // LoadViewHelper wraps the list and starts in the loading state. Its retry listener only
        // shows loading again, because the data comes from the refresh loop.
        helper = new LoadViewHelper(listView);
        customProgressDialog = new QuanpingDialog(context, "执行中...", R.style.QuanpingDialog);

        helper.setListener(() -> {
            helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));
        });
        helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));

    }

    private void addHeader(List<ControllerModel> allControllersBeans) {
        if (allControllersBeans == null || allControllersBeans.isEmpty()) {
            return;
        }
        controlTabAdapter = new ControlTabAdapter(allControllersBeans, context);
        pageGridView.setAdapter(controlTabAdapter);
        pageGridView.setPageIndicator(indicator);
        pageGridView.setOnItemClickListener(controlTabAdapter);
        // A tab tap stores the choice in the shared Constants.select_position and redraws the
        // tabs. The list follows on the next refresh, within about a second, when showControl
        // reads that index.
        controlTabAdapter.setClickListener(select_position -> {
            Constants.select_position = select_position;
            controlTabAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected ControlPresenter createPresenter() {
        return new ControlPresenter();
    }

    @Override
    public void showControl(List<ControllerModel> allControllersBeans) {
        if (allControllersBeans.size() != 0) {
            this.allControllersBeans = allControllersBeans;
            // Constants.select_position must be below the group count, or get throws
            // IndexOutOfBoundsException.
            controllersBeans = this.allControllersBeans.get(Constants.select_position).getControllers();
            handler.sendEmptyMessage(2);
        } else {
            helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
        }
    }

    /**
     * A server status of 0 marks the clicked row as in progress: 2 after a switch-on request
     * (status 0), 3 after a switch-off (status 1). Until a refresh replaces the list, clicks on
     * that row only show the running notice. Any other server status shows its message.
     */
    private void dealWithResult(int position, int status) {
        if (model.getStatus() == 0) {
            switch (status) {
                case 0:
                    for (int i = 0; i < controllersBeans.size(); i++) {
                        controllersBeans.get(position).setState(2);
                    }
                    controlAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    for (int i = 0; i < controllersBeans.size(); i++) {
                        controllersBeans.get(position).setState(3);
                    }
                    controlAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            ToastUtils.showString(model.getMessage());
        }
    }

    @Override
    public void showStartRun(SuccessModel model) {
        this.model = model;
        // Applies the result to the position and state saved by the last click.
        dealWithResult(click_position, click_status);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showString(message);
        // A failed refresh or request replaces the list with the empty view.
        helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending refresh goes first, so each resume leaves one refresh loop.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onDestroy() {
        // Cancels pending switch requests tagged "testGet" so their callbacks do not run after
        // destruction. Then clears the handler, which also stops the refresh runnable.
        MyApplication.getHttpQueues().cancelAll("testGet");
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * progress counts up from 0 for a switch-on and progressOff counts down from 100 for a
     * switch-off; each is reset after it finishes.
     */
    private int progress = 0;
    private int progressOff = 100;

    private Handler progressHandler = new Handler();
    /**
     * Each tick moves the counter by 5 and reposts after 300 ms. The first tick runs 100 ms after
     * changeState, so reaching 100 takes 20 ticks, about 100 + 19 × 300 = 5800 ms. The bar is then
     * hidden and the counter reset.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (click_status == 0) {
                progress += 5;
            } else {
                progressOff -= 5;
            }
            if (progress == 100) {
                progress = 0;
                click_progressBar.setVisibility(View.GONE);
                progressHandler.removeCallbacks(this);
                return;
            } else if (progressOff == 0) {
                progressOff = 100;
                click_progressBar.setVisibility(View.GONE);
                progressHandler.removeCallbacks(this);
                return;
            }
            // The bar shows whichever counter matches the current click_status.
            click_progressBar.setProgress(click_status == 0 ? progress : progressOff);
            progressHandler.postDelayed(this, 300);
        }
    };

    /**
     * 选择设置时长
     */
    private void selectTime(int position, int status) {
        // Asks for a run time in minutes; the input is limited to 50 characters.
        new AlertEditDialog.Builder(context)
                .setTitle("设置运行时长")
                .setInputHint("请输入多少分钟")
                .setMaxLength(50)
                .setCallback(new AlertEditDialog.Callback() {
                    @Override
                    public void onCompleted(AlertEditDialog dialog, String text) {
                        if (!text.isEmpty()) {
                            try {
                                // A value is accepted when it is below 1440 and not 0; for example
                                // "90" passes and "1440" is refused. Non-numeric or overflowing
                                // text throws NumberFormatException and gets the same notice, and
                                // the dialog stays open.
                                if (Integer.parseInt(text) < 1440 && Integer.parseInt(text) != 0) {
                                    changeState(position, status, text);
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
                })
                .create().show();
    }

    /**
     * Depends on click_progressBar being set by a prior click. It picks a green or gray drawable
     * by state, starts the animation, shows the dialog and sends the request.
     */
    private void changeState(int position, int status, String minute) {
        click_progressBar.setVisibility(View.VISIBLE);
        if (status == 0) {
            click_progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_shape));
        } else {
            click_progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_shape_gray));
        }
        progressHandler.postDelayed(progressRunnable, 100);
        showDialog();
        // The stored farmId is sent as the userId parameter.
        volleyGet("android", SpUtils.get(context, "farmId", 0) + "", controllersBeans.get(position).getId() + "", minute);
    }

    /**
     * 发送控制器开关请求
     */
    private void volleyGet(String platform, String userId, String controllerId, String time) {
        // The parameters are joined without encoding; time is empty when no duration was chosen.
        String query = "?platform=" + platform + "&userId=" + userId + "&controllerId=" + controllerId + "&time=" + time;
        String url = "http://farm-control.example/mobileControlController" + query;
        Log.e("ControlFragment", "url==" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissDialog();
                        try {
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
        // Allows 60 s before a timeout, with a maximum retry count of 0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        // This tag is what onDestroy uses to cancel outstanding requests.
        jsonObjectRequest.setTag("testGet");
        MyApplication.getHttpQueues().add(jsonObjectRequest);
    }

    /**
     * Loading feedback comes from LoadViewHelper and the dialog, so the presenter's progress
     * callbacks do nothing.
     */
    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress(String message) {
    }
}
