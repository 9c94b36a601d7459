/*
 * Shows a layout of land plots and turns a click on a tagged view into a detail request for the
 * matching plot, then into opening a screen. newInstance packs the plot list and title into
 * arguments. initView reads them back, sets the title and wires every leaf view under the root
 * layout. A click matches the view's String tag against each plot's field code, records that
 * plot's name, id and online flag, and asks the presenter for details. showFiledDetail keeps the
 * reply and posts message 2; the handler then saves the id and opens the video player when there
 * is a video, or the equipment screen when there is not.
 */
package com.renritix.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class YiSiTianFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {

    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    private String farmName, fieldName;

    /**
     * Arguments are set only for a non-null intentMsg; with null, the fragment keeps its empty
     * list and a null title. The list is stored by Java serialization, so its runtime type must be
     * Serializable.
     */
    public static YiSiTianFragment newInstance(IntentMsg intentMsg) {
        YiSiTianFragment fragment = new YiSiTianFragment();
        if (intentMsg != null) {
            Bundle args = new Bundle();
            args.putSerializable("filelds", (Serializable) intentMsg.filelds);
            args.putString("title", intentMsg.title);
            fragment.setArguments(args);
        }

        return fragment;
    }


    /**
     * Reads fieldId, fieldName and videoBean at handling time, so they reflect the latest click
     * and reply rather than the moment of posting.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 2 is acted on, and it is the one code showFiledDetail sends.
            if (msg.what == 2) {
                // The plot id is saved under "filedId" before the branch, so it is stored
                // whichever screen opens.
                SpUtils.put(context,"filedId",fieldId);
                // A reply with a video goes to the player; a reply without one goes to the
                // equipment screen.
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId=fieldId;
                    intentMsg.title=fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                }else{
                    Intent intent=new Intent(context,EquipmentAc.class);
                    // The Integer id is sent as text, e.g. 15 becomes "15"; a null id from the
                    // plot list would become "null".
                    intent.putExtra("fieldId",""+fieldId);
                    // equipmentId is never reassigned here, so this extra is always "0".
                    intent.putExtra("equipmentId",""+equipmentId);
                    intent.putExtra("title",fieldName);
                    startActivity(intent);
                }

            }
        }
    };
    /**
     * Starts empty, so clicks are handled even with no arguments; initView can replace it with
     * null if the arguments lack the list, which the click handler checks.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    /**
     * Id of the last plot whose code matched a click; stays 0 until the first match.
     */
    private Integer fieldId = 0;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    /**
     * Taken from the latest reply; whether it is null decides which screen opens.
     */
    private SingleBaseModel.VideoBean videoBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which the fragment lifecycle runs before onCreateView.
        LayoutId = R.layout.frag_yisitian;
    }

    @Override
    protected void initView() {

        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Wiring listeners before reading the arguments below is harmless because a click reads
        // data only when it happens.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Depth-first walk: containers get no listener, only their non-container descendants do, so a
     * tag on a ViewGroup never triggers anything.
     */
    private void addListener(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0, count = ((ViewGroup) view).getChildCount(); i < count; i++) {
                addListener(((ViewGroup) view).getChildAt(i));
            }
        } else {
            view.setOnClickListener(v -> {
                // Tags must be Strings or absent; an untagged view ignores the click.
                String tag = (String) v.getTag();
                if (tag != null) {
                    // A null or empty plot list shows a toast instead of matching.
                    if (data != null && data.size() > 0) {
                        // The loop has no break: plots sharing a code each start a request, and
                        // fieldName and fieldId end with the later one.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            // Plots with an empty code are skipped, so they never match.
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())) {
                                if (TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                    fieldName = data.get(i).getFieldName();
                                    fieldId = data.get(i).getId();
                                    // Sets the app-wide Constants.OnLine flag, true only when the
                                    // status is non-null and equals a fixed status text; other
                                    // screens see the last clicked plot's state.
                                    Constants.OnLine=data.get(i).getEquipStatus()!=null&&data.get(i).getEquipStatus().equals("在线");
                                    // The presenter's reply to this request comes back through
                                    // showFiledDetail.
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
    public void showFiledDetail(SingleBaseModel singleBaseModel) {
        // Each reply overwrites the stored lists and video; a null reply would throw here.
        controllersBeans = singleBaseModel.getControllers();
        sensorsBeans = singleBaseModel.getSensors();
        videoBean = singleBaseModel.getVideo();
        // The screen opens from the handler's queue after this callback returns.
        handler.sendEmptyMessage(2);
    }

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
        // An error also closes any progress dialog, ending the loading state.
        ToastUtils.showString(msg);
        dismissDialog();
    }
    @Override
    public void onDestroy() {
        // Drops a still-queued message 2 so no screen opens after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
