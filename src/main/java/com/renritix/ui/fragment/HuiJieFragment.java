/*
 * Shows a screen of tagged plot views and, when one is tapped, opens that plot's video page or
 * equipment page. newInstance packs the plot list and the title into the arguments, and initView
 * reads them back and attaches click listeners to every leaf view under the root layout. A tap
 * compares the view's String tag with each entry's field code, records the matching plot's name
 * and id, and asks FiledDetailPresenter for that plot. showFiledDetail, the FiledView callback
 * that receives the plot details, posts message 2 to the handler. The handler saves the id, then
 * starts VideoPlayAc when the reply carries a video and EquipmentAc otherwise.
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
 * Implements FiledView so the presenter made in createPresenter can drive the progress dialog,
 * error toasts and plot-detail callback of this fragment.
 */
public class HuiJieFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    /**
     * The root layout whose descendants become the tappable plot views; HuiJieFragment_ViewBinding
     * assigns it.
     */
    @BindView(R.id.py_root)
    RelativeLayout rel_root;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    /**
     * Screen title taken from the "title" argument; it stays null when no arguments were set.
     */
    private String farmName;
    private SingleBaseModel.VideoBean videoBean;
    private List<SingleBaseModel.SensorsBean> sensorsBeans;
    private List<SingleBaseModel.ControllersBean> controllersBeans;
    /**
     * Name of the plot last matched by a tap, passed on as the title of the page that opens.
     */
    private String fieldName;
    /**
     * A Handler built without a Looper uses the looper of the thread that creates the fragment. It
     * reads fieldId and fieldName when message 2 is handled, so a later tap can change the target
     * first.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==2){
                // The id is saved under the key "filedId" whichever of the two pages is started.
                SpUtils.put(context,"filedId",fieldId);
                // A reply with a video goes to VideoPlayAc; otherwise EquipmentAc gets the plot
                // id, the equipment id and the plot name as string extras.
                if (videoBean!=null){
                    IntentMsg intentMsg=new IntentMsg();
                    intentMsg.videoBean=videoBean;
                    intentMsg.firmId=fieldId;
                    intentMsg.title=fieldName;
                    AcUtils.launchActivity(context, VideoPlayAc.class,intentMsg);
                }else {
                    Intent intent=new Intent(context, EquipmentAc.class);
                    // The concatenation turns the Integer into text, so id 7 becomes "7" and a
                    // null id becomes "null".
                    intent.putExtra("fieldId",""+fieldId);
                    intent.putExtra("equipmentId",""+equipmentId);
                    intent.putExtra("title",fieldName);
                    startActivity(intent);
                }

            }
        }
    };
    /**
     * Plot list that taps are matched against; initView replaces it with the "filelds" argument,
     * which is null when that key is absent.
     */
    private List<FiledDetailListModel> data = new ArrayList<FiledDetailListModel>();
    private int equipmentId=0;
    /**
     * Id of the plot last matched by a tap; the handler stores it and sends it as an extra.
     */
    private Integer fieldId=0;

    /**
     * With a null IntentMsg no arguments are set, so initView keeps the empty default list and
     * every tap only shows the no-data toast. The cast throws ClassCastException if filelds is not
     * Serializable.
     */
    public static HuiJieFragment newInstance(IntentMsg intentMsg) {
        HuiJieFragment fragment = new HuiJieFragment();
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
        // Selects the layout for this screen; HengsgjFragment and HuiZhanFragment differ from this
        // class only in this value and in their names.
        this.LayoutId = R.layout.frag_huijie;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context,title.getStatusView());
        // Listeners are attached before data is read from the arguments, which works because each
        // listener reads data only when it is clicked.
        addListener(rel_root);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null for a missing key, and the click listener checks for a
            // null list.
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName=bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }
    //注：rel_root 可得到所有的子控件 id
    private void addListener(View view) {
        // Walks the view tree depth first. A ViewGroup only recurses into its children, so a
        // container's own taps are not handled, while every non-group view gets the click
        // listener.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                addListener(vg.getChildAt(i));
            }
        } else {
            // The tag is cast to String, so tapping a view with a non-String tag throws
            // ClassCastException; a null tag is ignored.
            view.setOnClickListener(v -> {
                String tag=(String)v.getTag();
                if (tag!=null){
                    // A null or empty plot list shows a toast instead of searching.
                    if (data!=null&&data.size()>0){
                        // The loop does not stop at the first match. Each entry whose code equals
                        // the tag overwrites fieldName and fieldId and sends its own request.
                        for (int i = 0; i < data.size(); i++) {
                            AppLog.e("tag是：",tag);
                            AppLog.e("data.get(i).getFieldCode()：",data.get(i).getFieldCode());
                            // An entry with a null or empty field code never matches, even when
                            // the tag is empty.
                            if (!TextUtils.isEmpty(data.get(i).getFieldCode())&&TextUtils.equals(data.get(i).getFieldCode(),tag)){
                                fieldName=data.get(i).getFieldName();
                                fieldId =data.get(i).getId();
                                // Sets the shared static Constants.OnLine flag. It is true only
                                // when the status equals the literal 在线 and false when the status
                                // is null.
                                Constants.OnLine=data.get(i).getEquipStatus()!=null&&data.get(i).getEquipStatus().equals("在线");
                                // Only requests the plot details; any page is opened later, from
                                // the handler.
                                mPresenter.getSingleFiled(context, fieldId);
                            }
                        }
                    }else {
                        ToastUtils.showString("暂无地块信息");
                    }
                }
            });
        }
    }

    @Override
    public void showProgress(String msg) {
        this.showDialog(msg);
    }

    @Override
    public void hideProgress() {
        this.dismissDialog();
    }

    @Override
    public void showError(String msg) {
        // Also closes the progress dialog, so it does not stay open after a failed request.
        ToastUtils.showString(msg);
        this.dismissDialog();
    }


    @Override
    public void showStartRun(SuccessModel successModel) {

    }

    @Override
    public void showFiledDetail(SingleBaseModel singleBaseModel) {
        // The sensor and controller lists are kept on the fragment, but only videoBean decides
        // which page the handler opens.
        controllersBeans=singleBaseModel.getControllers();
        sensorsBeans=singleBaseModel.getSensors();
        videoBean=singleBaseModel.getVideo();
        // The launch is posted to the handler instead of being run here, so it happens on a later
        // turn of the handler's looper.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        // Drops a queued message 2, so no page is started after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
