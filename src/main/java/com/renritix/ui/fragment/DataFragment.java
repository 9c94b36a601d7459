/*
 * Shows the current farm's sensors as a three-column grid and opens a chart page for a tapped
 * sensor. initView sets up the grid and a LoadViewHelper around it, shows the loading state, and
 * asks the presenter for the sensors of the farm id stored in preferences. The presenter replies
 * through showSensor or showError. A non-empty list is stored and message 2 is posted, and the
 * handler then shows the content, rebuilds the adapter and wires item clicks. Empty results and
 * errors show the empty state, and retry repeats the request.
 */
package com.renritix.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.helper.loadviewhelper.load.LoadViewHelper;
import com.renritix.R;
import com.renritix.ui.activity.LineChartAc;
import com.renritix.ui.adapter.DataAdapter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.ui.model.SensorModel;
import com.renritix.ui.presenter.DataPresenter;
import com.renritix.ui.view.DataView;
import com.renritix.utils.AppLog;
import com.renritix.utils.CheckIsNull;
import com.renritix.utils.IntentMsg;
import com.renritix.utils.NetworkUtils;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SpaceItemDecoration;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.io.Serializable;
import java.util.List;

public class DataFragment extends LusTiHoodBaseFragment<DataView, DataPresenter> implements DataView {
    @BindView(R.id.frag_shishi_data_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;

    /**
     * Uses the same argument keys as the other field fragments. Only the title is read here, and
     * it goes to the chart page instead of this title bar.
     */
    public static DataFragment newInstance(IntentMsg intentMsg) {
        DataFragment fragment = new DataFragment();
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
        LayoutId = R.layout.frag_shishi_data;
    }

    private LoadViewHelper helper;

    private DataAdapter dataAdapter;
    private GridLayoutManager layoutManager;
    private List<SensorModel> sensorModelList;//传感器集合
    private String farmName;

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        Bundle bundle = getArguments();
        if (bundle != null) {
            farmName = bundle.getString("title");
        }
        title.setTitleText(CheckIsNull.checkString(context.getResources().getString(R.string.shishi_data)));
//        构建布局管理器（第一个参数是上下文，第二个参数是列数）
        layoutManager = new GridLayoutManager(context, 3);
//        添加横向间距    定义子项之间的间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(8));
//        为RecyclerView对象指定布局管理器
        recyclerView.setLayoutManager(layoutManager);
//        设置动画效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());
//        为RecyclerView对象设置适配器
        dataAdapter = new DataAdapter(context, sensorModelList);
        // This first adapter is built while sensorModelList is still null. It is replaced once
        // data arrives.
        recyclerView.setAdapter(dataAdapter);
//        加载中，显示空，重新加载
//        监听事件
        helper = new LoadViewHelper(recyclerView);
        // Retry from the error or empty view shows loading again and repeats the same request. The
        // stored farm id falls back to 0 when none is saved.
        helper.setListener(() -> {
            helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));
            mPresenter.getSensor(context, (Integer) SpUtils.get(context, "farmId", 0));
        });
        //显示加载中
        helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));
//        获取传感器数据
        mPresenter.getSensor(context, (Integer) SpUtils.get(context, "farmId", 0));

    }

    @Override
    protected DataPresenter createPresenter() {
        return new DataPresenter();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // For a null or empty list, the empty view is shown when the network is up and the
                // error view when it is not. The error view's retry goes through the listener set
                // in initView.
                if (sensorModelList == null || sensorModelList.size() == 0) {
//                显示空
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
                    } else {
//                显示网络错误，点击重试
                        helper.showError();
                    }
                } else {
//                有数据后显示列表
                    helper.showContent();
//                为RecyclerView对象设置适配器
                    dataAdapter = new DataAdapter(context, sensorModelList);
                    recyclerView.setAdapter(dataAdapter);
                    dataAdapter.notifyDataSetChanged();
//                监听点击
                    dataAdapter.setClickListener((position, model) -> {
                        AppLog.e("下标是", position);
                        Intent intent = new Intent(context, LineChartAc.class);
                        // The sensor is looked up by position in sensorModelList, so that list
                        // must match what the adapter shows. Passing SensorModel as an extra
                        // requires it to be Serializable or Parcelable.
                        intent.putExtra("tModel", sensorModelList.get(position));
                        intent.putExtra("title", farmName);
                        startActivity(intent);
                    });
                }
            }
        }
    };

    @Override
    public void showSensor(List<SensorModel> dataList) {
        // An empty list never reaches the handler; the empty view is shown directly.
        if (dataList.size() != 0) {
            this.sensorModelList = dataList;
            handler.sendEmptyMessage(2);
        } else {
            helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showString(msg);
        helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
    }

    /**
     * The helper shows loading instead of a dialog, so these callbacks do nothing.
     */
    @Override
    public void showProgress(String msg) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onDestroy() {
        // Clears queued messages so the grid is not rebuilt after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
