/*
 * Shows a farm layout whose tagged child views stand for fields, and opens a field's video or
 * equipment screen when one is tapped. newInstance puts the field list and farm title into
 * arguments, and initView reads them back after attaching a click listener to every leaf view
 * under rel_root. A tap whose string tag equals a field's code records that field and asks
 * FiledDetailPresenter for its details. The presenter answers in showFiledDetail, which stores the
 * result and posts message 2 to handler, and handler then starts the next activity. onDestroy
 * clears pending messages so no launch happens after the fragment is destroyed.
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

/**
 * 包衣站
 */
public class BaoYiFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {

    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    private String farmName;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment. Message 2 comes
     * from showFiledDetail and uses the fieldId and fieldName left by the last matching tap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // Stores the chosen field id under the key "filedId" before either activity
                // starts.
                SpUtils.put(context, "filedId", fieldId);
                // videoBean is the value from the latest showFiledDetail, so a field without video
                // takes the equipment branch.
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    // Without video, the equipment screen opens instead. equipmentId is never
                    // changed in this class, so it is always "0".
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
     * Replaced in initView by the argument list. Bundle.getSerializable returns null for a missing
     * key, so data can become null, and the click handler checks for that.
     */
    private List<FiledDetailListModel> data = new ArrayList<FiledDetailListModel>();
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private SingleBaseModel.VideoBean videoBean;
    private int equipmentId = 0;

    /**
     * With a null intentMsg no arguments are set, so data stays empty and farmName null, and every
     * tagged tap shows the no-field toast.
     */
    public static BaoYiFragment newInstance(IntentMsg intentMsg) {
        BaoYiFragment fragment = new BaoYiFragment();
        if (intentMsg != null) {
            Bundle bundle = new Bundle();
            // The cast fails at runtime unless intentMsg.filelds is Serializable.
            bundle.putSerializable("filelds", (Serializable) intentMsg.filelds);
            bundle.putString("title", intentMsg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the fragment lifecycle creates the view only after onCreate
        // returns.
        LayoutId = R.layout.frag_baoyi;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // The listeners read data when they are clicked, so they see the list loaded from the
        // arguments a few lines later.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity, not only this fragment.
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
        // Only non-ViewGroup descendants get listeners. Example: a RelativeLayout holding a
        // LinearLayout with two TextViews gives two listeners, and neither layout gets one.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                addListener(vg.getChildAt(i));
            }
        } else {
            v.setOnClickListener((view) -> {
                // Leaf views without a tag ignore taps. Untagged decorations can therefore share
                // the tree with field markers.
                String tag = (String) view.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            // Entries with an empty code never match. The loop keeps going after a
                            // match, so duplicate codes each send a request, and the last match
                            // decides fieldName and fieldId.
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode()) && (TextUtils.equals(data.get(i).getFieldCode(), tag))) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // Sets the global Constants.OnLine flag. It is true only when the
                                // equipment status is non-null and equals "在线" exactly.
                                Constants.OnLine=(data.get(i).getEquipStatus() != null &&data.get(i).getEquipStatus().equals("在线"));
                                // The request is asynchronous, and its result returns through
                                // showFiledDetail.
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
     * Starts at 0. It changes only when a tap matches a field.
     */
    private Integer fieldId = 0;

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        // Each response overwrites all three fields, so the handler always uses the latest reply.
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean = model.getVideo();
        // The launch runs later on the handler's Looper, so the removeCallbacksAndMessages call in
        // onDestroy can still cancel it.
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
        // Closes the progress dialog after the toast, because a failed request may not call
        // hideProgress.
        dismissDialog();
    }

    @Override
    public void showStartRun(SuccessModel model) {

    }

    @Override
    public void onDestroy() {
        // A null token removes every pending message and callback on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
