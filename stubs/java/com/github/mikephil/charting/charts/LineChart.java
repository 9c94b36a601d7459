// Stand-in for the MPAndroidChart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;
import java.util.Locale;

/**
 * Line chart view: draws the axes, grid and labels, one line per data set in its colour with
 * circles at the points, the legend and the description. A tap selects the nearest point: the
 * listener is told and the marker view is drawn there; a tap on the selected point (or on a chart
 * without points) selects nothing. The whole x range always fits the view: this chart does not
 * zoom, pan or fling.
 */
public class LineChart extends View {

    private static final int Y_LABEL_COUNT = 6;

    private LineData data;
    private String noDataText = "No chart data available.";
    /**
     * The description defaults to empty here, so nothing is drawn at the bottom right until one is
     * set; in MPAndroidChart 2.x the default is the text "Description", which shows until it is
     * replaced.
     */
    private String description = "";
    private OnChartValueSelectedListener selectedListener;
    private MarkerView markerView;
    private Highlight highlight;

    private boolean highlightEnabled = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground = true;
    private float phaseX = 1f;

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private final int touchSlop;

    // Worked out by prepare() from the size and the data.
    private final RectF content = new RectF();
    private float leftMin, leftMax, rightMin, rightMax;
    private int xCount;

    private float downX, downY;
    private boolean dragging;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The right axis starts without grid lines in this stub, whereas in MPAndroidChart both y
        // axes draw grid lines unless they are turned off.
        axisRight.setDrawGridLines(false);
    }

    // ---- data and settings ----

    /** Shows the data (replacing the x axis labels with its x values) and clears the selection. */
    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        if (data != null) {
            xAxis.setValues(data.getXVals());
        }
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Text drawn in the middle while there is no point to draw. */
    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    /** Text drawn at the bottom right; empty draws none. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    /** The view drawn at a selected point. */
    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    /** Whether the cross of lines (in the data set's highlight colour) marks a selected point. */
    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
        invalidate();
    }

    /** Without touch, taps select nothing. */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Dragging a finger over the chart; together with highlight-per-drag it moves the selection. */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Whether a drag moves the selection to the point nearest the finger. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    /** Light grey behind the plotting area. */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    /** This chart does not zoom, so the minimum scale is always met: no effect. */
    public void setScaleMinima(float scaleX, float scaleY) {
    }

    /** This chart does not zoom: no effect. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart does not zoom: no effect. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** This chart does not zoom: no effect. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This chart does not fling: no effect. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Draws the lines from left to right over the given time; 0 draws them at once. */
    public void animateX(int durationMillis) {
        if (durationMillis <= 0) {
            phaseX = 1f;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // ---- layout of the plotting area ----

    private boolean hasPoints() {
        return data != null && !data.isEmpty();
    }

    private float px(float dp) {
        return dp * density;
    }

    /** Works out the plotting area and the value range of each y axis. */
    private void prepare() {
        xCount = data.getXValCount();
        float[] left = range(YAxis.AxisDependency.LEFT);
        float[] right = range(YAxis.AxisDependency.RIGHT);
        if (left == null) {
            left = right;
        }
        if (right == null) {
            right = left;
        }
        leftMin = axisLeft.resolveMin(left[0]);
        leftMax = axisLeft.resolveMax(left[1]);
        if (leftMax <= leftMin) {
            leftMax = leftMin + 1;
        }
        rightMin = axisRight.resolveMin(right[0]);
        rightMax = axisRight.resolveMax(right[1]);
        if (rightMax <= rightMin) {
            rightMax = rightMin + 1;
        }

        float l = px(8), r = px(8), t = px(12), b = px(8);
        if (axisLeft.isEnabled()) {
            textPaint.setTextSize(px(axisLeft.getTextSize()));
            l += maxLabelWidth(leftMin, leftMax) + px(4);
        }
        if (axisRight.isEnabled()) {
            textPaint.setTextSize(px(axisRight.getTextSize()));
            r += maxLabelWidth(rightMin, rightMax) + px(4);
        }
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(px(xAxis.getTextSize()));
            b += textPaint.getFontSpacing() + px(4);
        }
        if (showsLegend()) {
            textPaint.setTextSize(px(legend.getTextSize()));
            b += textPaint.getFontSpacing() + px(4);
        }
        content.set(l, t, Math.max(l + 1, getWidth() - r), Math.max(t + 1, getHeight() - b));
    }

    /** Lowest and highest value of the data sets placed by the given axis, or null for none. */
    private float[] range(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        boolean any = false;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getAxisDependency() != dependency) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
                any = true;
            }
        }
        return any ? new float[]{min, max} : null;
    }

    private YAxis axisOf(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private float xPos(int xIndex) {
        if (xCount <= 1) {
            return content.centerX();
        }
        return content.left + xIndex * content.width() / (xCount - 1);
    }

    private float yPos(float value, YAxis axis) {
        float min = axis == axisRight ? rightMin : leftMin;
        float max = axis == axisRight ? rightMax : leftMax;
        return content.bottom - (value - min) / (max - min) * content.height();
    }

    private String label(float value, float min, float max) {
        float step = (max - min) / (Y_LABEL_COUNT - 1);
        int decimals;
        if (step >= 10 || step == Math.floor(step)) {
            decimals = 0;
        } else if (step >= 1) {
            decimals = 1;
        } else {
            decimals = Math.min(4, (int) Math.ceil(-Math.log10(step)) + 1);
        }
        return format(value, decimals);
    }

    private static String format(float value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    private float maxLabelWidth(float min, float max) {
        float width = 0;
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = min + i * (max - min) / (Y_LABEL_COUNT - 1);
            width = Math.max(width, textPaint.measureText(label(value, min, max)));
        }
        return width;
    }

    private boolean showsLegend() {
        if (!legend.isEnabled() || data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                return true;
            }
        }
        return false;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasPoints()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(px(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        prepare();
        if (drawGridBackground) {
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, fillPaint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, leftMin, leftMax, true);
        drawYAxis(canvas, axisRight, rightMin, rightMax, false);

        int save = canvas.save();
        canvas.clipRect(content.left - px(8), content.top - px(8), content.right + px(8), content.bottom + px(8));
        List<LineDataSet> sets = data.getDataSets();
        for (LineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(save);

        drawLegend(canvas);
        if (description != null && description.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(px(9));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - px(8), getHeight() - px(4), textPaint);
        }
        drawHighlight(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        List<String> values = xAxis.getValues();
        textPaint.setTextSize(px(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        float widest = 0;
        for (String value : values) {
            widest = Math.max(widest, textPaint.measureText(value));
        }
        float space = xCount > 1 ? content.width() / (xCount - 1) : content.width();
        int step = Math.max(1, (int) Math.ceil((widest + px(4)) / space));
        float baseline = content.bottom + px(4) - textPaint.ascent();
        for (int i = 0; i < values.size() && i < xCount; i += step) {
            float x = xPos(i);
            if (xAxis.isDrawGridLinesEnabled()) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(xAxis.getGridColor());
                linePaint.setStrokeWidth(px(xAxis.getGridLineWidth()));
                linePaint.setPathEffect(xAxis.getGridDashPathEffect());
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
            String text = values.get(i);
            float half = textPaint.measureText(text) / 2;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, baseline, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            linePaint.setPathEffect(null);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(xAxis.getAxisLineColor());
            linePaint.setStrokeWidth(px(1));
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float min, float max, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setTextSize(px(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = leftSide ? content.left - px(4) : content.right + px(4);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = min + i * (max - min) / (Y_LABEL_COUNT - 1);
            float y = yPos(value, axis);
            if (axis.isDrawGridLinesEnabled()) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(axis.getGridColor());
                linePaint.setStrokeWidth(px(axis.getGridLineWidth()));
                linePaint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            canvas.drawText(label(value, min, max), textX, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            linePaint.setPathEffect(null);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(axis.getAxisLineColor());
            linePaint.setStrokeWidth(px(1));
            float x = leftSide ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
    }

    /** Entries drawn so far by an X animation: all of them once it has ended. */
    private int visibleCount(LineDataSet set) {
        return (int) Math.ceil(set.getEntries().size() * phaseX);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = visibleCount(set);
        if (count == 0) {
            return;
        }
        YAxis axis = axisOf(set);
        path.reset();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            float x = xPos(e.getXIndex());
            float y = yPos(e.getVal(), axis);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.isDrawCubicEnabled()) {
                // Each curved segment here uses the midpoint between two points as its fixed
                // control point, so the curve's shape never changes. MPAndroidChart instead works
                // its control points out from the neighbouring points and the data set's cubic
                // intensity.
                float cx = (prevX + x) / 2;
                path.cubicTo(cx, prevY, cx, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        linePaint.setPathEffect(null);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(px(set.getLineWidth()));
        canvas.drawPath(path, linePaint);

        float radius = px(set.getCircleSize());
        textPaint.setTextSize(px(9));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            float x = xPos(e.getXIndex());
            float y = yPos(e.getVal(), axis);
            if (set.isDrawCirclesEnabled()) {
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, fillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, fillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                float lift = set.isDrawCirclesEnabled() ? radius : 0;
                canvas.drawText(format(e.getVal(), 1), x, y - lift - px(3), textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!showsLegend()) {
            return;
        }
        textPaint.setTextSize(px(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float size = px(8);
        float x = px(8);
        float baseline = getHeight() - px(4) - textPaint.descent();
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            fillPaint.setColor(set.getColor());
            float top = baseline + (textPaint.ascent() + textPaint.descent()) / 2 - size / 2;
            canvas.drawRect(x, top, x + size, top + size, fillPaint);
            x += size + px(4);
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + px(12);
        }
    }

    /** The selected entry, or null when the selection no longer matches the data. */
    private Entry highlightedEntry() {
        if (highlight == null || !hasPoints() || highlight.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        for (Entry e : set.getEntries()) {
            if (e.getXIndex() == highlight.getXIndex()) {
                return e;
            }
        }
        return null;
    }

    private void drawHighlight(Canvas canvas) {
        Entry e = highlightedEntry();
        if (e == null) {
            return;
        }
        LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        float x = xPos(e.getXIndex());
        float y = yPos(e.getVal(), axisOf(set));
        if (highlightEnabled) {
            linePaint.setPathEffect(null);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getHighLightColor());
            linePaint.setStrokeWidth(px(1));
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        if (markerView != null) {
            markerView.refreshContent(e, highlight.getDataSetIndex());
            markerView.draw(canvas, x, y);
        }
    }

    // ---- touch ----

    /** The drawn entry nearest to a point of the view, as a Highlight, or null when there is none. */
    private Highlight nearest(float touchX, float touchY) {
        prepare();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            YAxis axis = axisOf(set);
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < visibleCount(set); i++) {
                Entry e = entries.get(i);
                float distance = (float) Math.hypot(xPos(e.getXIndex()) - touchX, yPos(e.getVal(), axis) - touchY);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getXIndex(), s);
                }
            }
        }
        return best;
    }

    private void select(Highlight h) {
        highlight = h;
        invalidate();
        Entry e = highlightedEntry();
        if (selectedListener == null) {
            return;
        }
        if (e == null) {
            selectedListener.onNothingSelected();
        } else {
            selectedListener.onValueSelected(e, h.getDataSetIndex(), h);
        }
    }

    private boolean sameAsSelected(Highlight h) {
        return h != null && highlight != null && h.getXIndex() == highlight.getXIndex()
                && h.getDataSetIndex() == highlight.getDataSetIndex();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging && dragEnabled && highlightPerDragEnabled && hasPoints()) {
                    Highlight h = nearest(event.getX(), event.getY());
                    if (h != null && !sameAsSelected(h)) {
                        select(h);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Highlight h = hasPoints() ? nearest(event.getX(), event.getY()) : null;
                    select(h == null || sameAsSelected(h) ? null : h);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
