/*
 * Opens the equipment or video screen for a field tapped on a fixed layout. newInstance stores the
 * field list and title as arguments. initView reads them back and attaches a click handler to
 * every leaf view under rel_root. A tap whose tag equals a field's code requests that field's
 * detail from the presenter. showFiledDetail stores the reply and posts message 2, and the handler
 * acts on it by launching a screen.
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

public class WenDaoYuanFragment  extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    private String  farmName,fieldName;
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    /**
     * Each matching tap rewrites this and the handler reads it afterwards, so the most recent
     * match's id is the one passed on.
     */
    private Integer fieldId = 0;
    private List<SingleBaseModel .ControllersBean> controllersBeans;
    private List<SingleBaseModel .SensorsBean> sensorsBeans;
    private SingleBaseModel .VideoBean    videoBean ;
    /**
     * Because it uses the no-argument constructor, it runs on the looper of the thread that builds
     * the fragment. It ignores any message whose what is not 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);
                // A video in the latest detail reply sends the user to video playback; without
                // one, the equipment screen opens.
                if (videoBean != null) {
                    IntentMsg  intentMsg=new IntentMsg();
                    intentMsg.videoBean=videoBean;
                    intentMsg.firmId=fieldId;
                    intentMsg.title=fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    // Adding an empty string converts the Integer: an id of 7 becomes "7", and a
                    // null id becomes "null".
                    intent.putExtra("fieldId", fieldId+"");
                    intent.putExtra("equipmentId", equipmentId+"");
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * A null intentMsg sets no arguments, so initView keeps an empty field list and the title goes
     * through CheckIsNull with null.
     */
    public static WenDaoYuanFragment newInstance(IntentMsg intentMsg) {
        WenDaoYuanFragment fragment = new WenDaoYuanFragment();
        if (intentMsg != null) {
            Bundle bundle = new Bundle();
            // A null field list is stored as is. initView then assigns null to data, and every
            // tagged tap only shows the toast.
            bundle.putSerializable("filelds", (Serializable) intentMsg.filelds);
            bundle.putString("title", intentMsg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_wendaoyuan;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState(((Activity) context), title.getStatusView());
        // Attaching before data is reassigned below is fine, because each handler reads the data
        // field at click time rather than at attach time.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing from the bundle, data becomes null.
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
                        // Matching continues past the first hit. Fields sharing one code each send
                        // a request, and the name and id of the last one are kept.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：",tag);
                            AppLog.e("data.get(i).getFieldCode()：",data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())&& TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // Constants.OnLine is static and shared. Only a status equal to
                                // the fixed string makes it true; a null status makes it false.
                                Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线");
                                // The result arrives later through showFiledDetail, or through
                                // showError if the request fails.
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
        // The launch is posted rather than run here, so it happens only after this callback
        // returns.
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
        // Pending messages are removed first, so a queued message 2 cannot open a screen once the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
