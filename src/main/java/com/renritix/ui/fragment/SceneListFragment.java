/*
 * Shows one category of scenes as a two-column grid for the farm stored in preferences, and lets
 * the user pull to refresh or tap an item's switch to toggle it on the server. initView builds the
 * adapter and hands the stored farm id to a FarmFieldViewImpl created with this fragment as its
 * view. initFarm, the FarmFieldView callback, records farmId and triggers the first load.
 * initSceneData picks a category label from the "code" argument, fetches the scene list and swaps
 * it into the adapter, switching between the grid and the empty view. A switch tap calls
 * openAndClose, and both its completion and its error reload the list; any load before farmId is
 * known is skipped.
 */
package com.renritix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baoyz.widget.PullRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.R;
import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.activity.SceneDetailsNewAc;
import com.renritix.ui.adapter.SceneAdapter;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.ui.model.FarmFieldModel;
import com.renritix.ui.model.FarmFieldView;
import com.renritix.ui.model.RecordBaseModel;
import com.renritix.ui.model.SceneModel;
import com.renritix.ui.presenter.FarmFieldViewImpl;
import com.renritix.ui.presenter.FarmPresenter;
import com.renritix.utils.GetTokenUtils;
import com.renritix.utils.SpUtils;
import com.renritix.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SceneListFragment extends LusTiHoodBaseFragment implements FarmFieldView {
    @BindView(R.id.rcv_scene)
    RecyclerView rcv_scene;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.smooth_layout)
    PullRefreshLayout smooth_layout;
    private SceneAdapter sceneAdapter;
    //场景列表数据
    private List<SceneModel> sceneModelList = new ArrayList<>();
    private int tappedPosition = 0;
    /**
     * Stays zero until initFarm receives a farm, and initSceneData returns early while it is zero,
     * so loads triggered by visibility before then do nothing.
     */
    private int farmId = 0;
    /**
     * Set only after initFarm saw a farm, and reset on every initFarm call; an empty list result
     * shows the no-data view only while this is true.
     */
    private boolean hasFarm = false;
    /**
     * Guards the loading dialog so that, for code 0, it is shown only on the first load after
     * initView; after that it stays 1.
     */
    private int init = 0;
    private GetTokenUtils getTokenUtils;
    private FarmPresenter farmPresenter;

    /**
     * Used only to delay the pull-to-refresh reload by one second.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout resource for the base fragment through its LayoutId field.
        LayoutId = R.layout.frag_scene_list;
    }
    @Override
    protected BasePresenter createPresenter() {
        // There is no base presenter; the farm presenter is created separately in initView.
        return null;
    }
    @Override
    protected void initView() {
        getTokenUtils = new GetTokenUtils();
        init = 0;
        // Farm id saved in preferences, with 0 when none was stored; the cast expects an Integer
        // to have been stored.
        Integer storedFarmId = (Integer) SpUtils.get(getContext(), "farmId", 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Cleared so a recreated view starts with an empty grid before the adapter is bound to the
        // list.
        sceneModelList.clear();
        sceneAdapter = new SceneAdapter(sceneModelList);
        rcv_scene.setLayoutManager(gridLayoutManager);
        rcv_scene.setAdapter(sceneAdapter);
        farmPresenter = new FarmFieldViewImpl(this);
        // Passes the stored farm id with 0 as the second id; the farm result reaches this fragment
        // through initFarm.
        farmPresenter.changeFarmAndFiedId(getContext(), storedFarmId, 0);

        smooth_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 1000 ms the spinner is stopped and the list reloaded.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smooth_layout.setRefreshing(false);
                        initSceneData();
                    }
                }, 1000);
            }
        });

        sceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), SceneDetailsNewAc.class);
                // The tapped scene's id goes to the details screen under the key "id".
                intent.putExtra("id", sceneModelList.get(position).getId());
                startActivity(intent);
            }
        });
        sceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.progress_bar:
                        tappedPosition = position;
                        SceneModel model = sceneModelList.get(position);
                        // contentType 2 marks an item whose toggle is still pending, so further
                        // taps on it are ignored until a reload brings back server values.
                        if (model.getContentType() == 2) {
                            return;
                        }
                        // The pre-tap contentType is sent. The item is then shown
                        // optimistically: on flips (contentType 0 gives 1, anything else gives 0)
                        // and contentType becomes 2 until the reload.
                        openAndClose(model.getId(), model.getContentType());
                        sceneModelList.get(position).setOn(model.getContentType() == 0 ? 1 : 0);
                        sceneModelList.get(position).setContentType(2);
                        sceneAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initFarm(FarmFieldModel model) {
        hasFarm = false;
        if (model == null || model.getFarmModel() == null) {
            ll_no_data.setVisibility(View.VISIBLE);
            smooth_layout.setVisibility(View.GONE);
        } else {
            farmId = model.getFarmModel().getId();
            ll_no_data.setVisibility(View.GONE);
            smooth_layout.setVisibility(View.VISIBLE);
            hasFarm = true;
            initSceneData();
        }
    }

    /**
     * Example: code 2 selects the third label, while code 0 or any value outside 0 to 3 sends an
     * empty label. Fragment arguments must be set, because getArguments() returns null without
     * them.
     */
    private void initSceneData() {
        String sensorLevel = "";
        int code = getArguments().getInt("code");
        switch (code) {
            case 0:
                sensorLevel = "";
                break;
            case 1:
                sensorLevel = "气象";
                break;
            case 2:
                sensorLevel = "通用";
                break;
            case 3:
                sensorLevel = "自定义";
                break;
        }
        // No request is made while no farm is known; the label switch above still runs.
        if(farmId == 0){
            return;
        }
        // Only code 0 shows the loading dialog, and only on its first load.
        if (code == 0 && init == 0) {
            init = 1;
            showDialog("正在加载");
        }
        WanService.appList(farmId, sensorLevel)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<RecordBaseModel<SceneModel>>(getContext()) {
                    @Override
                    public void _onNext(RecordBaseModel<SceneModel> result) {
                        // Only a non-empty record list replaces the data. A null or empty result
                        // keeps the current items and, when a farm is known, shows the empty view
                        // instead.
                        if (result != null && result.getRecords() != null
                                && result.getRecords().size() > 0) {
                            sceneModelList.clear();
                            // The field now refers to the server's list, so the click handlers
                            // index the same list that was handed to the adapter.
                            sceneModelList = result.getRecords();
                            sceneAdapter.setNewData(sceneModelList);
                            ll_no_data.setVisibility(View.GONE);
                            smooth_layout.setVisibility(View.VISIBLE);
                        } else {
                            if (hasFarm) {
                                ll_no_data.setVisibility(View.VISIBLE);
                                smooth_layout.setVisibility(View.GONE);
                            }
                        }
                        dismissDialog();
                    }

                    @Override
                    public void _onError(String msg) {
                        // On failure the grid stays visible rather than the empty view, and the
                        // message is shown as a toast.
                        dismissDialog();
                        ToastUtils.showString(msg);
                        ll_no_data.setVisibility(View.GONE);
                        smooth_layout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * contentType is the item's value before the tap. Both completion and error reload the list,
     * replacing the temporary contentType 2 with server state.
     */
    private void openAndClose(int id, int contentType) {
        WanService.sueOrder(id, contentType)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("cc", "s==========d");
                    }

                    // The response body is ignored; only completion or error matters, and each
                    // leads to a reload.
                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showDialog(e.getMessage());
                        Log.e("cc", "s======sss====");
                        initSceneData();
                    }

                    @Override
                    public void onComplete() {
                        initSceneData();
                    }
                });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initSceneData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
