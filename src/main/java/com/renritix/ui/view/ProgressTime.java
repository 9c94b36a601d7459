/*
 * Execute button that stays a full bar at rest and refills over time while a command runs. start()
 * picks the colour, resets the bar to 0 and posts stepRunnable, which adds STEP every STEP_TIME ms
 * and reposts itself until the max is reached. autoCompleted() cancels the chain and jumps to
 * full. With a max of 100, the bar fills in 50 steps, about 5 seconds.
 */
package com.renritix.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.renritix.R;

/**
 * 场景的执行按钮：平时是一根走满的进度条（按钮底色），执行命令时按时间从 0 走到满，
 * 直到列表刷新后再回到走满状态。
 */
public class ProgressTime extends ProgressBar {

    /**
     * 每一步的间隔（毫秒）和步长
     */
    private static final long STEP_TIME = 100;
    private static final int STEP = 2;

    private Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if (getProgress() < getMax()) {
                // Math.min stops the last step from overshooting: with a max of 101, the bar goes
                // 100 and then 101.
                setProgress(Math.min(getProgress() + STEP, getMax()));
                postDelayed(this, STEP_TIME);
            }
        }
    };

    public ProgressTime(Context context) {
        // The horizontal style makes this draw as a bar rather than a spinner.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressTime(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始按时间走进度。on 是命令执行后的状态：1 开启（绿色），其他为停止（蓝色）。
     */
    public void start(int on) {
        // Drops any pending step, so a second start() does not run two chains at double speed.
        removeCallbacks(stepRunnable);
        setProgressDrawable(ContextCompat.getDrawable(getContext(), on == 1
                ? R.drawable.layer_list_progress_drawable
                : R.drawable.layer_list_progress_drawable_blue));
        setProgress(0);
        // The first step comes one interval after the reset, not at once.
        postDelayed(stepRunnable, STEP_TIME);
    }

    /**
     * 停止走进度并直接走满
     */
    public void autoCompleted() {
        removeCallbacks(stepRunnable);
        setProgress(getMax());
    }
}
