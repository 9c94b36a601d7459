/*
 * Shows the CMZH layout for a farm, with tagged child views standing for fields, and turns a tap
 * on one into a video or equipment screen for that field. newInstance stores the field list and
 * title in arguments, and initView loads them after giving each leaf view under rel_root a click
 * listener. A matching tap saves the field's name and id and asks FiledDetailPresenter for
 * details. The presenter answers through showFiledDetail, which keeps the reply and posts message
 * 2 so handler starts the activity. Pending messages are removed in onDestroy.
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

public class CMZHFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    private String farmName;
    /**
     * Runs on the Looper of the constructing thread. Message 2 is posted after showFiledDetail
     * stores the result and uses the fieldId and fieldName from the latest tap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // Saves the tapped field id in SpUtils under "filedId" before either activity
                // opens.
                SpUtils.put(context, "filedId", fieldId);
                // Uses the video from the latest showFiledDetail reply, and falls back to the
                // equipment screen when that reply has none.
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title=fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    // Equipment fallback when the field has no video. equipmentId stays 0 in this
                    // class, so it is always "0".
                    Intent intent = new Intent(context, EquipmentAc.class);
                    intent.putExtra("fieldId", "" + fieldId);
                    intent.putExtra("equipmentId", "" + equipmentId);
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * initView swaps this for the argument list, which is null if the key is missing. The click
     * handler guards against both null and an empty list.
     */
    private List<FiledDetailListModel> data = new ArrayList<FiledDetailListModel>();
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private SingleBaseModel.VideoBean videoBean;
    private int equipmentId = 0;

    /**
     * A null intentMsg means no arguments, so taps on tagged views only show the no-field toast.
     */
    public static CMZHFragment newInstance(IntentMsg intentMsg) {
        CMZHFragment fragment = new CMZHFragment();
        if (intentMsg != null) {
            Bundle bundle = new Bundle();
            // intentMsg.filelds must be Serializable, or this cast throws.
            bundle.putSerializable("filelds", (Serializable) intentMsg.filelds);
            bundle.putString("title", intentMsg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the view is created, which the lifecycle does after onCreate.
        LayoutId = R.layout.frag_cmzh;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners read data at click time, so the list assigned below is the one they use.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back ends the host activity.
                getActivity().finish();
            }
        });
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

    // 实现点击事件
    private void addListener(View v) {
        // Recursion reaches every nested level. ViewGroups get no listener themselves, only their
        // leaf descendants.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                addListener(vg.getChildAt(i));
            }
        } else {
            v.setOnClickListener((view) -> {
                // The tag must be a String. Views without a tag do nothing on tap.
                String tag = (String) view.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // No break: each entry whose code equals the tag sends a request, and the
                        // last one sets fieldName and fieldId.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            // Empty field codes are skipped, and matching is exact and
                            // case-sensitive.
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode()) && (TextUtils.equals(data.get(i).getFieldCode(), tag))) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // The global online flag is true only for a non-null equipment
                                // status equal to "在线".
                                Constants.OnLine=(data.get(i).getEquipStatus() != null &&data.get(i).getEquipStatus().equals("在线"));
                                // Returns at once. The result comes back in showFiledDetail.
                                mPresenter.getSingleFiled(context, data.get(i).getId());
                            }
                        }
                    } else {
                        ToastUtils.showString("暂无地块信息");
                    }
                }
            });
        }
    }

    private String fieldName;
    /**
     * Stays 0 until a tap matches a field.
     */
    private Integer fieldId = 0;

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean = model.getVideo();
        // Posting defers the launch to handler's Looper, so onDestroy can still drop it.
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
    public void showError(String error) {
        ToastUtils.showString(error);
        // Also closes the progress dialog, so a failure does not leave it open.
        dismissDialog();
    }

    @Override
    public void showStartRun(SuccessModel model) {

    }

    @Override
    public void onDestroy() {
        // Passing null clears every queued message and callback.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
