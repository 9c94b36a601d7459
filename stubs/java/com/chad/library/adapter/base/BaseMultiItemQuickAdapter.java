// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry here), written from the app's calls.
package com.chad.library.adapter.base;

import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A {@link BaseQuickAdapter} whose rows have several layouts: each item's
 * {@link MultiItemEntity#getItemType()} picks the layout registered with {@link #addItemType}.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    /**
     * Rows of items of this type are inflated from this layout.
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}
