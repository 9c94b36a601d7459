/*
 * Turns taps on the tagged leaf views of its layout into field lookups, then opens a screen for
 * the tapped field. newInstance packs a field list and a title into the arguments, and initView
 * reads them back and attaches a listener to every leaf view under the root. A tap whose tag
 * matches an entry's fieldCode asks the presenter for that field's detail. The presenter answers
 * through showFiledDetail, which stores the response and posts message 2, and the handler then
 * starts either video playback or the equipment screen; fieldId, fieldName and videoBean carry the
 * state between these steps.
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

public class ZhongJinjFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    /**
     * These three are overwritten on every showFiledDetail call, so they describe the latest
     * detail response, whichever tap caused it.
     */
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private SingleBaseModel.VideoBean videoBean;
    /**
     * Message 2 is posted only by showFiledDetail. The launch therefore reads the fieldId and
     * fieldName left by the most recent tap, not values captured when the request was sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The id is written to SpUtils under the key "filedId" before either screen
                    // starts, whichever branch is taken below.
                    SpUtils.put(context, "filedId", fieldId);
                    // A field with a video bean goes to playback. Otherwise the equipment screen
                    // receives the id, equipmentId and name as string extras.
                    if (videoBean != null) {
                        IntentMsg intentMsg = new IntentMsg();
                        intentMsg.videoBean = videoBean;
                        intentMsg.firmId = fieldId;
                        intentMsg.title = fieldName;
                        AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                    } else {
                        Intent equipIntent = new Intent(context, EquipmentAc.class);
                        // Concatenating with "" turns the boxed id into text, so a fieldId of 12
                        // becomes the extra "12".
                        equipIntent.putExtra("fieldId", "" + fieldId);
                        equipIntent.putExtra("equipmentId", "" + equipmentId);
                        equipIntent.putExtra("title", fieldName);
                        startActivity(equipIntent);
                    }
                    break;
            }
        }
    };
    /**
     * Replaced in initView by the "filelds" argument, which is null when the bundle lacks that
     * key; a null or empty list makes every tagged tap show a toast instead of sending a request.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private String farmName;
    private String fieldName;

    public static ZhongJinjFragment newInstance(IntentMsg intentMsg) {
        Bundle args = new Bundle();
        ZhongJinjFragment fragment = new ZhongJinjFragment();
        // With a null intentMsg no arguments are attached, so initView skips its bundle block and
        // keeps the empty list and a null farmName.
        if (intentMsg != null) {
            args.putSerializable("filelds", (Serializable) intentMsg.filelds);
            args.putString("title", intentMsg.title);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned in onCreate, which the fragment lifecycle runs before onCreateView.
        LayoutId = R.layout.frag_zhonjing;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners are attached before the arguments are read below; this works because each
        // listener reads the data field when clicked, not when attached.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key "filelds" must match the one written in newInstance; the cast to a list is
            // unchecked.
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    private int equipmentId = 0;
    private Integer fieldId = 0;

    // Attaches a click listener to every leaf view; the view tag holds the field code
    private void addListener(View rootView) {
        if (rootView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                addListener(((ViewGroup) rootView).getChildAt(i));
            }
        } else {
            rootView.setOnClickListener((View v) -> {
                        String tag = (String) v.getTag();
                        if (tag != null) {
                            if (data != null && data.size() > 0) {
                                // The loop does not stop at the first match, so each entry sharing
                                // the tag sends its own request and the fields keep the values of
                                // the last match.
                                for (int i = 0; i < data.size(); i++) {
                                    AppLog.e("tag是：", tag);
                                    AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                                    if (!TextUtils.isEmpty(data.get(i).getFieldCode()) && TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                        fieldName = data.get(i).getFieldName();
                                        fieldId = data.get(i).getId();
                                        // OnLine is true only when equipStatus is exactly "在线";
                                        // null or any other text sets it to false.
                                        Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线");
                                        mPresenter.getSingleFiled(context, fieldId);
                                    }
                                }
                            } else {
                                ToastUtils.showString("暂无地块信息");
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void showStartRun(SuccessModel successModel) {

    }

    @Override
    public void showFiledDetail(SingleBaseModel singleBaseModel) {
        controllersBeans = singleBaseModel.getControllers();
        sensorsBeans = singleBaseModel.getSensors();
        videoBean = singleBaseModel.getVideo();
        // The launch is posted rather than run here, so it happens on a later pass of the looper
        // belonging to the thread that created the Handler.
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
        // Dismissing here as well closes the progress dialog when a request fails.
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every queued message, so a response that was queued before
        // destruction cannot start an activity afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
