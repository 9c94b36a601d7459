/*
 * Screen that shows video entries passed in through the intent as a two-column grid under a title,
 * and opens a player screen for the tapped entry. A tap records the entry and stores a farm id and
 * the entry's user id in shared preferences. It then packs camera number, device serial, id, name
 * and grid position into an IntentMsg for SingleVideoPlayAc. When the presenter reports a field
 * list, the last tapped entry's user and farm names go with it to MainAc.
 */
package com.renritix.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renritix.R;
import com.renritix.ui.adapter.AllVideoAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.ui.presenter.ManagerPresenter;
import com.renritix.ui.view.ManagerView;
import com.renritix.utils.AcUtils;
import com.renritix.utils.IntentMsg;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LusTiHoodTitle;

import java.util.ArrayList;
import java.util.List;

public class AllVideoListAc extends LusTiHoodBaseActivity<ManagerView, ManagerPresenter> implements ManagerView {
    @BindView(R.id.ac_manager_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.ac_manager_title)
    LusTiHoodTitle title;
    private AllVideoAdapter adapter;
    /**
     * Starts empty, but initView replaces it with the list from the intent extra.
     */
    private List<AllVideoModel> data = new ArrayList<>();
    /**
     * Set only by the tap listener; showFiledList reads it, so that callback expects an entry to
     * have been tapped first.
     */
    private AllVideoModel model;

    @Override
    public int getLayoutId() {
        return R.layout.singleac;
    }

    @Override
    protected ManagerPresenter createPresenter() {
        return new ManagerPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState(AllVideoListAc.this, title.getStatusView());
        if (getIntent() != null) {
            // Unchecked cast: the extra must hold a list of AllVideoModel, and an absent extra
            // yields null here.
            data = (List<AllVideoModel>) getIntent().getSerializableExtra("allVideoModel");
            title.setTitleText(getIntent().getStringExtra("title"));
        }
        adapter = new AllVideoAdapter(this, data, mPresenter);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setClickListener((position, video) -> {
            model = video;
            // The farm id stored is the constant 32, not a value taken from the tapped entry.
            SpUtils.put(context,"farmId",32);
            SpUtils.put(context,"userId",video.getUserId());
            IntentMsg msg = new IntentMsg();
            SingleBaseModel.VideoBean videoBean = new SingleBaseModel.VideoBean();
            // Integer.parseInt throws NumberFormatException unless the text from getEquipNoKey is
            // a plain integer.
            videoBean.setCameraNo(Integer.parseInt(video.getEquipNoKey()));
            videoBean.setDeviceSerial(video.getEquipCDKey());
            msg.videoBean = videoBean;
            msg.firmId = video.getId();
            msg.title = video.getVideoName();
            // The player screen receives the index of the tapped grid cell along with the entry's
            // data.
            msg.nowVideoIndex = position;
            AcUtils.launchActivity(context, SingleVideoPlayAc.class, msg);
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showFiledList(List<FiledDetailListModel> filelds) {
        IntentMsg msg = new IntentMsg();
        msg.filelds = filelds;
        msg.username = model.getUsername();
        msg.title=model.getFarmName();
        AcUtils.launchActivity(AllVideoListAc.this, MainAc.class, msg);
    }

    @Override
    public void showMobileGetAllVideo(List<AllVideoModel> allVideoModels) {
    }
    @Override
    public void showProgress(String content) {
        showDialog(content);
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

}
