/*
 * Shows one farm's layout and turns taps on its tagged views into field selections. newInstance
 * stores the field list and farm title as arguments, and initView restores them and titles the
 * screen. initView also attaches a click listener to each leaf view under the root. When a view's
 * String tag equals an entry's field code, the tap saves that field's name and id, updates
 * Constants.OnLine and requests the field's detail from FiledDetailPresenter. showFiledDetail
 * receives the reply, keeps it and posts message 2, and the handler then opens the video or
 * equipment page.
 */
package com.renritix.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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

public class SanJiaCunFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    /**
     * The tapped field's name, sent as the next page's title. farmName is the farm title from the
     * arguments, shown on this screen.
     */
    private String fieldName;
    private String farmName;

    @BindView(R.id.py_root)
    RelativeLayout rel_root;

    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    /**
     * Replaced in initView by the argument list, which is null when the arguments carry none. The
     * click handler gives null and empty lists the same toast.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    //单个场域信息
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    /**
     * Holds 0 until a tap matches an entry. It then carries that entry's id into the detail
     * request and the handler.
     */
    private Integer fieldId = 0;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    /**
     * Set by showFiledDetail. Its presence makes the handler choose the video page over the
     * equipment page.
     */
    private SingleBaseModel.VideoBean videoBean;


    //场域详情返回后，有视频则进入视频页，否则进入设备页
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);
                // With a video the field opens VideoPlayAc. Without one it opens EquipmentAc with
                // string ids, and equipmentId is always "0" because it is never reassigned.
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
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
     * A null intentMsg leaves the arguments unset. The fragment then has no fields, and every
     * tagged click shows the "no plot" toast.
     */
    public static SanJiaCunFragment newInstance(IntentMsg intentMsg) {
        SanJiaCunFragment fragment = new SanJiaCunFragment();
        if (null != intentMsg) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("filelds", (Serializable) intentMsg.filelds);
            bundle.putString("title", intentMsg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_sanjiacun;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners look at data only when clicked, so they still use the list assigned a few
        // lines below.
        addListener(rel_root);
        //设置返回键的点击事件
        title.setBackClickListener(view ->
                getActivity().finish());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing list in the arguments leaves data null here, so tagged taps then show the
            // no-plot toast.
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    private void addListener(View v) {
        // Walks nested groups recursively. Only leaf views get a listener, so taps on a group's
        // own area do nothing here.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                addListener(group.getChildAt(i));
            }
        } else {
            v.setOnClickListener(view -> {
                // The tag is cast to String, so any other tag type throws ClassCastException. A
                // view with no tag ignores the tap.
                String tag = (String) view.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // There is no break. Every entry sharing the tag sends a request, and
                        // fieldName and fieldId end with the last match.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())
                                    && TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                fieldName = data.get(i).getFieldName();
                                // Set before fieldId here. The two assignments do not depend on
                                // each other, so the order has no effect. A null status gives
                                // false.
                                Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线");
                                fieldId = data.get(i).getId();
                                // The result arrives in showFiledDetail, and a failure arrives in
                                // showError.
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

    /**
     * 查询单个场域状态信息
     */
    @Override
    public void showFiledDetail(SingleBaseModel singleBaseModel) {
        controllersBeans = singleBaseModel.getControllers();
        sensorsBeans = singleBaseModel.getSensors();
        videoBean = singleBaseModel.getVideo();
        // Posting to the handler defers the launch until after this method returns, and lets
        // onDestroy cancel it.
        handler.sendEmptyMessage(2);
    }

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
        // Removes a queued message 2 so that no activity starts after this fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
