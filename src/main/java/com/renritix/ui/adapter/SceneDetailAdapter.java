/*
 * Binds SceneTaskDetaiModel items to item_detail_scene rows, showing only each item's controller
 * name.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.SceneTaskDetaiModel;

import java.util.List;

/**
 * SceneDeviceAdapter fills the same layout and tv_name view, but from SceneChildrenBean.
 */
@Deprecated
public class SceneDetailAdapter extends BaseQuickAdapter<SceneTaskDetaiModel, BaseViewHolder> {

    public SceneDetailAdapter(@Nullable List<SceneTaskDetaiModel> data) {
        super(R.layout.item_detail_scene, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneTaskDetaiModel item) {
        helper.setText(R.id.tv_name, item.getCtrlName());
    }
}
