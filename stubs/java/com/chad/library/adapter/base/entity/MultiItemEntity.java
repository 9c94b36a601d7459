// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry here), written from the app's calls.
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the
 * row layout registered with addItemType.
 */
public interface MultiItemEntity {

    int getItemType();
}
