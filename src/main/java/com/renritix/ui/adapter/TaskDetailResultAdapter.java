/*
 * Binds each HistoryEntityModel into a run-result row that shows the run time with dashes turned
 * into slashes and the X/Y/Z location in millimetres. It also shows an underlined text whose taps
 * go through BaseQuickAdapter's child click mechanism.
 */
package com.renritix.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.HistoryEntityModel;

import java.util.List;

public class TaskDetailResultAdapter extends BaseQuickAdapter<HistoryEntityModel, BaseViewHolder> {


    public TaskDetailResultAdapter(@Nullable List<HistoryEntityModel> data) {
        super(R.layout.item_run_result, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HistoryEntityModel item) {
        helper.setText(R.id.tv_run_date, changeChar(item.getMonitorDoTime()));
        helper.setText(R.id.tv_run_location, "X：" + item.getLocationX() + "MM" + "   Y：" + item.getLocationY() + "MM" + "   Z：" + item.getLocationZ() + "MM");
        TextView textView = helper.getView(R.id.tv_pre_photo);
        // adds underline to the paint's flags, keeping the others (such as anti-aliasing).
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Registering this id sends taps on the view to the adapter's child click listener.
        helper.addOnClickListener(R.id.tv_pre_photo);

    }

    /**
     * Replaces every dash, so "a-b-c" becomes "a/b/c"; time must not be null.
     */
    private String changeChar(String time) {
        return time.replace("-", "/");
    }

}
