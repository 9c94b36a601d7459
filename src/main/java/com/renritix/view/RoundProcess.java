/*
 * A FrameLayout that draws a progress ring behind its child views: a full background circle plus
 * an arc whose length follows progress on a 0 to 100 scale, starting at the top and running
 * clockwise. runAnimate first cancels any earlier animation, then animates progress from 0 to the
 * given value over 800 ms, redrawing on each frame. setTextColor recolors every TextView among its
 * descendants, searching nested groups recursively.
 */
package com.renritix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 圆环进度：画一个灰色底环和一段彩色进度弧，进度弧从 0 动画到当前值（按 0~100 计，超出部分画满）。
 * 它本身是一个容器，环中间放数值和单位的 TextView，setTextColor 设置的就是这些文字的颜色。
 */
public class RoundProcess extends FrameLayout {

    /**
     * 满环对应的数值
     */
    private static final float MAX_VALUE = 100f;
    private static final long ANIMATE_TIME = 800;

    private Paint bgPaint;
    private Paint circlePaint;
    private RectF rectF = new RectF();
    private int circleColor = Color.GRAY;
    private int textColor = Color.GRAY;
    /**
     * 当前画到的数值
     */
    private float progress = 0;
    private ValueAnimator animator;

    public RoundProcess(Context context) {
        this(context, null);
    }

    public RoundProcess(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProcess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 容器默认不走 onDraw
        setWillNotDraw(false);
        // Both paints share this 6 dp stroke width, and onDraw reads it to inset the ring.
        float strokeWidth = 6 * getResources().getDisplayMetrics().density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.parseColor("#EBEEF5"));
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setColor(circleColor);
    }

    /**
     * 进度弧的颜色
     */
    public void setCircleColor(int color) {
        this.circleColor = color;
        circlePaint.setColor(color);
        invalidate();
    }

    /**
     * 环内文字的颜色
     */
    public void setTextColor(int color) {
        this.textColor = color;
        // Only children present at this call are recolored.
        applyTextColor(this);
    }

    private void applyTextColor(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            } else if (child instanceof ViewGroup) {
                applyTextColor((ViewGroup) child);
            }
        }
    }

    /**
     * 进度弧从 0 动画到 value
     */
    public void runAnimate(float value) {
        if (animator != null) {
            // Cancelling first keeps two animators from writing progress at the same time.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, value);
        animator.setDuration(ANIMATE_TIME);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = circlePaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // The square is inset by half the stroke on each side so the stroke stays inside the view:
        // in a 200x100 view with a 6-pixel stroke, size is 100, left 53 and top 3, giving the
        // rectangle 53,3 to 147,97.
        rectF.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(rectF, 0, 360, false, bgPaint);
        // Clamped to 0..100: progress 50 sweeps 180 degrees, 150 sweeps the full 360, and a
        // negative value sweeps nothing.
        float sweep = Math.max(0, Math.min(progress, MAX_VALUE)) / MAX_VALUE * 360;
        // 从正上方开始顺时针画
        canvas.drawArc(rectF, -90, sweep, false, circlePaint);
    }
}
