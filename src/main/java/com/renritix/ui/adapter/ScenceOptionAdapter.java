/*
 * Lists scene trigger conditions. Each row shows the trigger content, and every row after the
 * first also shows a connector word.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.ConditionModel;

import java.util.List;

public class ScenceOptionAdapter extends BaseQuickAdapter<ConditionModel, BaseViewHolder> {

    public ScenceOptionAdapter(@Nullable List<ConditionModel> data) {
        super(R.layout.item_detail_scene_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConditionModel item) {
        helper.setText(R.id.tv_name, item.getTriggerContent());

        TextView textView = helper.getView(R.id.tv_option);
        // Row 0 hides the connector. Later rows show "或" (or) when getSensorNumberCon is 0 and "且"
        // (and) for any other value; visibility is set in both branches because rows are recycled.
        if (helper.getLayoutPosition() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (item.getSensorNumberCon() == 0) {
                helper.setText(R.id.tv_option, "或");
            } else {
                helper.setText(R.id.tv_option, "且");
            }
        }
    }
}
