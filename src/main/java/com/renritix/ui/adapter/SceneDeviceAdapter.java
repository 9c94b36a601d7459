/*
 * Renders each SceneChildrenBean as an item_detail_scene row showing its name;
 * SceneDetailListAdapter uses it for each group's nested grid.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.SceneChildrenBean;

import java.util.List;

public class SceneDeviceAdapter extends BaseQuickAdapter<SceneChildrenBean, BaseViewHolder> {

    /**
     * A null list is accepted and shows no rows.
     */
    public SceneDeviceAdapter(@Nullable List<SceneChildrenBean> data) {
        super(R.layout.item_detail_scene, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneChildrenBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
