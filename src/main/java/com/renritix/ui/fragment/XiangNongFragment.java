/*
 * Opens the equipment or video screen for a field tapped on a fixed layout. The arguments from
 * newInstance carry the field list and title. initView reads them and puts a click handler on each
 * leaf view under rel_root. When a tapped tag equals a field's code, the presenter is asked for
 * that field's detail. showFiledDetail saves the reply and posts message 2, and the handler reacts
 * by starting a screen.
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

public class XiangNongFragment  extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    private String  farmName,fieldName;
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    /**
     * Every matching tap overwrites this value and the handler reads it later, so the id sent is
     * always that of the newest match.
     */
    private Integer fieldId = 0;
    private List<SingleBaseModel .ControllersBean> controllersBeans;
    private List<SingleBaseModel .SensorsBean> sensorsBeans;
    private SingleBaseModel .VideoBean    videoBean ;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that constructs
     * the fragment. Any message with what other than 2 is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);
                // When the last detail reply carries a video, video playback opens; when the video
                // is null, the equipment screen opens instead.
                if (videoBean != null) {
                    IntentMsg  intentMsg=new IntentMsg();
                    intentMsg.videoBean=videoBean;
                    intentMsg.firmId=fieldId;
                    intentMsg.title=fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    // Appending an empty string makes the Integer text: 30 is sent as "30", and a
                    // null id as "null".
                    intent.putExtra("fieldId", fieldId+"");
                    intent.putExtra("equipmentId", equipmentId+"");
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * A null intentMsg means no arguments. initView then keeps an empty field list, and the title
     * goes through CheckIsNull with null.
     */
    public static XiangNongFragment newInstance(IntentMsg intentMsg) {
        XiangNongFragment fragment = new XiangNongFragment();
        if (intentMsg != null) {
            Bundle bundle = new Bundle();
            // A null field list is kept as null. initView then sets data to null, so tagged taps
            // only show the toast.
            bundle.putSerializable("filelds", (Serializable) intentMsg.filelds);
            bundle.putString("title", intentMsg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_xiangnong;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState(((Activity) context), title.getStatusView());
        // Handlers go on before data is set below. That is fine, since each handler looks up the
        // data field when tapped, not when attached.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle lacking this key sets data to null.
            data = ((List<FiledDetailListModel>) bundle.getSerializable("filelds"));
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
    }


    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }
    // Every leaf view gets a click handler; its tag is matched against the field codes.
    private void addListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addListener(group.getChildAt(i));
            }
        } else {
            view.setOnClickListener(v -> {
                String tag = (String) v.getTag();
                if (tag != null) {
                    if (data!=null&&data.size()>0) {
                        // The loop keeps going after a match. Duplicate codes each send a request,
                        // and the last field's name and id win.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：",tag);
                            AppLog.e("data.get(i).getFieldCode()：",data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())&& TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // Constants.OnLine is static state shared across classes. It is
                                // true only for a status equal to the fixed string, and false for
                                // null.
                                Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线");
                                // The reply returns via showFiledDetail on success or showError on
                                // failure.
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
    public void showStartRun(SuccessModel model) {
    }

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean = model.getVideo();
        // Posting puts the launch off until this callback has finished.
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
        // All pending messages are dropped first, so a queued message 2 cannot launch a screen
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
