// Stand-in for the CalendarView library (not served by any registry here), written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Month view of days (weeks start on Sunday) for picking a range of days: the first tap chooses the
 * start, the next tap on the same or a later day the end (a tap on an earlier day starts again).
 * A horizontal swipe shows the next or the previous month. Days are not limited to a range, so the
 * out-of-range callbacks are never made here.
 */
public class CalendarView extends View {

    /** Told when a tap chooses the start or the end of the range. */
    public interface OnCalendarRangeSelectListener {

        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isSelectStart);
    }

    /** Told the year and month (1..12) now shown. */
    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }

    /** Decides which days cannot be chosen, and is told of taps on them. */
    public interface OnCalendarInterceptListener {

        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.rgb(0x40, 0x9e, 0xff);
    private static final int RANGE_COLOR = Color.rgb(0xd9, 0xec, 0xff);

    private int year;
    private int month;
    private Calendar rangeStart;
    private Calendar rangeEnd;

    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarInterceptListener interceptListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX, downY;

    /**
     * Layout attributes reach only the View constructor, so this stub takes no colours, week start
     * or selection mode from the XML, unlike the library, which reads them from its own styled
     * attributes.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        Calendar today = today();
        year = today.getYear();
        month = today.getMonth();
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
        invalidate();
    }

    /** Shows the month of today. */
    public void scrollToCurrent() {
        Calendar today = today();
        showMonth(today.getYear(), today.getMonth());
    }

    /** Every day from the start to the end of the chosen range; empty until both are chosen. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) {
            return days;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(rangeStart.getYear(), rangeStart.getMonth() - 1, rangeStart.getDay());
        while (true) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            if (day.compareTo(rangeEnd) > 0) {
                return days;
            }
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static Calendar today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private void showMonth(int newYear, int newMonth) {
        boolean changed = newYear != year || newMonth != month;
        year = newYear;
        month = newMonth;
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void moveMonth(int delta) {
        int index = year * 12 + (month - 1) + delta;
        showMonth(index / 12, index % 12 + 1);
    }

    /** Column (0 = Sunday) of the first day of the shown month. */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float weekBarHeight() {
        return 32 * density;
    }

    private float rowHeight() {
        return (getHeight() - weekBarHeight()) / 6;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (weekBarHeight() + 6 * 44 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * density);
        paint.setColor(Color.rgb(0x99, 0x99, 0x99));
        float textCentre = (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), weekBarHeight() / 2 - textCentre, paint);
        }

        paint.setTextSize(15 * density);
        textCentre = (paint.ascent() + paint.descent()) / 2;
        Calendar today = today();
        int first = firstColumn();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = first + d - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = weekBarHeight() + rowHeight * (cell / 7 + 0.5f);
            Calendar day = new Calendar(year, month, d);
            boolean isEnd = (rangeStart != null && day.compareTo(rangeStart) == 0)
                    || (rangeEnd != null && day.compareTo(rangeEnd) == 0);
            boolean inRange = rangeStart != null && rangeEnd != null
                    && day.compareTo(rangeStart) > 0 && day.compareTo(rangeEnd) < 0;
            float radius = Math.min(cellWidth, rowHeight) / 2 - 2 * density;
            int textColor = Color.rgb(0x33, 0x33, 0x33);
            if (isEnd) {
                paint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, radius, paint);
                textColor = Color.WHITE;
            } else if (inRange) {
                paint.setColor(RANGE_COLOR);
                canvas.drawRect(cx - cellWidth / 2, cy - radius, cx + cellWidth / 2, cy + radius, paint);
            } else if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
                textColor = Color.rgb(0xcc, 0xcc, 0xcc);
            } else if (day.compareTo(today) == 0) {
                textColor = SELECTED_COLOR;
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(d), cx, cy - textCentre, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // The month changes only when the finger lifts after moving more than 48 dp
                // sideways, and it does so at once with no paging animation, unlike the library,
                // which pages months in a ViewPager that follows the finger.
                if (Math.abs(dx) > 48 * density && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    moveMonth(dx < 0 ? 1 : -1);
                } else {
                    Calendar day = dayAt(event.getX(), event.getY());
                    if (day != null) {
                        onDayClick(day);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /** The day of the shown month under a point, or null for the week bar or an empty cell. */
    private Calendar dayAt(float x, float y) {
        if (y < weekBarHeight() || getWidth() == 0) {
            return null;
        }
        int column = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = Math.min(5, (int) ((y - weekBarHeight()) / rowHeight()));
        int d = row * 7 + column - firstColumn() + 1;
        if (column < 0 || d < 1 || d > daysInMonth()) {
            return null;
        }
        return new Calendar(year, month, d);
    }

    private void onDayClick(Calendar day) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        boolean isStart = rangeStart == null || rangeEnd != null || day.compareTo(rangeStart) < 0;
        if (isStart) {
            rangeStart = day;
            rangeEnd = null;
        } else {
            rangeEnd = day;
        }
        invalidate();
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(day, isStart);
        }
    }
}
