package com.renritix.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ControlProgressBar extends ProgressBar {
    private int progress = 0;

    public ControlProgressBar(Context context) {
        super(context);
    }

    public ControlProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //每收到一条消息进度加20并设置进度条进度，随即发送下一条消息
    //进度大于等于100时隐藏进度条
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progress >= 100) {
                ControlProgressBar.this.setVisibility(GONE);
                return;
            }
            progress += 20;
            ControlProgressBar.this.setProgress(progress);
            // 200 is the message code, not a delay, so the steps 20 through 100 follow each other
            // at once. The message after 100 hides the bar.
            sendEmptyMessage(200);
        }
    };


    public void start() {
        // Resets the count so the bar can run again from zero.
        progress = 0;
        handler.sendEmptyMessage(0);
    }
}
