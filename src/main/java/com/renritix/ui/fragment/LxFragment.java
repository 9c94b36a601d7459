/*
 * Shows a layout whose leaf views carry string tags, and opens a detail screen for the field whose
 * code matches the tapped tag. initView reads a serialized list of field records and a title from
 * the arguments, then walks the view tree under rel_root and puts a click listener on every
 * non-group view. A matching click stores that record's name and id, sets the global online flag
 * and asks the presenter for the field's details. The presenter answers through showFiledDetail,
 * which posts message 2. The handler then saves the id and starts either VideoPlayAc or
 * EquipmentAc.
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

public class LxFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter>implements FiledView {
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    //传感器的数据
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    //控制的的数据
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    /**
     * Starts as an empty list; initView replaces it with the "filelds" argument, which can be null
     * if that key is absent. The click listener checks for both cases.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();
    private int equipmentId = 0;
    private String farmName;
    /**
     * Boxed Integer starting at 0; each match overwrites it, and the handler reads it when saving
     * and launching.
     */
    private Integer fieldId=0;
    private String fieldName;
    /**
     * Taken from the latest detail response; it alone decides which screen the handler opens.
     */
    private SingleBaseModel.VideoBean videoBean;
    /**
     * Puts the list and title into the arguments so they survive fragment recreation. With a null
     * intentMsg no arguments are set, so initView keeps the empty list and a null title.
     * intentMsg.filelds must really be Serializable, or the cast throws ClassCastException.
     */
    public static LxFragment newInstance(IntentMsg intentMsg) {
        LxFragment fragment = new LxFragment();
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
        // LayoutId is set in onCreate, which the lifecycle runs before onCreateView, so it is in
        // place before the view is created.
        LayoutId = R.layout.frag_lx;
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
        // Listeners are attached before data is read. This order is harmless because the listeners
        // read data only when a view is clicked.
        Bundle args = getArguments();
        if (args != null) {
            data = (List<FiledDetailListModel>) args.getSerializable("filelds");
            farmName = args.getString("title");
        }
        // farmName stays null when no arguments were supplied.
        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }
    /**
     * Walks the tree depth first; groups get no listener, only their leaves do. For example, a
     * root holding a LinearLayout with two TextViews ends with two listeners.
     */
    private void addListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                //递归
                addListener(group.getChildAt(i));
            }
        } else {
            //监听事件
            view.setOnClickListener(v -> {
                // Leaves with no tag do nothing when clicked; a tag that is not a String would
                // throw ClassCastException.
                String tag = (String) v.getTag();
                if(tag!=null){
                    if(data!=null&&data.size()>0){

                        // The loop does not stop at the first match; duplicate codes each send a
                        // request, and the last match sets fieldName and fieldId.
                        for (int i=0;i<data.size();i++){
                            AppLog.e("tag是：",tag);
                            AppLog.e("data.get(i).getFieldCode()：",data.get(i).getFieldCode());
                            // The isEmpty check means a record with an empty or null code never
                            // matches, even when the tag is also empty.
                            if(!TextUtils.isEmpty(data.get(i).getFieldCode())&&TextUtils.equals(data.get(i).getFieldCode(),tag)){
                                fieldName=data.get(i).getFieldName();
                                fieldId=data.get(i).getId();
                                // The global flag is true only when the status equals the fixed
                                // online string; a null status gives false.
                                Constants.OnLine=data.get(i).getEquipStatus()!=null&&data.get(i).getEquipStatus().equals("在线");
                                // The outcome comes back later through showFiledDetail or
                                // showError, not as a return value.
                                mPresenter.getSingleFiled(context,fieldId);
                            }
                        }
                    }else{
                        // Shown on each tap of a tagged view when the list is null or empty.
                        ToastUtils.showString("暂无地块信息");
                    }
                }
            });
        }
    }
    /**
     * A no-argument Handler runs on the Looper of the thread that creates the fragment. Only
     * message 2 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The id is saved under the key "filedId" before either screen opens, using
                    // whatever fieldId the last match set.
                    SpUtils.put(context,"filedId",fieldId);
                    // A video takes priority; without one, EquipmentAc receives the ids as
                    // strings. equipmentId is never reassigned, so it is always "0".
                    if (videoBean != null) {
                        IntentMsg intentMsg = new IntentMsg();
                        intentMsg.videoBean = videoBean;
                        intentMsg.firmId = fieldId;
                        intentMsg.title=fieldName;
                        AcUtils.launchActivity(context, VideoPlayAc.class,intentMsg);
                    } else {
                        Intent intent = new Intent(context, EquipmentAc.class);
                        intent.putExtra("fieldId", "" + fieldId);
                        intent.putExtra("equipmentId", "" + equipmentId);
                        intent.putExtra("title",fieldName);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void showFiledDetail(SingleBaseModel model) {
        controllersBeans = model.getControllers();
        sensorsBeans = model.getSensors();
        videoBean = model.getVideo();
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
        // The progress dialog is closed on error as well, so a failed request does not leave it
        // showing.
        dismissDialog();
    }

    @Override
    public void showStartRun(SuccessModel model) {

    }

    @Override
    public void onDestroy() {
        // Drops a pending message 2, so no screen is launched after the fragment has been
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
