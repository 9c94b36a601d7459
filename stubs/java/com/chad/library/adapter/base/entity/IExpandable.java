// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry here), written from the app's calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item whose sub-items the adapter shows below it while it is expanded
 * ({@code BaseQuickAdapter.expand/collapse}).
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
