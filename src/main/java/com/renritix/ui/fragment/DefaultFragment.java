/*
 * Lists the farm's fields vertically and, when one is tapped, loads that field's detail and opens
 * either its video page or its equipment page. initView reads the field list and farm name from
 * the arguments, then gives the list to a DefaultAdapter whose item clicks start the request. The
 * presenter replies through showFiledDetail, which keeps only the video and posts message 2. The
 * handler saves the field id and name to preferences and picks the page. onDestroy removes queued
 * messages so no page opens after the fragment is gone.
 */
package com.renritix.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.renritix.R;
import com.renritix.ui.activity.EquipmentAc;
import com.renritix.ui.activity.VideoPlayAc;
import com.renritix.ui.adapter.DefaultAdapter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.presenter.FiledDetailPresenter;
import com.renritix.ui.view.FiledView;
import com.renritix.utils.AcUtils;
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

public class DefaultFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter> implements FiledView {
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    @BindView(R.id.default_listview)
    RecyclerView recyclerView;

    public static DefaultFragment newInstance(IntentMsg intentMsg) {
        DefaultFragment fragment = new DefaultFragment();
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
        LayoutId = R.layout.frag_default;
    }

    /**
     * initView replaces this with the list from the arguments. The adapter and the click handler
     * both use the list assigned there.
     */
    private List<FiledDetailListModel> data = new ArrayList<>();//列表数据
    private String farmName;

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without the key this becomes null, and the adapter is then built over null.
            data = (List<FiledDetailListModel>) bundle.getSerializable("filelds");
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(farmName));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        //创建Adapter
        DefaultAdapter adapter = new DefaultAdapter(data);
        //设置Item点击监听
        adapter.setOnItemClickListener(new DefaultAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
//                点击请求地块信息

                if (!TextUtils.isEmpty(data.get(position).getFieldCode())) {
                    fieldName = data.get(position).getFieldName();
                    fieldId = data.get(position).getId();
                    // Shared global flag: true only when the status equals "在线" exactly, and false
                    // for a null status.
                    Constants.OnLine = data.get(position).getEquipStatus()!=null && data.get(position).getEquipStatus().equals("在线");
                    mPresenter.getSingleFiled(context, fieldId);
                }
            }
        });
        //设置Adapter
        recyclerView.setAdapter(adapter);
    }

    private String fieldName;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // Both the id and the name are written to preferences before the next page starts.
                SpUtils.put(context, "filedId", fieldId);
                SpUtils.put(context, "fieldName", fieldName);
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
                    // The id is sent as a string, so fieldId 7 gives "7".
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
     * Holds the id of the last tapped row and starts at 0.
     */
    private Integer fieldId = 0;//地块id
    private SingleBaseModel.VideoBean videoBean;//视频

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        // Only the video matters here, and a null video sends the handler to the equipment page.
        // Posting message 2 defers navigation to the handler queue, where onDestroy can still
        // cancel it.
        videoBean = model.getVideo();
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showStartRun(SuccessModel data) {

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
        // Shows the message and closes the progress dialog. The tapped row stays recorded in
        // fieldId and fieldName.
        ToastUtils.showString(msg);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
