/*
 * Lets the user tap tagged tiles in a layout to open a screen for the matching field. The field
 * list and farm title come from the arguments that newInstance sets, and initView reads them.
 * Tapping a leaf view matches its String tag against each entry's field code, records that entry's
 * name and id, sets the global online flag and asks the presenter for the field's detail. The
 * presenter answers through showFiledDetail, which stores the result and posts message 2. The
 * handler then opens the video screen if a video exists, or the equipment screen otherwise.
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

public class KunMingFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    /**
     * Chooses the next screen: non-null opens VideoPlayAc, and null opens EquipmentAc.
     */
    private SingleBaseModel.VideoBean videoBean;
    private String farmName,fieldName;
    // 收到地块详情后：有视频则打开视频页，否则打开设备页
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only showFiledDetail sends this message; other codes are ignored.
            if (msg.what == 2) {
                // Saves the tapped field's id under the key "filedId" before either screen is
                // launched.
                SpUtils.put(context, "filedId", fieldId);
                if (videoBean != null) {
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    // String concatenation turns the Integer into text, so an id of 7 is sent as
                    // "7".
                    intent.putExtra("fieldId", "" + fieldId);//传递id
                    // Nothing in this class reassigns equipmentId, so this sends "0".
                    intent.putExtra("equipmentId", "" + equipmentId);
                    intent.putExtra("title", fieldName);//设备标题
                    startActivity(intent);
                }
            }
        }
    };
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    /**
     * Holds 0 until a tile is tapped; a click then overwrites it with the matched entry's id.
     */
    private Integer fieldId = 0;

    public static KunMingFragment newInstance(IntentMsg msg) {
        KunMingFragment newFragment = new KunMingFragment();
        // With a null msg no arguments are set, so initView keeps the empty default list and
        // farmName stays null.
        if (msg != null) {
            Bundle bundle = new Bundle();
            // msg.filelds must be Serializable, or this cast throws ClassCastException.
            bundle.putSerializable("filelds", (Serializable) msg.filelds);
            bundle.putString("title", msg.title);
            newFragment.setArguments(bundle);
        }
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_kunming;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners read data only when a click happens, so attaching them before the arguments
        // are read below still sees the final list.
        addListener(rel_root);
        title.setBackClickListener(view -> getActivity().finish());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key makes data null; the click handler checks for this.
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    // 递归为所有叶子视图设置点击事件，视图的tag为地块编码
    private void addListener(View rootView) {
        // Only leaf views get a listener; a ViewGroup just recurses into its children.
        if (rootView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                addListener(((ViewGroup) rootView).getChildAt(i));
            }
        } else {
            rootView.setOnClickListener(view -> {
                // A tag that is not a String throws ClassCastException, and a null tag makes the
                // click do nothing.
                String tag = (String) view.getTag();
                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        for (int k = 0; k < data.size(); k++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(k).getFieldCode());
                            // A match needs a non-empty code equal to the tag, so tag "A3" matches
                            // only entries whose code is "A3"; the loop keeps scanning after a
                            // match.
                            if (!TextUtils.isEmpty(data.get(k).getFieldCode()) && TextUtils.equals(data.get(k).getFieldCode(), tag)) {
                                fieldName = data.get(k).getFieldName();
                                fieldId = data.get(k).getId();
                                // True only when the status is non-null and equals the literal 在线.
                                Constants.OnLine = data.get(k).getEquipStatus() != null && data.get(k).getEquipStatus().equals("在线");
                                // The reply comes back through showFiledDetail or showError.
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
    public void showFiledDetail(SingleBaseModel singleBaseModel) {
        controllersBeans = singleBaseModel.getControllers();
        sensorsBeans = singleBaseModel.getSensors();
        videoBean = singleBaseModel.getVideo();
        // Navigation goes through the handler's message 2 rather than starting a screen here.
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
    public void showError(String error) {
        ToastUtils.showString(error);
        // Closes any progress dialog left open by the failed request.
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        //移除所有消息
        handler.removeCallbacksAndMessages(null);
        // A message 2 still queued at this point is cleared, so it cannot launch a screen after
        // the fragment is destroyed.
        super.onDestroy();
    }
}
