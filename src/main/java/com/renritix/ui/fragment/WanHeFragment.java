/*
 * Opens the equipment or video screen for a field tapped on a fixed layout. initView reads the
 * field list and title that newInstance packed into the arguments, and it gives every leaf view
 * under rel_root a click handler. A tap whose tag equals a field's code asks the presenter for
 * that field's detail. showFiledDetail keeps the reply and posts message 2, which the handler
 * turns into a screen launch.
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

public class WanHeFragment  extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    private String  farmName,fieldName;
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    /**
     * Each matching tap overwrites this and the handler reads it later, so the id that gets sent
     * belongs to the latest match.
     */
    private Integer fieldId = 0;
    private List<SingleBaseModel .ControllersBean> controllersBeans;
    private List<SingleBaseModel .SensorsBean> sensorsBeans;
    private SingleBaseModel .VideoBean    videoBean ;
    /**
     * The no-argument constructor ties this handler to the looper of the thread that creates the
     * fragment. Messages other than what 2 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);
                // If the last detail reply has a video, video playback opens; if the video is
                // null, the equipment screen opens.
                if (videoBean != null) {
                    IntentMsg  intentMsg=new IntentMsg();
                    intentMsg.videoBean=videoBean;
                    intentMsg.firmId=fieldId;
                    intentMsg.title=fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    // Concatenation turns the Integer into text: 12 is sent as "12", and a null id
                    // as "null".
                    intent.putExtra("fieldId", fieldId+"");
                    intent.putExtra("equipmentId", equipmentId+"");
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * With a null intentMsg no arguments are set, so initView keeps the empty field list and the
     * title goes through CheckIsNull with null.
     */
    public static WanHeFragment newInstance(IntentMsg intentMsg) {
        WanHeFragment fragment = new WanHeFragment();
        if (intentMsg != null) {
            Bundle bundle = new Bundle();
            // A null field list passes through unchanged. initView then sets data to null, so
            // tagged taps show the toast and send no request.
            bundle.putSerializable("filelds", (Serializable) intentMsg.filelds);
            bundle.putString("title", intentMsg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_wanhe;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState(((Activity) context), title.getStatusView());
        // Handlers are attached before data is replaced below. This works because each handler
        // reads the data field when clicked, not when attached.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle has no such key, data is left null.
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
                        // The loop does not stop at a match. If two fields share a code, each one
                        // sends a request, and the last one's name and id remain.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：",tag);
                            AppLog.e("data.get(i).getFieldCode()：",data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())&& TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // Constants.OnLine is shared static state. It is true only when
                                // the status equals the fixed string, and false when the status is
                                // null.
                                Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线");
                                // The reply comes back through showFiledDetail on success or
                                // showError on failure.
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
        // Posting defers the launch until after this callback has returned.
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
        // Clearing pending messages first stops a queued message 2 from starting a screen after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
