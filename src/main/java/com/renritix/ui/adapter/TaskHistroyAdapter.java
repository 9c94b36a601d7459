/*
 * Binds each CtrTaskHistoryModel into a history row with field, monitor number, crop, growth-cycle
 * span and run time, with dashes in the time strings replaced by slashes. The location shows a
 * fixed text when X, Y and Z all read zero as ints, and otherwise shows the three coordinates in
 * millimetres. Taps on the sample area go to the adapter's child click listener.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.CtrTaskHistoryModel;

import java.util.List;

public class TaskHistroyAdapter extends BaseQuickAdapter<CtrTaskHistoryModel, BaseViewHolder> {


    public TaskHistroyAdapter(@Nullable List<CtrTaskHistoryModel> data) {
        super(R.layout.item_task_histroy, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CtrTaskHistoryModel item) {
        helper.setText(R.id.tv_area, item.getFieldName());
        helper.setText(R.id.tv_code, item.getMonitorNumber());
        helper.setText(R.id.tv_growth_cycle, changeChar(item.getMonitorStartTime()) + "-" + changeChar(item.getMonitorEndTime()));
        helper.setText(R.id.tv_plant_name, item.getCropName());
        helper.setText(R.id.tv_task_date, changeChar(item.getMonitorDoTime()));
        helper.addOnClickListener(R.id.ll_sample);
        // Each value is compared after intValue(), so any fractional part is dropped before the
        // zero test and only the integer parts decide the fixed-text case.
        if (item.getLocationX().intValue() == 0 && item.getLocationY().intValue() == 0 && item.getLocationZ().intValue() == 0) {
            helper.setText(R.id.tv_run_location, "人工");
        } else {
            helper.setText(R.id.tv_run_location, "X:" + item.getLocationX() + "MM" + "  Y:" + item.getLocationY() + "MM" + "  Z:" + item.getLocationZ() + "MM");
        }
    }

    private String changeChar(String time) {
        return time.replace("-", "/");
    }

}
