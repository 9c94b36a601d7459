/*
 * Draws one dot per page, centred horizontally and vertically, with the dot at currentPage in the
 * selected color and the rest in the normal color; a count of zero or one draws nothing. Dot
 * radius and spacing are 3 dp and 8 dp, turned into pixels with the display density in the
 * constructor.
 */
package com.renritix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.renritix.R;

/**
 * 分页网格底部的小圆点：一页一个点，当前页的点高亮。由 PageGridView 设置页数和当前页。
 */
public class PageIndicator extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount = 0;
    private int currentPage = 0;
    private float radius;
    private float gap;
    private int normalColor;
    private int selectedColor;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
        normalColor = ContextCompat.getColor(context, R.color.c_ebeef5);
        selectedColor = ContextCompat.getColor(context, R.color.c_409eff);
    }

    /**
     * 页数变化时调用；只有一页时不画点
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // Keeps the current page inside the new range: dropping from 5 pages to 2 while on page 4
        // moves it to page 1; a count of 0 gives page 0.
        if (currentPage >= pageCount) {
            currentPage = Math.max(0, pageCount - 1);
        }
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 1) {
            return;
        }
        // Width of the whole row: 3 pages with radius 3 and gap 8 give 3 * 6 + 2 * 8 = 34, and x
        // starts at the first dot's centre.
        float total = pageCount * 2 * radius + (pageCount - 1) * gap;
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
