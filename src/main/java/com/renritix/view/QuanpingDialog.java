package com.renritix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renritix.R;

/**
 * 执行中对话框: a spinner with a message, shown while a controller command runs. The callers make
 * it not cancelable and close it when the answer arrives.
 */
public class QuanpingDialog extends Dialog {

    /**
     * @param msg   text under the spinner; an empty text hides the text view
     * @param theme dialog style (the callers pass R.style.QuanpingDialog)
     */
    public QuanpingDialog(Context context, String msg, int theme) {
        super(context, theme);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_quanping, null);
        TextView tvMsg = contentView.findViewById(R.id.quanping_msg);
        tvMsg.setText(msg);
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        setContentView(contentView);
    }
}
