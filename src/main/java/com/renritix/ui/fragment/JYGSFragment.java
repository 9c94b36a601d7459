/*
 * Shows a plot map whose leaf views carry field codes in their tags, and opens the tapped field's
 * video or equipment screen. newInstance passes the field list and farm name as fragment
 * arguments; initView puts a click listener on every leaf under the root and sets the title. A tap
 * whose tag matches a field code stores that field's name and id, sets the global online flag and
 * asks the presenter for the field's detail. showFiledDetail keeps the reply and posts message 2,
 * and the handler then opens VideoPlayAc when the reply has video, otherwise EquipmentAc.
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
 * <p>(地块系统 近远感展示)
 */
public class JYGSFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    /**
     * Remains an empty list when the fragment has no arguments; a null or empty list makes every
     * tagged tap show a toast instead of sending a request.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private String farmName;
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    private int equipmentId = 0;
    private List<SingleBaseModel.ControllersBean> controllersBeans;//设备控制系统
    private List<SingleBaseModel.SensorsBean> sensorsBeans;//传感器系统
    private SingleBaseModel.VideoBean videoBean;//视频映射
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. It acts only on what == 2, which showFiledDetail posts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);
                // A reply with a video mapping opens VideoPlayAc; any other reply opens
                // EquipmentAc, with the ids passed as strings.
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    intent.putExtra("fieldId", "" + fieldId);
                    // equipmentId is never reassigned in this class, so the equipment id sent is
                    // always "0".
                    intent.putExtra("equipmentId", "" + equipmentId);
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * Last matched field's id and name, written by the tap listener and read when the handler
     * opens the next screen; a second tap before the first reply arrives changes what that reply
     * opens with.
     */
    private Integer fieldId = 0;
    private String fieldName;

    /**
     * A null msg leaves the fragment without arguments; msg.filelds is cast to Serializable, so it
     * must be a serializable list.
     */
    public static JYGSFragment newInstance(IntentMsg msg) {
        JYGSFragment fragment = new JYGSFragment();
        if (msg != null) {
            Bundle args = new Bundle();
            args.putSerializable("filelds", (Serializable) msg.filelds);
            args.putString("title", msg.title);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle runs onCreate before onCreateView, so LayoutId already holds this
        // layout when the view is created.
        LayoutId = R.layout.frag_jygs;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners go on before data is read from the arguments below; this works because each
        // listener reads data only when it is tapped.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * 递归 给rootview下的所有控件添加点击事件，相当于给rootview下的所有控件设置 onclick="methodName"
     **/
    private void addListener(View view) {
        // ViewGroups get no listener of their own, only leaf views do, so a tag on a container has
        // no effect.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addListener(group.getChildAt(i));
            }
        } else {
            view.setOnClickListener(v -> {
                // Tags must be Strings or null; a leaf with no tag ignores taps.
                String tag = (String) v.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // The loop does not stop at a match: every entry whose field code equals
                        // the tag sends its own detail request, and the last match wins fieldName
                        // and fieldId.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())) {
                                if (TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                    fieldName = data.get(i).getFieldName();
                                    fieldId = data.get(i).getId();
                                    // The global online flag is true only when equipStatus is
                                    // non-null and equals the literal compared here; otherwise it
                                    // is set to false.
                                    Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线") ? true : false;
                                    mPresenter.getSingleFiled(context, fieldId);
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

    @Override
    public void showStartRun(SuccessModel model) {

    }

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        // controllersBeans and sensorsBeans are kept here; only videoBean decides which screen the
        // handler opens.
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean = model.getVideo();
        // Opening the screen goes through the handler, so onDestroy can drop a launch that is
        // still queued.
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
        // Errors also dismiss the progress dialog, as hideProgress does.
        ToastUtils.showString(msg);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Drops a queued message 2 so no screen is opened after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
