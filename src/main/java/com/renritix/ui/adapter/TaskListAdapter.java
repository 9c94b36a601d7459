/*
 * Binds each CtrTaskModel into a task-list row showing field, task name, crop, growth cycle with
 * slashes in place of dashes, and a status label, with taps on the row layout sent through the
 * child click listener.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.CtrTaskModel;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<CtrTaskModel, BaseViewHolder> {


    public TaskListAdapter(@Nullable List data) {
        super(R.layout.item_tast_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CtrTaskModel item) {
        helper.addOnClickListener(R.id.rl_layout);
        helper.setText(R.id.tv_area, item.getFieldName());
        helper.setText(R.id.tv_task_name, item.getName());
        helper.setText(R.id.tv_plant_name, item.getCropName());
        helper.setText(R.id.tv_growth_cycle, changeChar(item.getMonitorStartTime()) + "-" + changeChar(item.getMonitorEndTime()));
        // The status is used directly as an index into this array, so it must lie between 0 and
        // the array length minus one; status 1 picks the second label. The array is read from
        // resources on every bind.
        String[] stringArray = mContext.getResources().getStringArray(R.array.task_status);
        helper.setText(R.id.tv_status, stringArray[item.getStatus()]);
    }

    private String changeChar(String time) {
        return time.replace("-", "/");
    }

}
