/*
 * Handles the farm map for the frag_jingda layout, turning a tap on a tagged field area into a
 * page launch. The field list and farm title arrive in the arguments built by newInstance.
 * initView reads them and attaches listeners to every leaf view under the root. A tap whose tag
 * equals a field code saves the field's name and id, sets Constants.OnLine and asks the presenter
 * for details. showFiledDetail stores the reply and posts message 2, and the handler then opens
 * the video page or the equipment page from the saved state.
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

public class JingdaFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {

    /**
     * Every tappable field area must be a descendant of this root, since only its subtree gets
     * listeners.
     */
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    /**
     * Replaced on each detail result in showFiledDetail.
     */
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    /**
     * Holds the latest result's video, so the handler's branch follows whichever field's details
     * arrived last.
     */
    private SingleBaseModel.VideoBean videoBean;
    /**
     * farmName titles this page from the arguments; fieldName, set on tap, titles the page opened
     * next.
     */
    private String farmName;
    private String fieldName;
    /**
     * The no-argument Handler constructor binds it to the creating thread's looper, where
     * handleMessage then runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Field details loaded: open the video page if the field has a camera, otherwise the equipment page
            if (msg.what == 2) {
                // The selected field id is stored in preferences as filedId before either page
                // starts.
                SpUtils.put(context, "filedId", fieldId);
                if (null != videoBean) {
                    // firmId carries the field id, and title carries the tapped field's name.
                    IntentMsg intentMsg = new IntentMsg();
                    intentMsg.videoBean = videoBean;
                    intentMsg.firmId = fieldId;
                    intentMsg.title = fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class, intentMsg);
                } else {
                    Intent intent = new Intent(context, EquipmentAc.class);
                    // Both ids are converted to strings by concatenating with an empty string.
                    intent.putExtra("fieldId", "" + fieldId);
                    // equipmentId is never reassigned here, so this is always "0".
                    intent.putExtra("equipmentId", "" + equipmentId);
                    intent.putExtra("title", fieldName);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * An empty list by default; without arguments a tagged tap shows the no-field toast instead of
     * searching.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    /**
     * Id of the last matched field, 0 until a tap matches; read by the handler when the detail
     * result comes in.
     */
    private Integer fieldId =0 ;

    public JingdaFragment() {

    }

    /**
     * msg.filelds is cast to Serializable, which throws if the list type is not serializable. A
     * null msg leaves the fragment without arguments.
     */
    public static JingdaFragment newInstance(IntentMsg msg) {
        JingdaFragment fragment = new JingdaFragment();
        if (msg != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("filelds", (Serializable) msg.filelds);
            bundle.putString("title", msg.title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses frag_jingda, whose leaf views need String tags equal to field codes for taps to do
        // anything.
        LayoutId = R.layout.frag_jingda;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Listeners read the data field only when tapped, so attaching them before the arguments
        // are read below is fine.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without filelds makes data null, which the tap handler treats as having no
            // fields.
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    // Recursively attaches click listeners to leaf views; a view's tag is matched against the field codes
    private void addListener(View view) {
        // Recursion descends through groups; only views that are not ViewGroups get a click
        // listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addListener(((ViewGroup) view).getChildAt(i));
            }
        } else {
            view.setOnClickListener(v -> {
                // Views without a tag are ignored; a tag of another type would fail this cast.
                String tag = (String) v.getTag();

                if (tag != null) {
                    if (data != null && data.size() > 0) {
                        // There is no break. A code shared by several entries sends one request
                        // per entry, and the last entry's name and id stay stored.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：", tag);
                            AppLog.e("data.get(i).getFieldCode()：", data.get(i).getFieldCode());
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())) {
                                if (TextUtils.equals(data.get(i).getFieldCode(), tag)) {
                                    fieldName = data.get(i).getFieldName();
                                    fieldId = data.get(i).getId();
                                    // Becomes true only for the exact status string 在线; null or
                                    // any other status gives false.
                                    Constants.OnLine = data.get(i).getEquipStatus() != null && data.get(i).getEquipStatus().equals("在线");
                                    // The reply reaches this fragment through its FiledView
                                    // methods.
                                    mPresenter.getSingleFiled(context, fieldId);
                                }
                            }
                        }
                    } else {
                        // Any tagged tap shows this toast while the field list is null or empty.
                        ToastUtils.showString("暂无地块信息");
                    }
                }
            });
        }
    }

    @Override
    public void showFiledDetail(SingleBaseModel result) {
        controllersBeans = result.getControllers();
        sensorsBeans = result.getSensors();
        videoBean = result.getVideo();
        // Posting message 2 defers the page launch to the handler's looper instead of starting it
        // inside this callback.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showProgress(String TAG) {
        showDialog(TAG);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        // Closes the loading dialog as well as showing the error text.
        ToastUtils.showString(msg);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Clears pending messages, so no page is launched after the fragment has been destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A FiledView callback that this screen leaves empty.
     */
    @Override
    public void showStartRun(SuccessModel successModel) {

    }
}
