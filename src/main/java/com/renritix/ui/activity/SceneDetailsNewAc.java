/*
 * Shows one scene task: its name, a wrapping list of conditions and a vertical list of tree
 * entries. initData attaches both adapters on empty lists, reads the task id from the intent and
 * calls getData. getData shows a loading dialog and requests the detail through WanService, the
 * same request SceneDetailsAc makes. The response sets the title, fills or hides the condition
 * area, and replaces the tree list only when it has entries. The layout is ac_sence, which both
 * scene screens share.
 */
package com.renritix.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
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
import com.renritix.ui.adapter.SceneDetailListAdapter;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.ConditionModel;
import com.renritix.ui.model.SceneDetailBaseModel;
import com.renritix.ui.model.SceneTreeVoBean;
import com.renritix.ui.view.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SceneDetailsNewAc extends LusTiHoodBaseActivity {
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
     * Task id from the intent; a missing "id" extra gives 0, which is still sent.
     */
    private int id;
    private List<ConditionModel> conditionModelList = new ArrayList<>();
    /**
     * After a non-empty response, this field refers to the list the tree adapter was given.
     */
    private List<SceneTreeVoBean> sceneTreeVoBeans = new ArrayList<>();
    private ScenceOptionAdapter scenceOptionAdapter;
    private SceneDetailListAdapter sceneDetailListAdapter;

    @Override
    public void initData() {
        super.initData();
        scenceOptionAdapter = new ScenceOptionAdapter(conditionModelList);
        //      自动换行布局管理器
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        //此行代码很关键，否则无法设置wrap_content
        autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
        rcv_option.setLayoutManager(autoLineFeedLayoutManager);
        rcv_option.setAdapter(scenceOptionAdapter);

        sceneDetailListAdapter = new SceneDetailListAdapter(sceneTreeVoBeans);
        // A single-column vertical list, where SceneDetailsAc uses a two-column grid.
        rcv_result.setLayoutManager(new LinearLayoutManager(this));
        rcv_result.setAdapter(sceneDetailListAdapter);


        // Read after the adapters exist, so the response can always fill them.
        id = getIntent().getIntExtra("id", 0);
        getData();


    }

    private void getData() {
        showDialog("正在加载...");



        WanService.infoDetail(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<SceneDetailBaseModel>(this) {

                    @Override
                    public void _onNext(SceneDetailBaseModel model) {
                        // The dialog is closed before the model is read.
                        dismissDialog();
                        tv_title.setText(model.getBasic().getTaskName());
                        // Null and empty condition lists both take the hiding branch.
                        if (model.getConditionList() != null && model.getConditionList().size() > 0) {

                            conditionModelList.clear();
                            // The old list is emptied, then the field and the option adapter move
                            // to the response's list.
                            conditionModelList = model.getConditionList();

                            scenceOptionAdapter.setNewData(conditionModelList);
                            scenceOptionAdapter.notifyDataSetChanged();
                        } else {
                            // The label and the list are hidden together.
                            tv_option_1.setVisibility(View.GONE);
                            rcv_option.setVisibility(View.GONE);
                        }

                        // A null or empty tree list leaves the adapter's current data, which on
                        // the first load is the empty initial list.
                        if(model.getTreeVos()!=null && model.getTreeVos().size()>0){
                            sceneTreeVoBeans = model.getTreeVos();
                            sceneDetailListAdapter.setNewData(sceneTreeVoBeans);
                        }


                    }

                    @Override
                    public void _onError(String message) {
                        // The message is ignored; only the dialog is closed.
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
