/*
 * Shows one farm's layout of tappable views and opens the screen for whichever field a tap
 * matches, comparing each leaf view's String tag with the field codes of a list passed in through
 * newInstance. A matching tap records that field's name and id, sets the static online flag and
 * asks FiledDetailPresenter for the field's details. The presenter answers through
 * showFiledDetail, which posts message 2 to the handler. The handler opens VideoPlayAc when the
 * field has a video and EquipmentAc when it does not. The listener, the callback and the handler
 * share fieldId, fieldName and videoBean.
 */
package com.renritix.ui.fragment;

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

public class XqqmFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    /**
     * Chooses the handler's route: non-null opens the video screen, null opens the equipment
     * screen. It is overwritten by every showFiledDetail call, so it matches the latest response.
     */
    private SingleBaseModel.VideoBean videoBean;
    private String farmName, fieldName;

    /**
     * Only what 2 is handled, and showFiledDetail sends it. fieldId and fieldName are read when the
     * message runs, so they come from the last matched click.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);

                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    // Extras are strings built by concatenation, so fieldId 15 arrives as "15";
                    // equipmentId is not reassigned in this class and arrives as "0".
                    intent.putExtra("fieldId", "" + fieldId);
                    intent.putExtra("equipmentId", "" + equipmentId);
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };


    /**
     * Starts empty, so a fragment made without arguments answers taps with the no-field toast; it
     * becomes null if the arguments hold no list.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    private Integer fieldId = 0;

    /**
     * The keys must match those initView reads back. With a null msg no arguments are set, and the
     * list must be Serializable at runtime for the cast.
     */
    public static XqqmFragment newInstance(IntentMsg msg) {
        XqqmFragment fragment = new XqqmFragment();
        if (msg != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("filelds", (Serializable) msg.filelds);
            bundle.putString("title", msg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_xqqm;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners are attached before data is read below; this works because each listener reads
        // the data field when clicked.
        addListener(rel_root);
        title.setBackClickListener(view -> getActivity().finish());

        Bundle bundle = getArguments();
        if (bundle != null) {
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
     * 给每个按钮添加点击事件
     */
    private void addListener(View rootView) {
        // Only leaf views get a listener, so containers never answer taps. Each leaf's tag must be
        // a String or null for the cast; null tags are ignored.
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                addListener(group.getChildAt(i));
            }
        } else {
            rootView.setOnClickListener(view -> {
                String tag = (String) view.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            // The loop does not stop at a match: every entry whose non-empty code
                            // equals the tag sends a request, and the fields keep the last match.
                            // With tag "A3" and codes "A1","A3", only the second entry matches.
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode()) && TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // Static, so it outlives this fragment; it is false when the
                                // status is null.
                                Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线");
                                mPresenter.getSingleFiled(context, fieldId);
                            }
                        }
                    } else {
                        ToastUtils.showString("暂无地块信息");
                    }
                }
            });
        }
    }


    //获取单个地块的所有阀门以及传感器数据成功
    @Override
    public void showFiledDetail(SingleBaseModel singleBaseModel) {
        controllersBeans = singleBaseModel.getControllers();
        sensorsBeans = singleBaseModel.getSensors();
        videoBean = singleBaseModel.getVideo();
        handler.sendEmptyMessage(2);
    }

    //启动电源成功
    @Override
    public void showStartRun(SuccessModel successModel) {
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
    public void showError(String msg) {
        ToastUtils.showString(msg);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending message, so a late response cannot open a screen
        // after teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
