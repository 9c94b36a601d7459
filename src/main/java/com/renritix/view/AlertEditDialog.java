/*
 * Builds a single-line text input dialog with confirm, cancel and a third direct-start action,
 * each reported through a Callback. The Builder stores the title, hint, starting text, length
 * limit and callback in Params. create() inflates the layout, fills the input from those values
 * and wires the buttons. A tap on the input leaves a marker tag on it, and each button handler
 * checks that marker to hide the soft keyboard before calling back. Setters only take effect if
 * they are called before create().
 */
package com.renritix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renritix.R;

public class AlertEditDialog extends Dialog {

    /**
     * Holds the Params that create() filled, including the input and button views.
     */
    Params mParams;

    /**
     * Private, so dialogs are made only through Builder.create(), which picks the theme.
     */
    private AlertEditDialog(Context context, int themeResId) {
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

        public Builder setOriginContent(String content) {
            p.mOriginContent = content;
            return this;
        }

        public Builder setInputHint(String hint) {
            p.mInputHint = hint;
            return this;
        }

        /**
         * Zero or a negative value leaves the input unlimited, because create() adds the filter
         * only when max > 0.
         */
        public Builder setMaxLength(int max) {
            this.p.maxLength = max;
            return this;
        }

        public Builder setCallback(Callback callback) {
            p.mCallback = callback;
            return this;
        }

        public AlertEditDialog create() {
            final AlertEditDialog dialog = new AlertEditDialog(p.mContext,
                    p.hasShadow ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            // The cast applies before the multiply: density 2.75 becomes 3, giving 90 px of
            // padding on each side.
            int margin = (int) (p.mContext.getResources().getDisplayMetrics().density + 0.5f) * 30;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(margin, 0, margin, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            View contentView = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_alert_edit, null);
            p.tTitle = contentView.findViewById(R.id.t_title);
            p.eInput = contentView.findViewById(R.id.e_input);
            p.tCancel = contentView.findViewById(R.id.t_cancel);
            p.tConfirm = contentView.findViewById(R.id.t_confirm);
            p.tv_begin = contentView.findViewById(R.id.tv_begin);
            p.tTitle.setText(p.mTitle);
            if (p.maxLength > 0) {
                // setFilters replaces whatever filters the input had from the layout. With a limit
                // of 10, typed or preset text keeps only its first 10 characters.
                p.eInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(p.maxLength)});
            }
            // The hint shows only while the input is empty.
            p.eInput.setHint(p.mInputHint);
            // Set after the filter, so the length limit applies to the starting text as well.
            p.eInput.setText(p.mOriginContent);
            // Puts the cursor after the shown content (the original, cut to the limit); null or
            // empty content puts it at 0.
            p.eInput.setSelection(p.eInput.getText().length());
            p.eInput.setSingleLine();
            // The tag is the only record that the input was tapped. Nothing here clears it, so
            // once it is set, every later button press hides the keyboard.
            p.eInput.setOnClickListener(v -> {
                p.eInput.setTag("edit");
            });
            // With no callback, none of the three buttons gets a listener, so taps on them do
            // nothing.
            if (p.mCallback != null) {
                p.tConfirm.setOnClickListener(v -> {
                    InputMethodManager imm = (InputMethodManager) p.eInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard (never opens it) when the tap marker is set.
                    if (p.eInput.getTag() != null && TextUtils.equals("edit", p.eInput.getTag().toString())) {
                        imm.hideSoftInputFromWindow(p.eInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // The text is trimmed, so all-blank input arrives as an empty string; nothing
                    // here rejects it.
                    p.mCallback.onCompleted(dialog, p.eInput.getText().toString().trim());
                });
                // Cancel does not dismiss the dialog itself; the callback receives the dialog and
                // decides.
                p.tCancel.setOnClickListener(v -> {
                    InputMethodManager imm = (InputMethodManager) p.eInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (p.eInput.getTag() != null && TextUtils.equals("edit", p.eInput.getTag().toString())) {
                        imm.hideSoftInputFromWindow(p.eInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    p.mCallback.onCancel(dialog);
                });

                // The direct-start action goes to onDirecBegin with no input value; the typed text
                // is not passed.
                p.tv_begin.setOnClickListener(v -> {
                    InputMethodManager imm = (InputMethodManager) p.eInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (p.eInput.getTag() != null && TextUtils.equals("edit", p.eInput.getTag().toString())) {
                        imm.hideSoftInputFromWindow(p.eInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    p.mCallback.onDirecBegin(dialog);
                });
            }
            dialog.setContentView(contentView);
            // Both outside taps and the back key follow canCancel, which defaults to true.
            dialog.setCanceledOnTouchOutside(p.canCancel);
            dialog.setCancelable(p.canCancel);
            dialog.setParams(p);
            return dialog;
        }
    }

    public static class Params {
        Context mContext;
        String mTitle, mOriginContent, mInputHint;
        EditText eInput;
        TextView tTitle, tCancel, tConfirm, tv_begin;
        Callback mCallback;
        /**
         * Stays 0 unless setMaxLength is called, which means no limit.
         */
        int maxLength;
        boolean hasShadow = true;
        boolean canCancel = true;
    }

    public interface Callback {
        //确定
        void onCompleted(AlertEditDialog dialog, String content);

        //取消
        void onCancel(AlertEditDialog dialog);

        //直接开始
        void onDirecBegin(AlertEditDialog dialog);
    }
}
