/*
 * Builds a dialog that asks for one line of text for a Z-axis position and returns it trimmed
 * through a Callback. The Builder keeps the title, callback and cancel flag in Params. create()
 * inflates the layout, uses the title both as heading and as the input's hint, and wires confirm
 * and cancel. Confirm refuses blank input with a toast, so onCompleted only ever receives
 * non-empty text.
 */
package com.renritix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renritix.R;

public class AlertZDialog extends Dialog {
    Params mParams;

    /**
     * Private, so dialogs are made only through Builder.create().
     */
    private AlertZDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setParams(Params params) {
        this.mParams = params;
    }

    public static class Builder {

        private Params p;

        public Builder setCancelable(boolean cancel) {
            p.canCancel = cancel;
            return this;
        }

        public Builder(Context context) {
            p = new Params();
            p.mContext = context;
        }

        public Builder setTitle(String title) {
            p.mTitle = title;
            return this;
        }


        public Builder setCallback(Callback callback) {
            p.mCallback = callback;
            return this;
        }

        public AlertZDialog create() {
            final AlertZDialog dialog = new AlertZDialog(p.mContext,
                    p.hasShadow ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            // The cast applies before the multiply: density 1.5 gives 2, so 60 px of padding on
            // each side.
            int margin = (int) (p.mContext.getResources().getDisplayMetrics().density + 0.5f) * 30;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(margin, 0, margin, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            View contentView = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_alert_z, null);
            p.tTitle = contentView.findViewById(R.id.t_title);
            p.eInput = contentView.findViewById(R.id.e_input);
            p.tCancel = contentView.findViewById(R.id.t_cancel);
            p.tConfirm = contentView.findViewById(R.id.t_confirm);
            p.tTitle.setText(p.mTitle);
            // The title doubles as the hint, which shows only while the input is empty.
            p.eInput.setHint(p.mTitle);
            p.eInput.setSingleLine();
            // With no callback, confirm and cancel get no listeners and do nothing.
            if (p.mCallback != null) {
                p.tConfirm.setOnClickListener(v -> {
                    // The check and the result both use the trimmed text: "  " shows the toast,
                    // while " 12 " passes "12". The text is not checked to be a number.
                    if (p.eInput.getText().toString().trim().equals("")) {
                        // Toast asking the user to enter the Z position; the dialog stays open.
                        Toast.makeText(p.mContext, "请输入Z轴位置", Toast.LENGTH_SHORT).show();
                    } else {
                        p.mCallback.onCompleted(dialog, p.eInput.getText().toString().trim());
                    }
                });
                p.tCancel.setOnClickListener(v -> {
                    // Cancel passes the dialog back without dismissing it; the callback decides.
                    p.mCallback.onCancel(dialog);
                });
            }
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(p.canCancel);
            // Both outside taps and the back key follow canCancel, which defaults to true.
            dialog.setCancelable(p.canCancel);
            dialog.setParams(p);
            return dialog;
        }
    }

    public static class Params {
        Context mContext;
        String mTitle;
        EditText eInput;
        TextView tTitle, tCancel, tConfirm;
        Callback mCallback;
        boolean hasShadow = true;
        boolean canCancel = true;
    }

    public interface Callback {
        void onCompleted(AlertZDialog dialog, String content);

        void onCancel(AlertZDialog dialog);
    }
}
