/*
 * Shows one scene task: its name, a two-column grid of task entries and a wrapping list of
 * conditions. initData builds both adapters on empty lists, reads the task id from the intent and
 * calls getData. getData shows a loading dialog and fetches the detail through WanService,
 * switching from the io scheduler to the main thread. The response then replaces the adapters'
 * data. When the response has no conditions, the condition label and its list are hidden. The
 * class is marked deprecated; SceneDetailsNewAc uses the same layout and request.
 */
package com.renritix.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renritix.R;
import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.adapter.ScenceOptionAdapter;
import com.renritix.ui.adapter.SceneDetailAdapter;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.ConditionModel;
import com.renritix.ui.model.SceneDetailBaseModel;
import com.renritix.ui.model.SceneTaskDetaiModel;
import com.renritix.ui.view.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SceneDetailsAc extends LusTiHoodBaseActivity {
    @BindView(R.id.rcv_result)
    RecyclerView rcv_result;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_option_1)
    TextView tv_option_1;
    @BindView(R.id.rcv_option)
    RecyclerView rcv_option;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    /**
     * Task id read from the intent; a missing "id" extra gives 0, which is still sent.
     */
    private int id;
    /**
     * After loading, this field refers to the response's task list, the same list the grid adapter
     * was given.
     */
    private List<SceneTaskDetaiModel> sceneModelList = new ArrayList<>();
    private List<ConditionModel> conditionModelList = new ArrayList<>();
    private SceneDetailAdapter sceneDetailAdapter;
    private ScenceOptionAdapter scenceOptionAdapter;

    @Override
    public void initData() {
        super.initData();
        // Two columns for the task entries.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        sceneModelList.clear();
        sceneDetailAdapter = new SceneDetailAdapter(sceneModelList);
        rcv_result.setLayoutManager(gridLayoutManager);
        rcv_result.setAdapter(sceneDetailAdapter);
        scenceOptionAdapter = new ScenceOptionAdapter(conditionModelList);
        //      自动换行布局管理器
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        //此行代码很关键，否则无法设置wrap_content
        autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
        rcv_option.setLayoutManager(autoLineFeedLayoutManager);
        rcv_option.setAdapter(scenceOptionAdapter);
        // The id is read only after both adapters are attached, so the response always has
        // adapters to fill.
        id = getIntent().getIntExtra("id", 0);
        getData();

    }

    private void getData() {

        // The dialog is closed in both _onNext and _onError.
        showDialog("正在加载...");

        WanService.infoDetail(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<SceneDetailBaseModel>(this) {

                    @Override
                    public void _onNext(SceneDetailBaseModel model) {
                        // Closed first so the dialog goes away even when the model or its task
                        // list is null.
                        dismissDialog();
                        if (model != null) {
                            // Nothing changes unless the task list is present; with a null list
                            // the title, grid and condition views keep their initial state.
                            if (model.getTaskList() != null) {
                                tv_title.setText(model.getBasic().getTaskName());
                                sceneModelList = model.getTaskList();
                                sceneDetailAdapter.setNewData(sceneModelList);

                                // Null and empty condition lists both take the hiding branch.
                                if (model.getConditionList() != null && model.getConditionList().size() > 0) {

                                    conditionModelList.clear();
                                    // The field switches from the emptied old list to the response
                                    // list, and the option adapter is then pointed at the same
                                    // list.
                                    conditionModelList = model.getConditionList();

                                    scenceOptionAdapter.setNewData(conditionModelList);
                                    scenceOptionAdapter.notifyDataSetChanged();
                                } else {
                                    // The label and the list are hidden together, so no heading is
                                    // shown over an empty area.
                                    tv_option_1.setVisibility(View.GONE);
                                    rcv_option.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        // The error message is ignored; only the dialog is closed, so the views
                        // keep their empty initial state.
                        dismissDialog();
                    }

                });
    }


    /**
     * There is no presenter: this screen calls WanService itself.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_sence;
    }
}
