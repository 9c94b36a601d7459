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
            // The steps 20 through 100 follow each other 200 ms apart. The message after 100 hides
            // the bar.
            sendEmptyMessageDelayed(200, 200);
        }
    };


    public void start() {
        // Resets the count and shows the bar again, so it can run again from zero.
        progress = 0;
        setVisibility(VISIBLE);
        handler.sendEmptyMessage(0);
    }
}
