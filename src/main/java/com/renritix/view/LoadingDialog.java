package com.renritix.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.renritix.R;

/**
 * 加载中对话框: a spinner shown while a web page loads (WebActivity shows it and closes it when the
 * page has finished).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.Theme_Light_NoTitle_Dialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        setContentView(contentView);
    }
}
