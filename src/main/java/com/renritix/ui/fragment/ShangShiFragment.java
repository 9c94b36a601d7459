/*
 * Shows a layout whose leaf views each stand for one field, identified by a string tag, and opens
 * that field's detail when one is tapped. newInstance packs the field list and farm title into
 * arguments, and initView reads them back, sets the title and attaches click handlers across the
 * whole layout tree. A tap asks the presenter for the single field. showFiledDetail stores the
 * reply and posts message 2, and the handler saves the field id and opens the video screen when
 * the field has video, or the equipment screen when it does not.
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

public class ShangShiFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    private String farmName;
    private String fieldName;
    /**
     * Starts empty. It becomes null only if arguments exist without a "filelds" entry, and the
     * click handler guards against that.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    private Integer fieldId = 0;

    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private SingleBaseModel.VideoBean videoBean;

    /**
     * With a null msg no arguments are set, so initView keeps the empty list and a null title.
     */
    public static ShangShiFragment newInstance(IntentMsg msg) {
        ShangShiFragment fragment = new ShangShiFragment();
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
        LayoutId = R.layout.frag_shangshi;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Called before the arguments are read. That is fine, because the handlers read data only
        // when a view is tapped.
        addListener(rel_root);

        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        Bundle bundle = getArguments();
        if (null != bundle) {
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    // Attaches a click handler to every leaf view; a view's tag holds the field code it stands for
    private void addListener(View v) {
        // Containers never get a listener themselves; the recursion reaches every descendant, so
        // only leaf views respond to taps.
        if (v instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v;
            for (int i = 0; i < parent.getChildCount(); i++) {
                addListener(parent.getChildAt(i));
            }
        } else {
            v.setOnClickListener(view -> {
                // The tag must be a String or null. Views with no tag ignore the tap.
                final String tag = (String) view.getTag();
                if (null != tag) {
                    if (null != data && data.size() > 0) {
                        // The loop does not stop at a match. Each entry with the tapped code sends
                        // a request, and the last match's name and id are left in the fields.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());

                            if (!TextUtils.isEmpty(data.get(i).getFieldCode()) && TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // True only when the equipment status equals that exact string; a
                                // null status gives false.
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

    @Override
    public void showFiledDetail(SingleBaseModel singleBaseModel) {
        controllersBeans = singleBaseModel.getControllers();
        sensorsBeans = singleBaseModel.getSensors();
        videoBean = singleBaseModel.getVideo();
        // Sensors and controllers are stored, but only videoBean decides which screen opens.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showStartRun(SuccessModel model) {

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
    public void showError(String error) {
        ToastUtils.showString(error);
        dismissDialog();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Stored before either screen is launched, so both screens can read it from
                    // SpUtils.
                    SpUtils.put(context, "filedId", fieldId);
                    if (videoBean != null) {
                        IntentMsg intentMsg = new IntentMsg();
                        intentMsg.videoBean = videoBean;
                        intentMsg.firmId = fieldId;
                        intentMsg.title = fieldName;
                        AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                    } else {
                        Intent intent = new Intent(context, EquipmentAc.class);
                        // Sent as text, for example field id 12 becomes "12".
                        intent.putExtra("fieldId", fieldId + "");
                        // equipmentId is never assigned in this class, so "0" is always sent.
                        intent.putExtra("equipmentId", equipmentId + "");
                        intent.putExtra("title", fieldName);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Removes a pending message 2 so no screen is launched after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
