/*
 * Shows a farm screen whose clickable parts are the leaf views under rel_root, each tagged with a
 * field code, and turns a click into a request for that field's detail. initView reads the field
 * list and farm name from the arguments built by newInstance, then wires the listeners. The
 * presenter answers through showFiledDetail, which stores the controllers, sensors and video and
 * posts message 2. The handler then saves the field id and opens the video page when a video
 * exists, otherwise the equipment page. onDestroy drops any queued message so no page opens after
 * the fragment is gone.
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

public class DaRuiFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    @BindView(R.id.py_root)
    RelativeLayout rel_root;

    /**
     * Packs the field list and title into the fragment's arguments, which Android keeps when it
     * recreates the fragment. With a null intentMsg no arguments are set, so initView keeps its
     * defaults of an empty list and a null title. The cast needs filelds to be Serializable, and
     * both keys must match the ones read in initView.
     */
    public static DaRuiFragment newInstance(IntentMsg intentMsg) {
        DaRuiFragment fragment = new DaRuiFragment();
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
        // LayoutId is set in onCreate, which Android calls before onCreateView, so it is in place
        // before any view is built.
        LayoutId = R.layout.frag_darui;
    }

    private List<SingleBaseModel.ControllersBean> controllersBeans;//控制器
    private List<FiledDetailListModel> data = new ArrayList<>();//列表数据
    private List<SingleBaseModel.SensorsBean> sensorsBeans;//传感器

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners are attached before data is read from the arguments. This order is fine
        // because data is only looked up when a click happens.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle lacks this key, data becomes null, and the click handler treats that
            // like an empty list by showing a toast.
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName = bundle.getString("title");
        }

        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    private String farmName;
    private String fieldName;

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    /**
     * Walks the view tree depth first. A ViewGroup is only descended into and never gets a
     * listener itself, so only non-group views become clickable here.
     */
    private void addListener(View view) {
        //获取该布局下的所有控件
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addListener(group.getChildAt(i));
            }
        } else {
            //添加监听
            view.setOnClickListener(v -> {
                // Views without a tag are ignored. A tag is read as a String field code and
                // compared with the field code of each entry.
                String tag = (String) v.getTag();
//                    tag  是 code 标记，用来区分列表点击的农田
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // The loop does not stop at the first match. Every entry with an equal
                        // code sends its own request, and fieldName and fieldId keep the values of
                        // the last match.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            // Entries with an empty code are skipped, so an empty tag can never
                            // match.
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())) {
                                if (TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                    fieldName = data.get(i).getFieldName();
                                    fieldId = data.get(i).getId();
                                    // Constants.OnLine is a shared global flag. It is true only
                                    // when the status equals "在线" exactly, and a null status
                                    // counts as offline.
                                    Constants.OnLine = data.get(i).getEquipStatus()!=null && data.get(i).getEquipStatus().equals("在线");
                                    // fieldId and fieldName must be set before this call, because
                                    // the handler reads them when the reply arrives later through
                                    // showFiledDetail or showError.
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

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the fragment.
     * Only message 2 does anything here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // The selected id is written to preferences under "filedId" before either page
                // starts.
                SpUtils.put(context, "filedId", fieldId);
                  /*
                    判断是否有视频，没有就进入设备页面，有就进入视频页面
                     */
                if (videoBean != null) {
                    //有视频。进入视频页面
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title= fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    //没有视频，进入设备页面
                    Intent intent = new Intent(context, EquipmentAc.class);
                    // The id is sent as a string: fieldId 15 gives "15", and before any selection
                    // it is "0".
                    intent.putExtra("fieldId", "" + fieldId);
                    // equipmentId is never reassigned in this class, so it is always sent as "0".
                    intent.putExtra("equipmentId", "" + equipmentId);
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };
    private int equipmentId = 0;//设备id默认是0
    /**
     * This boxed Integer starts at 0 and holds the id of the most recent matching click.
     */
    private Integer fieldId = 0;//地块id
    /**
     * Null when the last detail had no video, which sends the handler to the equipment page.
     */
    private SingleBaseModel.VideoBean videoBean;//视频

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean = model.getVideo();
        // Navigation is posted here rather than done directly, so it runs from the handler queue
        // after this callback returns, where onDestroy can still cancel it.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showStartRun(SuccessModel model) {

    }

    @Override
    public void showProgress(final String msg) {
        showDialog(msg);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        // Shows the message and closes any progress dialog, leaving the stored selection
        // unchanged.
        ToastUtils.showString(msg);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending message and callback before teardown, so a late reply
        // cannot open a page from a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
