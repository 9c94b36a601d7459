/*
 * Shows scene device groups. Each row has a group name and a nested two-column grid of the group's
 * children, drawn by SceneDeviceAdapter.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.SceneTreeVoBean;

import java.util.List;

public class SceneDetailListAdapter extends BaseQuickAdapter<SceneTreeVoBean, BaseViewHolder> {

    public SceneDetailListAdapter(@Nullable List<SceneTreeVoBean> data) {
        super(R.layout.item_scene_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneTreeVoBean item) {
        helper.setText(R.id.tv_device, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.item_device);
        // A new adapter and GridLayoutManager are set on every bind, so a recycled row shows only
        // the current group's children. A null getChildren list is treated by BaseQuickAdapter as
        // empty.
        SceneDeviceAdapter sceneDeviceAdapter = new SceneDeviceAdapter(item.getChildren());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(sceneDeviceAdapter);
    }
}
