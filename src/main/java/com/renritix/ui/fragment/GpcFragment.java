/*
 * Turns a layout into a clickable field map. Each non-container view under the root works as a
 * button, and its string tag is compared with the field codes in the argument list. On a match,
 * the fragment stores that field's name, id and online flag and asks the presenter for the field's
 * detail. The detail comes back through showFiledDetail, which keeps the sensors, controllers and
 * video and posts message 2 to the handler. The handler then saves the field id and opens either
 * the video screen or the equipment screen. newInstance supplies the arguments, putting the list
 * under "filelds" and the farm name under "title".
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

public class GpcFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    /**
     * Moves navigation out of showFiledDetail and onto the handler's message queue; any message
     * whose what is not 2 is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);
                // If the field has a video, it opens in the video screen. Otherwise the equipment
                // screen gets the id, equipmentId and field name as strings.
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    intent.putExtra("fieldId", fieldId + "");
                    // equipmentId is never reassigned in this class, so this extra is always the
                    // string "0".
                    intent.putExtra("equipmentId", equipmentId + "");
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * Starts empty, so a click finds no entries until initView replaces this list with the one
     * from the arguments; that list may be null.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();

    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private SingleBaseModel.VideoBean videoBean;
    private String farmName;
    private String fieldName;
    private int equipmentId = 0;
    private Integer fieldId = 0;


    /**
     * A null intentMsg leaves the fragment without arguments, so data stays empty and every tagged
     * click shows the no-field toast.
     */
    public static GpcFragment newInstance(IntentMsg intentMsg) {
        GpcFragment fragment = new GpcFragment();
        if (intentMsg != null) {
            Bundle bundle = new Bundle();
            // This cast throws ClassCastException unless the field list implements Serializable.
            bundle.putSerializable("filelds", (Serializable) intentMsg.filelds);
            bundle.putString("title", intentMsg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_gpc;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState(((Activity) context), title.getStatusView());
        // Listeners are attached before the arguments are read. This works because each click
        // reads the data field when it fires, not when the listener is attached.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            //noinspection unchecked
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
     * Walks the view tree depth-first. Container views get no listener of their own; every view
     * that is not a container gets one.
     */
    private void addListener(View relRoot) {
        if (relRoot instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) relRoot;
            for (int i = 0; i < vg.getChildCount(); i++) {
                addListener(vg.getChildAt(i));
            }
        } else {
            relRoot.setOnClickListener(view -> {

                // Tags are expected to be strings, and a view without a tag ignores clicks.
                String tag = (String) view.getTag();

                if (tag != null) {
                    if (data != null && data.size() > 0) {

                        // The loop does not stop at the first match, so if two entries share a
                        // code, each one sends a request and the last entry's name and id remain.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode()) && TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // Online is true only when the status equals that exact literal; a
                                // null status counts as offline.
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
    public void showFiledDetail(SingleBaseModel model) {
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean = model.getVideo();
        // Navigation runs after this method returns, once the handler processes message 2.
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
    public void showError(String message) {
        ToastUtils.showString(message);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Removes any pending message 2 so that no screen is launched after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
