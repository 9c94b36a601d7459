/*
 * Shows a farm layout whose leaf views carry field codes as tags, and turns a tap on one into a
 * field-detail request followed by a move to a video or equipment screen. newInstance packs the
 * field list and farm title into the arguments. initView reads them back and attaches a click
 * listener to every leaf view under the root. A click records fieldId and fieldName and calls the
 * presenter. Its answer arrives in showFiledDetail, which stores the parts of the model and posts
 * message 2; the handler then reads those fields to choose and start the next activity.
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

public class ClhhFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    /**
     * Filled by showFiledDetail from the latest detail; only videoBean is read here, to choose
     * between the two screens.
     */
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private SingleBaseModel.VideoBean videoBean;
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the fragment, so navigation runs on that thread after showFiledDetail returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 is the only case handled and is posted only by showFiledDetail; it relies
            // on fieldId and fieldName having been set by the click that caused the request.
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);//将当前的地块id存起来
                // A detail with a video part opens VideoPlayAc with the video, id and name.
                // Without one, EquipmentAc receives the ids as string extras.
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    intent.putExtra("fieldId", "" + fieldId);
                    // Nothing in this class assigns equipmentId, so this extra is always the text
                    // "0".
                    intent.putExtra("equipmentId", "" + equipmentId);
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the layout resource through the inherited LayoutId field.
        LayoutId = R.layout.frag_clhh;
    }

    /**
     * Starts empty and is replaced in initView by the argument list, which can be null if the key
     * is absent; the click listener checks both cases.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();


    /**
     * With a null intentMsg no arguments are set, so data stays an empty list and farmName stays
     * null, shown through CheckIsNull.checkString.
     */
    public static ClhhFragment newInstance(IntentMsg intentMsg) {
        ClhhFragment fragment = new ClhhFragment();
        if (intentMsg != null) {
            Bundle args = new Bundle();
            args.putSerializable("filelds", (Serializable) intentMsg.filelds);
            args.putString("title", intentMsg.title);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        addListener(rel_root);
        // Back finishes the whole host activity rather than only removing this fragment.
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


    //给布局中的每个子控件添加点击监听，按tag匹配地块编码
    private void addListener(View view) {
        // Recurses through ViewGroups and attaches listeners only to leaf views, so a container
        // itself never reacts to taps.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addListener(group.getChildAt(i));
            }
        } else {
            view.setOnClickListener(v -> {
                // Taps on views with a null tag are ignored, and a tag that is not a String would
                // throw ClassCastException here.
                String tag = (String) v.getTag();
                if (null != tag) {
                    if (null != data && data.size() > 0) {
                        // The loop does not stop at the first match. With codes ["A1","B2","A1"]
                        // and tag "A1", two detail requests are sent, and fieldId and fieldName
                        // end up from index 2.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())) {
                                if (TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                    fieldName = data.get(i).getFieldName();//地块名
                                    fieldId = data.get(i).getId();
                                    // Sets the shared Constants.OnLine flag to true only when the
                                    // status equals the literal text exactly; a null status gives
                                    // false.
                                    Constants.OnLine = (data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线"));
                                    mPresenter.getSingleFiled(context, fieldId);
                                }
                            }
                        }
                    } else {
                        // A null or empty field list shows a notice instead of requesting
                        // anything.
                        ToastUtils.showString("暂无地块信息");
                    }
                }
            });
        }
    }

    private String farmName;
    private String fieldName;
    private int equipmentId = 0;
    /**
     * Boxed Integer passed to getSingleFiled and stored in SpUtils; it is 0 until a tagged view
     * matches a field.
     */
    private Integer fieldId = 0;

    @Override
    public void showStartRun(SuccessModel model) {
    }

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean = model.getVideo();
        // Posting rather than navigating directly lets the presenter callback return before the
        // activity launch starts.
        handler.sendEmptyMessage(2);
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
        // Errors show the message and also close any progress dialog opened by showProgress.
        ToastUtils.showString(message);
        dismissDialog();
    }

    /**
     * 移除未处理的消息
     */
    @Override
    public void onDestroy() {
        // Dropping a pending message 2 keeps a detail that arrived just before destruction from
        // launching an activity out of a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
