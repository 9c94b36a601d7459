/*
 * Shows the sensor list of one field in a RecyclerView, fetched through the presenter with the
 * field id stored in SpUtils under "filedId" (default 0). initView sets up the loading helper and
 * sends the first request. The presenter answers through showFiledDetail, which stores the sensors
 * in the static sensorsBeans and posts message 2. The handler then either installs a new adapter
 * or shows the empty state. showError switches the helper to its error view, whose reload action
 * repeats the request.
 */
package com.renritix.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.helper.loadviewhelper.load.LoadViewHelper;
import com.renritix.R;
import com.renritix.ui.adapter.EnvironmentAdapter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.presenter.FiledDetailPresenter;
import com.renritix.ui.view.FiledView;
import com.renritix.utils.SpUtils;
import com.renritix.utils.ToastUtils;

import java.util.List;

public class EnvironmentalFragment extends LusTiHoodBaseFragment<FiledView, FiledDetailPresenter>
        implements FiledView {
    private EnvironmentAdapter environmentAdapter;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    /**
     * Static, so the last loaded sensor list is shared by every instance of this fragment and
     * outlives any one of them; it is null until the first successful load.
     */
    public static List<SingleBaseModel.SensorsBean> sensorsBeans;
    /**
     * Switches the RecyclerView between loading, content, empty and error views. It is created in
     * initView, so the callbacks below assume initView has already run.
     */
    private LoadViewHelper helper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selects frag_environmental_recycle as this screen's layout through the base class field
        // LayoutId.
        LayoutId = R.layout.frag_environmental_recycle;
    }

    @Override
    protected void initView() {
        setupRecyclerView(recyclerView);
        helper = new LoadViewHelper(recyclerView);
        helper.setListener(new LoadViewHelper.OnReloadListener() {
            @Override
            public void onReload() {
                helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));
                // Reload sends the same request as the initial load and shows the loading view
                // again until showFiledDetail or showError answers.
                mPresenter.getSingleFiled(context, (Integer) SpUtils.get(context, "filedId", 0));
            }
        });
        helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));
        mPresenter.getSingleFiled(context, (Integer) SpUtils.get(context, "filedId", 0));
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // sensorsBeans may still be null on a first load; the handler later replaces this adapter
        // with one built on the fetched list.
        environmentAdapter = new EnvironmentAdapter(getContext(), sensorsBeans);
        recyclerView.setAdapter(environmentAdapter);
    }

    @Override
    protected FiledDetailPresenter createPresenter() {
        return new FiledDetailPresenter();
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showString(msg);
        // Switching to the error view exposes the helper's reload action, which runs onReload
        // above.
        helper.showError();
    }

    @Override
    public void showFiledDetail(SingleBaseModel model) {
        sensorsBeans = model.getSensors();
        // The list is passed on through the static field and message 2, so the view updates run in
        // handleMessage on the handler's looper rather than inside this callback.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() keeps this from running before the view exists, because a pager can call
        // setUserVisibleHint before initView has created the adapter.
        if (isVisibleToUser && isVisible()) {
            environmentAdapter.notifyDataSetChanged();
            // With a null or empty sensor list, both the header row and the list are hidden.
            if (sensorsBeans == null || sensorsBeans.size() == 0) {
                ll_head.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showStartRun(SuccessModel model) {

    }

    /**
     * Created during field initialization, so it delivers to the looper of the thread that
     * constructs the fragment; only message 2 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (sensorsBeans != null && sensorsBeans.size() != 0) {
                    helper.showContent();
                    ll_head.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A fresh adapter is built over the new list instead of notifying the old one,
                    // because the first adapter may have been created with a null list.
                    environmentAdapter = new EnvironmentAdapter(getContext(), sensorsBeans);
                    recyclerView.setAdapter(environmentAdapter);
                    environmentAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty list shows the helper's empty view; the header and list
                    // visibility stay as they were.
                    helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
                }
            }
        }
    };
}
