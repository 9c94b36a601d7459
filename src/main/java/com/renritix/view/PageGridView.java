/*
 * Shows items in a horizontal RecyclerView that moves by pages of four cells. setAdapter pads a
 * PagingAdapter's data with empty items so the count is a multiple of four, and a scroll listener
 * snaps to the nearest whole page when scrolling stops. Page count and current page reach the
 * PageIndicator through updateIndicator, called from setAdapter, setPageIndicator and each settled
 * snap. A GestureDetector watching every touch turns single taps into OnItemClickListener calls
 * carrying the tapped cell's adapter position.
 */
package com.renritix.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 横向分页的格子列表：一页 PAGE_SIZE 格（格宽由适配器设为屏宽的四分之一），
 * 最后一页不满时用适配器的 getEmpty() 补成空格；滑动停下时对齐到整页，并更新底部的 PageIndicator。
 */
public class PageGridView extends RecyclerView {

    /**
     * 一页的格数
     */
    private static final int PAGE_SIZE = 4;

    private PageIndicator pageIndicator;
    private OnItemClickListener onItemClickListener;
    /**
     * Fed every touch by the item touch listener added in the constructor.
     */
    private GestureDetector gestureDetector;

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageGridView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A snap that is off-page starts a smooth scroll, which ends in another idle
                // state; that pass finds dx 0 and updates the indicator.
                if (newState == SCROLL_STATE_IDLE) {
                    snapToPage();
                }
            }
        });
        // 点击某一格
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemClickListener != null) {
                    int position = getChildAdapterPosition(child);
                    if (position != NO_POSITION) {
                        onItemClickListener.onItemClick(PageGridView.this, position);
                    }
                }
                // The listener is called only when a child with a valid adapter position lies
                // under the tap.
                return true;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                // Returning false never intercepts, so the detector only watches and scrolling and
                // child touches go on as usual.
                return false;
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Padding happens before super.setAdapter, so the adapter's first item count already
        // includes the empty cells; other adapters are set unpadded.
        if (adapter instanceof PagingAdapter) {
            fillLastPage((PagingAdapter) adapter);
        }
        super.setAdapter(adapter);
        updateIndicator(0);
    }

    /**
     * 底部的页码圆点
     */
    public void setPageIndicator(PageIndicator pageIndicator) {
        this.pageIndicator = pageIndicator;
        updateIndicator(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 把最后一页补满空格
     */
    @SuppressWarnings("unchecked")
    private void fillLastPage(PagingAdapter adapter) {
        List data = adapter.getData();
        if (data == null) {
            return;
        }
        // Example: 9 items leave rest 1, so three empties are added, making 12; 8 items leave rest
        // 0 and nothing is added. The list is changed in place, so setting the same adapter again
        // adds nothing.
        int rest = data.size() % PAGE_SIZE;
        if (rest != 0) {
            for (int i = rest; i < PAGE_SIZE; i++) {
                data.add(adapter.getEmpty());
            }
        }
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 滑到最近的整页
     */
    private void snapToPage() {
        int pageWidth = getPageWidth();
        // Before layout the width is 0, and the division below needs a positive page width.
        if (pageWidth <= 0) {
            return;
        }
        int offset = computeHorizontalScrollOffset();
        // Example: page width 1000 and offset 1400 give page round(1.4) = 1 and dx -400, a scroll
        // back; offset 1600 gives page 2 and dx 400.
        int page = Math.round((float) offset / pageWidth);
        int dx = page * pageWidth - offset;
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        } else {
            updateIndicator(page);
        }
    }

    private void updateIndicator(int page) {
        if (pageIndicator == null) {
            return;
        }
        // Ceiling division: 12 items give (12 + 3) / 4 = 3 pages; with no adapter the count is 0,
        // which draws no dots.
        int count = getAdapter() == null ? 0 : (getAdapter().getItemCount() + PAGE_SIZE - 1) / PAGE_SIZE;
        pageIndicator.setPageCount(count);
        pageIndicator.setCurrentPage(page);
    }

    /**
     * 分页网格的适配器：getData() 是适配器自己的数据列表，getEmpty() 是补空格用的数据
     */
    public static abstract class PagingAdapter<VH extends ViewHolder> extends Adapter<VH> {

        public abstract List getData();

        public abstract Object getEmpty();
    }

    public interface OnItemClickListener {
        void onItemClick(PageGridView parent, int position);
    }
}
