/*
 * Treats every leaf view under the root layout as a button for one field: a view's String tag is
 * matched against the field codes in the list passed through newInstance. A match sets fieldId and
 * fieldName, sets Constants.OnLine and asks the presenter for that field's details. When
 * showFiledDetail answers, it sends message 2, and the handler stores fieldId and opens the video
 * player if the field has a video, otherwise the equipment screen.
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

public class DHJGFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {

    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    @BindView(R.id.py_root)
    RelativeLayout rel_root;

    private List<FiledDetailListModel> data = new ArrayList<>();//地块列表
    private String farmName;//头部显示名称

    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private SingleBaseModel.VideoBean videoBean;

    /**
     * Arguments are set only when intentMsg is non-null; otherwise initView keeps the empty field
     * list and a null title.
     */
    public static DHJGFragment newInstance(IntentMsg intentMsg) {
        Bundle args = new Bundle();
        DHJGFragment fragment = new DHJGFragment();
        if (intentMsg != null) {
            args.putSerializable("filelds", (Serializable) intentMsg.filelds);//地块列表

            args.putString("title", intentMsg.title);//头部显示名称

            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_dhjg;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners are attached once, when the view is set up, starting from the root layout.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        Bundle args = getArguments();
        if (args != null) {
            data = (List<FiledDetailListModel>) args.getSerializable("filelds");//地块列表
            farmName = args.getString("title");
        }

        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    /**
     * Recurses through ViewGroups and gives listeners only to leaf views, never to the groups.
     * Clicks on views with a null tag do nothing, and the tag is cast to String.
     */
    private void addListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                addListener(viewGroup.getChildAt(i));
            }
        } else {
            view.setOnClickListener((v) -> {


                String tag = (String) v.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // The loop does not stop at the first match. Duplicate field codes send
                        // one request each, and fieldName and fieldId keep the last match.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())) {
                                if (TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                    fieldName = data.get(i).getFieldName();
                                    fieldId = data.get(i).getId();
                                    // OnLine is true only when the status is exactly "在线"; a null
                                    // status gives false.
                                    Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线");

                                    mPresenter.getSingleFiled(context, fieldId);//请求单个地块数据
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

    private int equipmentId = 0;
    /**
     * Starts at 0 and changes only when a tapped view's tag matches a field code.
     */
    private Integer fieldId = 0;
    private String fieldName;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 first saves fieldId under "filedId", then picks the screen based on
            // whether a video came with the field details.
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);
                if (videoBean != null) {//有video跳到视频
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    //跳转到设备页面
                    Intent intent = new Intent(context, EquipmentAc.class);
                    // Ids are passed as text; for example, fieldId 7 becomes "7".
                    intent.putExtra("fieldId", fieldId + "");
                    intent.putExtra("equipmentId", equipmentId + "");
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void showStartRun(SuccessModel result) {

    }

    @Override
    public void showFiledDetail(SingleBaseModel result) {
        // Stores the controllers, sensors and video, then leaves the navigation to the handler
        // through message 2.
        controllersBeans = result.getControllers();
        sensorsBeans = result.getSensors();

        videoBean = result.getVideo();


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
    public void showError(String msg) {
        ToastUtils.showString(msg);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before destruction, so a queued message 2 cannot open a
        // screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
