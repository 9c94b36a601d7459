/*
 * Shows a confirm dialog with two buttons and reports which one was pressed to an optional
 * listener, handing the id stored by setId to the positive callback. onCreate sets the layout
 * before initView looks up the buttons, and initEvent runs after that so the click handlers attach
 * to views that were found.
 */
package com.renritix.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renritix.R;

/**
 * 注销提示框
 */
public class CancelDialog extends Dialog {

    /**
     * Passed unchanged to onPositiveClick; stays null if setId is never called.
     */
    private String id;
    private TextView btnSure;
    private TextView btnDis;
    private OnClickBottomListener onClickBottomListener;

    public CancelDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel);
        setCanceledOnTouchOutside(false);

        initView();
        initEvent();
    }

    private void initEvent() {
        // Clicks with no listener set are ignored, and neither button dismisses the dialog here,
        // so the listener has to do that.
        btnSure.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick(id);
            }
        });

        btnDis.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    private void initView() {
        btnSure = findViewById(R.id.dialog_sure_btn);
        btnDis = findViewById(R.id.dialog_dis_btn);
    }

    /**
     * Both setters return this so calls can be chained before show().
     */
    public CancelDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        public void onPositiveClick(String id);

        public void onNegtiveClick();
    }

    public CancelDialog setId(String id) {
        this.id = id;
        return this;
    }
}
