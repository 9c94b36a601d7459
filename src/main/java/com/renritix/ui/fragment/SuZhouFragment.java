/*
 * Shows a field-layout screen in which tapping a leaf view whose String tag matches a field code
 * asks FiledDetailPresenter for that field's details. The tap stores the field's name and id, and
 * sets the shared Constants.OnLine flag from its status. The presenter then answers through
 * showFiledDetail, which keeps the video entry and posts message 2. The handler stores the id in
 * preferences and opens the video screen when a video entry exists, or the equipment screen when
 * it does not. The handler reads the fields the last tap wrote, so a tap has to precede the detail
 * callback.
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
 * Implements FiledView itself, so the presenter's success, progress and error callbacks land in
 * the methods below.
 */
public class SuZhouFragment  extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter>
        implements FiledView {

    @BindView(R.id.py_root)
    RelativeLayout rel_root;

    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    private String farmName;
    private String fieldName;

    private SingleBaseModel.VideoBean videoBean;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;


    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment. Only what code 2 is handled, using fieldId and fieldName as they are when the
     * message is processed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {

                // Written before the branch, so the "filedId" preference is set whether the video
                // or the equipment screen follows.
                SpUtils.put(context,"filedId",fieldId);

                // A video entry in the latest response selects the video screen. Without one, the
                // equipment screen receives the ids as strings; for example, fieldId 7 is sent as
                // "7".
                if (videoBean != null) {

                    IntentMsg intentMsg = new IntentMsg();

                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;

                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {

                    Intent intent = new Intent(context, EquipmentAc.class);
                    intent.putExtra("fieldId", fieldId + "");
                    intent.putExtra("equipmentId", equipmentId + "");
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };

    private List<FiledDetailListModel> data = new ArrayList<>();

    /**
     * Puts the field list and the title into the arguments. A null intentMsg leaves no arguments,
     * so the fragment keeps an empty list and a null farmName. The Serializable cast requires
     * intentMsg.filelds to be serializable at runtime.
     */
    public static SuZhouFragment newInstance(IntentMsg intentMsg) {

        SuZhouFragment fragment = new SuZhouFragment();

        if (intentMsg != null) {
            Bundle args = new Bundle();
            args.putSerializable("filelds", (Serializable) intentMsg.filelds);
            args.putString("title", intentMsg.title);
            fragment.setArguments(args);
        }

        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_suzhou;
    }


    @Override
    protected void initView() {

        SystemBarManager.setTopState((Activity) context, title.getStatusView());

        // Attached before the arguments are read below; safe because each listener reads data when
        // tapped, not when attached.
        addListener(rel_root);

        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        Bundle arguments = getArguments();

        if (arguments != null) {
            // A missing "filelds" entry yields null here; a tap then hits the null check and shows
            // a toast instead of searching.
            data = (List<FiledDetailListModel>) arguments.getSerializable("filelds");
            farmName = arguments.getString("title");
        }

        title.setTitleText(CheckIsNull.checkString(farmName));

    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    //递归查询每个节点并给监听
    private int equipmentId = 0;
    /**
     * A boxed Integer, 0 until a matching tagged view is tapped. It goes to preferences and is
     * concatenated into the equipment extra.
     */
    private Integer fieldId = 0;

    /**
     * Recurses through every child. Only non-group leaves receive a listener; the ViewGroups on
     * the way get none.
     */
    private void addListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addListener(group.getChildAt(i));
            }
        } else {
            view.setOnClickListener(v -> {
                String tag = (String) v.getTag();
                // Untagged leaves also get this listener, but it ignores them.
                if (tag!=null){
                    //根据地块编码查询地块下设备信息
                    if (data!=null&&data.size()>0){
                        // Every item whose non-empty code equals the tag is acted on, not just the
                        // first. For example, items with codes "A1", "A1", "C3" and tag "A1" send
                        // two requests and leave the second item's name and id in the fields.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：",tag);
                            AppLog.e("data.get(i).getFieldCode()：",data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())&&TextUtils.equals(data.get(i).getFieldCode(),tag)){
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // Updates the shared static Constants.OnLine from this item's
                                // status text; a null status sets it to false.
                                Constants.OnLine=(data.get(i).getEquipStatus()!=null)&&data.get(i).getEquipStatus().equals("在线");
                                // Completes through showFiledDetail or showError.
                                mPresenter.getSingleFiled(context, fieldId);
                            }
                        }
                    }else {
                        ToastUtils.showString("暂无地块信息");
                    }
                }
            });
        }
    }

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        // Controllers and sensors are only stored here; the video entry alone steers which screen
        // the handler opens.
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean = model.getVideo();

        // The launch is routed through the handler so it runs on the handler's looper, and so
        // onDestroy can still cancel it.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showStartRun(SuccessModel info) {

    }

    @Override
    public void showProgress(String message) {
        showDialog(message);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        // Also dismisses the dialog, so an error does not leave progress showing.
        ToastUtils.showString(msg);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Removes a pending message 2, so no activity starts once the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
