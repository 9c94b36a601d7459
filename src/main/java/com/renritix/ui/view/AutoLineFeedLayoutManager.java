/*
 * Lays out every adapter item from left to right and wraps to a new row when the next item would
 * pass the right padding edge. onLayoutChildren places all items in one pass. Nothing scrolls, and
 * views outside the visible area are not recycled.
 */
package com.renritix.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局管理器：子项从左到右排，一行放不下就换到下一行（如场景的触发条件）。
 * 不滚动，列表高度随内容（需 setAutoMeasureEnabled(true) 才能 wrap_content）。
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineFeedLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps the current views first, so a relayout starts empty and does not add the same
        // child twice.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int curX = left;
        int curY = getPaddingTop();
        // 当前行最高的子项
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // 换行（一行的第一个子项不换）
            if (curX + width > right && curX > left) {
                // Example: width 300, no padding, items 120 wide. The first two land at x 0 and
                // 120. The third would end at 360, past 300, so it starts the next row at x 0. An
                // item wider than the row still goes at the row start and overflows.
                curX = left;
                // Rows advance by the tallest item in the finished row, so shorter items in that
                // row sit top-aligned.
                curY += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, curX, curY, curX + width, curY + height);
            curX += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
