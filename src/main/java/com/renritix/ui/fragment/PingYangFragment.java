/*
 * Shows a layout of tappable areas, each tagged with a field code, and turns a tap into a lookup
 * of that field's details and then a jump to another screen. newInstance packs the field list and
 * a title into the arguments, and initView reads them back, sets the title and gives every leaf
 * view under the root a click listener. A tap finds the list entries whose code equals the view's
 * tag, records their name and id, and asks the presenter for that field. showFiledDetail stores
 * the reply and posts message 2, which opens video playback when there is a video and the
 * equipment screen otherwise.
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

public class PingYangFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    /**
     * Starts empty, but initView replaces it with the argument list, which is null when the
     * arguments hold no "filelds" entry; the click listener guards against both null and empty.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private String farmName, fieldName;
    private int equipmentId = 0;
    private Integer fieldId = 0;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private SingleBaseModel.VideoBean videoBean;
    /**
     * A Handler built with no arguments runs on the looper of the thread that creates the
     * fragment. Posting to it defers navigation to a later message-loop pass instead of doing it
     * inside showFiledDetail. Only what == 2 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The id is saved under "filedId" before either branch, so both target screens
                    // start after the preference is written.
                    SpUtils.put(context,"filedId",fieldId);
                    if (videoBean != null) {
                        //启动视频播放界面
                        IntentMsg intentMsg = new IntentMsg();
                        intentMsg.videoBean = videoBean;
                        intentMsg.firmId = fieldId;
                        intentMsg.title = fieldName;
                        AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                    } else {//启动设备详情界面
                        Intent intent = new Intent(context, EquipmentAc.class);
                        // Ids travel as strings: id 12 becomes "12", and a null id would become
                        // "null". equipmentId is never reassigned, so it is always "0".
                        intent.putExtra("fieldId", fieldId + "");
                        intent.putExtra("equipmentId", equipmentId + "");
                        intent.putExtra("title", fieldName);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * 创建实例，接受传递过来的地块数据
     */
    public static PingYangFragment newInstance(IntentMsg intentMsg) {
        PingYangFragment fragment = new PingYangFragment();
        // With a null intentMsg no arguments are set, so initView keeps the empty list and a null
        // farmName.
        if (intentMsg != null) {
            Bundle args = new Bundle();
            args.putSerializable("filelds", (Serializable) intentMsg.filelds);
            args.putString("title", intentMsg.title);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any layout used here must contain py_root and frag_shishi_data_title, because the
        // binding class requires both views.
        LayoutId = R.layout.frag_pinyang;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //接受地块传递过来的数据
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
     * Walks the view tree depth first and gives listeners only to leaves, never to ViewGroups. For
     * example, a root holding two TextViews and a LinearLayout with one ImageView ends up with
     * three listeners.
     */
    private void addListener(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                addListener(viewGroup.getChildAt(i));
            }
        } else {
            v.setOnClickListener(view -> {
                // Untagged views do nothing when tapped; a tag that is not a String throws
                // ClassCastException in this cast.
                String tag = (String) view.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // The loop does not stop at a match, so every entry whose field code
                        // equals the tag sends its own request, and the last one sets fieldName
                        // and id.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：",tag);
                            AppLog.e("data.get(i).getFieldCode()：",data.get(i).getFieldCode());
                            // Entries with a null or empty field code are skipped;
                            // TextUtils.equals compares by content and accepts null.
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode()) && TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // Writes a shared static flag, not a field of this fragment: true
                                // only when the status is non-null and equals the literal text.
                                Constants.OnLine = (data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线"));
                                // Each request uses the fieldId just assigned; the reply returns
                                // through FiledView callbacks such as showFiledDetail.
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

    /**
     * 展示地块详情信息
     */
    @Override
    public void showFiledDetail(SingleBaseModel singleBaseModel) {
        controllersBeans = singleBaseModel.getControllers();
        sensorsBeans = singleBaseModel.getSensors();
        videoBean = singleBaseModel.getVideo();
        // The handler reads fieldId and fieldName when the message runs, so they reflect the
        // latest tap, not necessarily the one behind this reply.
        handler.sendEmptyMessage(2);
    }

    /**
     * 开启指定的执行器
     */
    @Override
    public void showStartRun(SuccessModel successModel) {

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
        // Drops a pending message 2 so no screen is launched once the fragment is being destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
