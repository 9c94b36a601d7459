/*
 * Shows a layout whose leaf views carry String tags and matches a tapped tag against the field
 * codes in the list passed as arguments. A match records the field's name and id, sets the static
 * Constants.OnLine flag from its equipment status and asks the presenter for that field's detail.
 * When the detail arrives, showFiledDetail stores it and sends message 2. The handler then saves
 * the id under "filedId" and launches VideoPlayAc if the field has a video, or EquipmentAc if it
 * does not.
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

public class FanXinFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {

    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    private String farmName;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private SingleBaseModel.VideoBean videoBean;
    /**
     * Only message 2 is handled, and only showFiledDetail sends it. The id is saved first because
     * EquipmentFragment2 polls with the id stored under "filedId".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {

                SpUtils.put(context,"filedId",fieldId);
                if (videoBean!=null){
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean=videoBean;
                    intentMsg.firmId=fieldId;
                    intentMsg.title=fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                }else{
                    Intent intent=new Intent(context,EquipmentAc.class);
                    intent.putExtra("fieldId",""+fieldId);
                    intent.putExtra("equipmentId",""+equipmentId);
                    intent.putExtra("title",fieldName);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * Stays an empty list when no arguments were given and becomes null when the arguments hold no
     * "filelds"; the click handler checks both cases.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private String fieldName;
    private int equipmentId=0;
    private Integer fieldId=0;

    /**
     * With a null IntentMsg no arguments are set, so the title becomes
     * CheckIsNull.checkString(null) and every tagged tap shows the no-field toast.
     */
    public static FanXinFragment newInstance(IntentMsg intentMsg) {

        FanXinFragment fragment = new FanXinFragment();

        if (intentMsg != null) {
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
        LayoutId = R.layout.frag_fanxin;
    }

    @Override
    protected void initView() {
        //设置状态栏透明
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners are attached before data is read from the arguments, which works because they
        // read data only when a view is tapped.
        addListener(rel_root);

        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        //获取地福的数据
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
     * Walks the view tree depth first and gives a listener only to views that are not groups, so
     * taps on a group's own area do nothing. Leaves without a tag ignore taps.
     */
    private void addListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                addListener(parent.getChildAt(i));
            }
        } else {
            view.setOnClickListener(v -> {
                String tag = (String) v.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // The loop does not stop at the first match, so two entries with the same
                        // code each send a request, and the later entry's name and id remain.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：",tag);
                            AppLog.e("data.get(i).getFieldCode()：",data.get(i).getFieldCode());
                                if (!TextUtils.isEmpty(data.get(i).getFieldCode()) && TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                    fieldName = data.get(i).getFieldName();
                                    fieldId = data.get(i).getId();
                                    //是否在线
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
    public void showProgress(String message) {
        showDialog(message);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showString(message);
        dismissDialog();
    }

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean=model.getVideo();
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showStartRun(SuccessModel model) {

    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before the base teardown, so a detail message already
        // queued cannot launch another screen after this fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
