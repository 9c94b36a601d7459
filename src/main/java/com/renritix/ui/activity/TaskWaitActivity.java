/*
 * Shows one task's details and lets the user change its run state. initView reads the task id and
 * a status index from the launching Intent, sets the status label and icon from that index, and
 * asks the presenter for the details. The presenter answers through showDetails, which fills the
 * header texts, the per-period configuration list and the result history. The action button sends
 * the current id and status to the presenter, and changeStatusSuccess then returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.R;
import com.renritix.ui.adapter.TaskDetailResultAdapter;
import com.renritix.ui.adapter.TaskDetailsConfigTitileAdapter;
import com.renritix.ui.base.ExpanTaskBean;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.CtrTaskModel;
import com.renritix.ui.model.HistoryEntityModel;
import com.renritix.ui.model.TaskEntityModel;
import com.renritix.ui.presenter.TaskDetailsPresenter;
import com.renritix.ui.view.TaskDetailView;
import com.renritix.utils.ToastUtils;
import com.renritix.view.PreViewPhotoView;

import java.util.ArrayList;
import java.util.List;

//等待时间
public class TaskWaitActivity extends LusTiHoodBaseActivity<TaskDetailView, TaskDetailsPresenter> implements TaskDetailView, View.OnClickListener {

    private RecyclerView id_task_config, //任务配置
            rcv_result; //植保结果

    private TaskDetailsConfigTitileAdapter taskDetailsConfigTitileAdapter;
    private TaskDetailResultAdapter taskDetailResultAdapter;

    private TextView tv_task_name, //任务名称
            tv_plant_name, //植物名称
            tv_growth_cycle, //生长周期
            tv_location_z,
            tv_run_status,//状态
            tv_no_data;

    private RelativeLayout rl_back; //返回
    /**
     * Task id from the Intent extra "id"; 0 when the extra is absent.
     */
    private int id = 0;
    private TextView tv_task; //任务

    private ImageView iv_wait_run;

    /**
     * Status index from the Intent extra "status"; it picks both the label in R.array.task_status
     * and the branch in showStatusIcon.
     */
    private int status;//状态
    private PreViewPhotoView preViewPhotoView;//图片预览

    @Override
    protected TaskDetailsPresenter createPresenter() {
        return new TaskDetailsPresenter();
    }

    @Override
    public void initView() {
        super.initView();

        id_task_config = findViewById(R.id.id_task_config);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        id_task_config.setLayoutManager(linearLayoutManager);

        rcv_result = findViewById(R.id.rcv_result);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        rcv_result.setLayoutManager(linearLayoutManager2);

        tv_task_name = findViewById(R.id.tv_task_name);
        tv_plant_name = findViewById(R.id.tv_plant_name);
        tv_growth_cycle = findViewById(R.id.tv_growth_cycle);
        tv_location_z = findViewById(R.id.tv_location_z);
        tv_run_status = findViewById(R.id.tv_run_status);
        tv_no_data = findViewById(R.id.tv_no_data);

        rl_back = findViewById(R.id.rl_back);
        tv_task = findViewById(R.id.tv_task);
        iv_wait_run = findViewById(R.id.iv_wait_run);

        rl_back.setOnClickListener(this);
        tv_task.setOnClickListener(this);

        id = getIntent().getIntExtra("id", 0);
        status = getIntent().getIntExtra("status", 0);
        // The status is used directly as an array index, so it must lie within
        // R.array.task_status, or this line throws.
        tv_run_status.setText(getResources().getStringArray(R.array.task_status)[status]);

        // The preview view is created before any data arrives, because the result rows' click
        // listener calls setPhoto on it.
        preViewPhotoView = new PreViewPhotoView();
        preViewPhotoView.create(this);

        showStatusIcon(status);

        // The details come back through showDetails.
        mPresenter.getDetails(this, id);
    }


    /**
     * Picks the icon and the action button for a status. 0 and 6 hide the button. 1 and 2 label it
     * close, and 3 and 4 label it start. Any other value, 5 included, gets the close icon and
     * leaves the button's text and visibility as they were.
     */
    private void showStatusIcon(int status) {
        switch (status) {
            case 0:
                iv_wait_run.setImageResource(R.mipmap.ic_task_error);
                tv_task.setVisibility(View.GONE);
                break;
            case 1://等待中
                iv_wait_run.setImageResource(R.mipmap.ic_task_wait);
                tv_task.setText(getString(R.string.close));
                tv_task.setVisibility(View.VISIBLE);
                break;
            case 2://执行中
                iv_wait_run.setImageResource(R.mipmap.ic_task_run);
                tv_task.setText(getString(R.string.close));
                tv_task.setVisibility(View.VISIBLE);
                break;
            case 3://异常
            case 4://关闭
                tv_task.setText(getString(R.string.start));
                tv_task.setVisibility(View.VISIBLE);
                iv_wait_run.setImageResource(R.mipmap.ic_task_close);
                break;
            case 6://已完成
                iv_wait_run.setImageResource(R.mipmap.ic_task_ed);
                tv_task.setVisibility(View.GONE);
                break;

            default:
                iv_wait_run.setImageResource(R.mipmap.ic_task_close);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_task_wait;
    }

    /**
     * Replaces every dash with a slash, so "a-b-c" becomes "a/b/c". The dash can then serve alone
     * as the separator when two values are joined into a range.
     */
    private String changeChar(String data) {
        return data.replace("-", "/");
    }

    /**
     * A null model leaves the header texts as they are and makes the no-data label visible.
     */
    @Override
    public void showDetails(CtrTaskModel ctrTaskModel) {
        if (ctrTaskModel != null) {
            tv_task_name.setText(ctrTaskModel.getName()); //名称
            tv_plant_name.setText(ctrTaskModel.getCropName());//名称
            //生长周期
            tv_growth_cycle.setText(changeChar(ctrTaskModel.getMonitorStartTime()) + "-" + changeChar(ctrTaskModel.getMonitorEndTime()));
            // The Z location is shown as a number followed by the literal unit "MM".
            tv_location_z.setText(ctrTaskModel.getLocationZ() + "MM");
        }
        //任务配置列表
        if (ctrTaskModel != null && ctrTaskModel.getTaskEntityList() != null && ctrTaskModel.getTaskEntityList().size() > 0) {
            List dataExpan = new ArrayList<>();
            List<TaskEntityModel> taskEntityList = ctrTaskModel.getTaskEntityList();
            for (int i = 0; i < taskEntityList.size(); i++) {
                TaskEntityModel taskEntityModel = taskEntityList.get(i);

                // Each task entity becomes one title row. Its text is the start–end date range,
                // and the entity itself is the row's only sub-item.
                ExpanTaskBean titleBean = new ExpanTaskBean();
                titleBean.setId(taskEntityModel.getId());
                titleBean.setTitle(changeChar(taskEntityModel.getTaskStartDate()) + "-" + changeChar(taskEntityModel.getTaskEndDate()));
                titleBean.setType(TaskDetailsConfigTitileAdapter.TYPE_1); //标题行
                titleBean.addSubItem(taskEntityModel);
                dataExpan.add(titleBean);

                taskDetailsConfigTitileAdapter = new TaskDetailsConfigTitileAdapter(dataExpan);
                id_task_config.setAdapter(taskDetailsConfigTitileAdapter);
                taskDetailsConfigTitileAdapter.notifyDataSetChanged();

                taskDetailsConfigTitileAdapter.collapse(1);
            }
        }

        //植保结果列表
        if (ctrTaskModel != null && ctrTaskModel.getHistoryIPage() != null && ctrTaskModel.getHistoryIPage().getRecords() != null && ctrTaskModel.getHistoryIPage().getRecords().size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            // The adapter starts with no data, and the records are given to it through setNewData.
            taskDetailResultAdapter = new TaskDetailResultAdapter(null);
            rcv_result.setAdapter(taskDetailResultAdapter);
            taskDetailResultAdapter.setNewData(ctrTaskModel.getHistoryIPage().getRecords());
            taskDetailResultAdapter.notifyDataSetChanged();
            taskDetailResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the photo preview only when the row's raw image string is non-empty.
                    HistoryEntityModel model = (HistoryEntityModel) adapter.getItem(position);
                    String img = model.getImgRaw();
                    if (!TextUtils.isEmpty(img))
                        preViewPhotoView.setPhoto(img);
                }
            });
        } else {
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeStatusSuccess() {
        // The toast, the result and finish are posted to the UI thread, whatever thread the
        // presenter calls this from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showString("操作成功");
                Intent intent = new Intent();
                // RESULT_OK with an empty Intent tells the launching screen that the status
                // changed.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_task:
                // The presenter gets the status this screen was opened with, not a target state.
                // The answer comes back through changeStatusSuccess.
                mPresenter.updateStatus(this, id, status);
                break;
        }
    }
}
