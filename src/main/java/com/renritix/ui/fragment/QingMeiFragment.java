/*
 * Shows the frag_qingmei layout under a farm title and, when a tagged view is tapped, opens that
 * plot's video or equipment screen. newInstance puts a plot list and a title into the arguments,
 * and initView reads them back. initView also sets a click listener on every leaf view under the
 * root. A tap matches the view's tag against each plot's field code, records the plot and asks
 * FiledDetailPresenter for its detail. The reply comes through showFiledDetail, which posts
 * message 2 so the handler stores the plot id and starts VideoPlayAc or EquipmentAc.
 */
package com.renritix.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renritix.R;
import com.renritix.ui.activity.EquipmentAc;
import com.renritix.ui.activity.VideoPlayAc;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.presenter.FiledDetailPresenter;
import com.renritix.ui.view.FiledView;
import com.renritix.utils.AcUtils;
import com.renritix.utils.AppLog;
import com.renritix.utils.CheckIsNull;
import com.renritix.utils.Constants;
import com.renritix.utils.IntentMsg;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QingMeiFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;

    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    /**
     * farmName is the page title from the arguments; fieldName is the tapped plot's name and
     * becomes the next screen's title.
     */
    private String farmName, fieldName;
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    /**
     * Boxed, so it takes getId() as it is; it starts at 0 until a tap matches a plot.
     */
    private Integer fieldId = 0;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private SingleBaseModel.VideoBean videoBean;//监控信息
    //    有监控进入视频，否则进入设备
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 2 is acted on, and only showFiledDetail sends it.
            if (msg.what == 2) {
                // The plot id is saved under "filedId" before either screen is started.
                SpUtils.put(context, "filedId", fieldId);
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    // Extras go as strings, so fieldId 12 becomes "12".
                    intent.putExtra("fieldId", "" + fieldId);
                    intent.putExtra("equipmentId", "" + equipmentId);
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };

    public static QingMeiFragment newInstance(IntentMsg intentMsg) {
        QingMeiFragment fragment = new QingMeiFragment();
        if (intentMsg != null) {
            Bundle bundle = new Bundle();
            // Cast so Bundle can hold the list; the "filelds" and "title" keys must match the
            // reads in initView.
            bundle.putSerializable("filelds", (Serializable) intentMsg.filelds);
            bundle.putString("title", intentMsg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks this screen's layout by setting the base fragment's LayoutId in onCreate.
        LayoutId = R.layout.frag_qingmei;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners can be attached before data is read below, because they only read data when a
        // tap happens.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // data becomes null if the key is absent, and taps then only show the "no plot info"
            // toast.
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    /**
     * Recurses through ViewGroups and sets a listener only on leaf views, so the groups themselves
     * never react to taps.
     */
    private void addListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addListener(group.getChildAt(i));
            }
        } else {
            view.setOnClickListener(v -> {
                // Tags are read as String; a view with no tag does nothing when tapped.
                String tag = (String) v.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // There is no break, so each matching entry sends a request. With
                        // duplicate codes the last match sets fieldName and fieldId.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            // Entries with an empty or null field code are skipped, so a tag can
                            // never match a blank code.
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())) {
                                if (TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                    fieldName = data.get(i).getFieldName();
                                    fieldId = data.get(i).getId();
                                    // The shared online flag is true only when the status is
                                    // exactly "在线"; a null status gives false.
                                    Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线")
                                            ;
                                    // This is an async request whose result comes back through
                                    // showFiledDetail.
                                    mPresenter.getSingleFiled(context, fieldId);
                                }
                            }
                        }
                    } else {
                        ToastUtils.showString("暂无地块信息");
                    }
                }
            });
        }
    }

    @Override
    public void showFiledDetail(SingleBaseModel singleBean) {
        // The controllers, sensors and video of the latest reply replace the previous ones; only
        // videoBean decides where the handler goes.
        controllersBeans = singleBean.getControllers();
        sensorsBeans = singleBean.getSensors();
        videoBean = singleBean.getVideo();
        // Navigation goes through the handler, which runs on the looper of the thread that built
        // the fragment.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showProgress(String msg) {
        showDialog(msg);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showStartRun(SuccessModel model) {

    }


    @Override
    public void showError(String msg) {
        // The toast is shown and any progress dialog is closed, so a failed request doesn't leave
        // a spinner.
        ToastUtils.showString(msg);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Pending messages are cleared so a queued message 2 can't start an activity after the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
