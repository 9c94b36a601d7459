/*
 * Lets the user pick a field by tapping a tagged view in this farm layout, then opens that field's
 * video or equipment page. newInstance packs the field list and farm title into the arguments.
 * initView reads them back, sets the screen title and gives every leaf view under the root a click
 * listener. A tap whose String tag equals an entry's field code records that entry's name and id,
 * sets Constants.OnLine from its status and asks FiledDetailPresenter for the single-field detail.
 * The reply reaches showFiledDetail, which keeps it and posts message 2 to the handler, where the
 * next page is chosen.
 */
package com.renritix.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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

public class RiXinFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    /**
     * Taken from the tapped entry and passed on as the next page's title. farmName instead holds
     * the argument title shown on this screen.
     */
    private String fieldName;
    private String farmName;

    @BindView(R.id.py_root)
    RelativeLayout rel_root;

    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    /**
     * Starts empty, but initView overwrites it with the argument list. If the arguments hold no
     * list it becomes null, and clicks treat null and empty alike.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    //单个场域信息
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    /**
     * Stays 0 until a tap matches a field, then holds that entry's id for both the detail request
     * and the handler.
     */
    private Integer fieldId = 0;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    /**
     * Filled by showFiledDetail. When it is non-null, the handler opens the video page.
     */
    private SingleBaseModel.VideoBean videoBean;


    //场域详情返回后，有视频则进入视频页，否则进入设备页
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 2) {
                SpUtils.put(context, "filedId", fieldId);
                // A field with a video goes to VideoPlayAc. Otherwise EquipmentAc gets its ids as
                // strings, and equipmentId is never reassigned here, so "0" is always sent.
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    intent.putExtra("fieldId", "" + fieldId);
                    intent.putExtra("equipmentId", "" + equipmentId);
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * If intentMsg is null, no arguments are set, so initView keeps the empty list and the title
     * falls back to CheckIsNull's result.
     */
    public static RiXinFragment newInstance(IntentMsg intentMsg) {
        RiXinFragment fragment = new RiXinFragment();
        if (null != intentMsg) {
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
        LayoutId = R.layout.frag_rixin;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // The listeners read data only at click time, so attaching them before data is assigned
        // below still lets them see the argument list.
        addListener(rel_root);
        //设置返回键的点击事件
        title.setBackClickListener(view ->
                getActivity().finish());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the arguments hold no list, this sets data to null, and every tagged tap then
            // shows the no-plot toast.
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();

    }

    private void addListener(View v) {
        // Recurses through nested groups. Only non-group views get a listener, so clicks on a
        // group itself are not handled here.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                addListener(group.getChildAt(i));
            }
        } else {
            v.setOnClickListener(view -> {
                // Tags are cast to String, so a non-String tag throws ClassCastException. Untagged
                // views ignore taps.
                String tag = (String) view.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // The loop does not stop at a match. Each entry with this code starts its
                        // own request, and the last match's name and id remain.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())
                                    && TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                fieldName = data.get(i).getFieldName();
                                fieldId = data.get(i).getId();
                                // True only for that exact status string. A null status gives
                                // false.
                                Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线");
                                // The answer comes back through showFiledDetail, or through
                                // showError on failure.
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
     * 查询单个场域状态信息
     */
    @Override
    public void showFiledDetail(SingleBaseModel singleBaseModel) {
        controllersBeans = singleBaseModel.getControllers();
        sensorsBeans = singleBaseModel.getSensors();
        videoBean = singleBaseModel.getVideo();
        // Navigation is posted rather than done here, so it runs later from the handler's queue,
        // and onDestroy can still drop it.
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
        // Drops a pending message 2 so that no page is launched after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showStartRun(SuccessModel successModel) {
    }

}
