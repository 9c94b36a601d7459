/*
 * Lists CtrModel controllers with a name and an icon reflecting deploy state. Tapping the icon
 * flips that state on the model itself and rebinds every row.
 */
package com.renritix.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.CtrModel;

public class WaterAdapter extends BaseQuickAdapter<CtrModel, BaseViewHolder> {


    public WaterAdapter() {
        super(R.layout.item_controller);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CtrModel item) {
        // State 1 gets one icon; any other value gets the second.
        if (item.getDeployState() == 1) {
            helper.setBackgroundRes(R.id.ctrl_icon, R.mipmap.ctrl_icon);
        } else {
            helper.setBackgroundRes(R.id.ctrl_icon, R.mipmap.ctrl_icon2);
        }
        helper.setText(R.id.ctrl_name, item.getCtrlName());
        helper.getView(R.id.ctrl_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any state other than 1, not only 0, becomes 1.
                if (item.getDeployState() == 1) {
                    item.setDeployState(0);
                } else {
                    item.setDeployState(1);
                }

                // A full refresh rebinds every row, so the icon is redrawn from the changed model.
                notifyDataSetChanged();
            }
        });
    }
}
