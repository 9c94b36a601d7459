/*
 * Shows the user's farms in a vertical list and sends a tapped farm to the next screen. initView
 * reads the farm list from the launching intent's "filelds" extra and passes it, with the
 * presenter, to FarmAdapter. A tap remembers the farm and saves its id and user id to preferences.
 * It then asks ManagerPresenter for either the farm's field list or its full video list. The
 * presenter answers through showFiledList or showMobileGetAllVideo, and both read the remembered
 * farm, so a tap must come before either callback.
 */
package com.renritix.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renritix.R;
import com.renritix.ui.adapter.FarmAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.FarmModel;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.presenter.ManagerPresenter;
import com.renritix.ui.view.ManagerView;
import com.renritix.utils.AcUtils;
import com.renritix.utils.Constants;
import com.renritix.utils.IntentMsg;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//我的农场 首页界面
public class ManagerAc extends LusTiHoodBaseActivity<ManagerView, ManagerPresenter> implements ManagerView {
    /**
     * Starts empty but is replaced in initView, before the adapter is built, so the adapter
     * receives the intent's list; a missing extra leaves it null.
     */
    private List<FarmModel> data = new ArrayList<>();
    private FarmAdapter adapter;
    /**
     * The farm last tapped, set by the click listener and read by both presenter callbacks for the
     * user name and farm name passed onward.
     */
    private FarmModel model;

    @BindView(R.id.ac_manager_recycle)
    RecyclerView recyclerView;

    @BindView(R.id.ac_manager_title)
    LusTiHoodTitle title;

    @Override
    protected ManagerPresenter createPresenter() {
        return new ManagerPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState(this, title.getStatusView());
        if (getIntent() != null) {
            // Unchecked cast: the caller must put a serializable List of FarmModel under the
            // "filelds" key.
            data = (List<FarmModel>) getIntent().getSerializableExtra("filelds");
        }
        // The adapter gets the presenter as well as the list, so rows can reach it directly.
        adapter = new FarmAdapter(this, data, mPresenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置RecyclerView的动画特效
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setClickListener((position, model) -> {
            // The farm is stored before any request starts, so the callbacks that follow can read
            // its names.
            this.model = model;
            SpUtils.put(context, "farmId", model.getId());
            SpUtils.put(context, "userId", model.getUserId());
            // 农场35直接进入全部视频列表
            if (model.getId() != 35) {
                // Any id other than 35 loads the farm's field list, which comes back through
                // showFiledList.
                mPresenter.getSingleFarm(context, model.getId());
            } else {
                mPresenter.mobileGetAllVideo(context, model.getId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showFiledList(List<FiledDetailListModel> filelds) {
        // Bundles the returned fields with the tapped farm's user name and farm name into an
        // IntentMsg, which opens MainAc.
        IntentMsg msg = new IntentMsg();
        msg.filelds = filelds;
        msg.username = model.getUsername();
        msg.title = model.getFarmName();
        AcUtils.launchActivity(this, MainAc.class, msg);
    }

    @Override
    public void showMobileGetAllVideo(List<AllVideoModel> allVideoModels) {
        // The list is kept in a static field on Constants as well as in the intent extra, so
        // AllVideoListAc can reach it either way.
        Constants.allVideoModels = allVideoModels;
        Intent intent = new Intent(this, AllVideoListAc.class);
        // The cast requires the presenter's list to be serializable at runtime, otherwise it
        // throws ClassCastException.
        intent.putExtra("allVideoModel", (Serializable) allVideoModels);
        intent.putExtra("username", model.getUsername());
        intent.putExtra("title", model.getFarmName());
        SpUtils.put(this, "FramName", model.getFarmName());
        startActivity(intent);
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
    public void showError(String errorMsg) {
        // Errors show a toast and also close the loading dialog, so showProgress is not left open.
        ToastUtils.showString(errorMsg);
        dismissDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_manager;
    }
}
