/*
 * Builds a dialog with two single-line inputs, kept as h and l, whose trimmed values go back
 * together through a Callback on confirm. The Builder stores one title, hint, starting text and
 * length limit in Params. create() applies each of these to both inputs, so the two start out
 * identical. Tapping an input leaves a marker tag on it, which the confirm and cancel handlers
 * read to hide the soft keyboard before calling back. Setters only take effect if they are called
 * before create().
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

/*双输入框对话框*/
public class DoubleEditDialog extends Dialog {

    /**
     * Holds the Params that create() filled, including both inputs.
     */
    Params mParams;

    /**
     * Private, so dialogs are made only through Builder.create().
     */
    private DoubleEditDialog(Context context, int themeResId) {
        super(context,themeResId);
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
         * One limit serves both inputs. Zero or less leaves both unlimited, because create() adds
         * filters only when max > 0.
         */
        public Builder setMaxLength(int max) {
            this.p.maxLength = max;
            return this;
        }

        public Builder setCallback(Callback callback) {
            p.mCallback = callback;
            return this;
        }

        public DoubleEditDialog create() {
            final DoubleEditDialog dialog = new DoubleEditDialog(p.mContext,
                    p.hasShadow ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            // Density is cut to a whole number before the multiply: 2.75 gives 3, so 90 px of
            // padding on each side.
            int margin = (int) (p.mContext.getResources().getDisplayMetrics().density + 0.5f) * 30;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(margin, 0, margin, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            View contentView = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_double, null);
            p.tTitle = contentView.findViewById(R.id.t_title);

            p.eInput_h = contentView.findViewById(R.id.e_input_h);
            p.eInput_l = contentView.findViewById(R.id.e_input_l);

            p.tCancel = contentView.findViewById(R.id.t_cancel);
            p.tConfirm = contentView.findViewById(R.id.t_confirm);
            p.tTitle.setText(p.mTitle);
            if (p.maxLength > 0) {
                // Each input gets its own filter array. setFilters replaces any filters the layout
                // gave it.
                p.eInput_h.setFilters(new InputFilter[]{new InputFilter.LengthFilter(p.maxLength)});
                p.eInput_l.setFilters(new InputFilter[]{new InputFilter.LengthFilter(p.maxLength)});
            }
            p.eInput_h.setHint(p.mInputHint);
            p.eInput_l.setHint(p.mInputHint);
            // Both inputs receive the same starting text and hint, set after the filters so the
            // limit cuts the starting text too.
            p.eInput_h.setText(p.mOriginContent);
            p.eInput_l.setText(p.mOriginContent);
            // The cursor goes after the shown content in each input (the original, cut to the
            // limit), or to 0 when that content is null or empty.
            p.eInput_l.setSelection(p.eInput_l.getText().length());
            p.eInput_h.setSelection(p.eInput_h.getText().length());
            p.eInput_h.setSingleLine();
            p.eInput_l.setSingleLine();
            // Each input has its own tag value, so the handlers can tell which one was tapped.
            // Nothing clears the tags once they are set.
            p.eInput_h.setOnClickListener(v -> {
                p.eInput_h.setTag("edit_h");
            });
            p.eInput_l.setOnClickListener(v -> {
                p.eInput_l.setTag("edit_l");
            });
            // With no callback, confirm and cancel get no listeners and do nothing.
            if (p.mCallback != null) {
                p.tConfirm.setOnClickListener(v -> {
                    InputMethodManager imm = (InputMethodManager) p.eInput_h.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Each tapped input hides the keyboard (never opens it), so tapping both still
                    // leaves it hidden.
                    if (p.eInput_h.getTag()!= null&&TextUtils.equals("edit_h", p.eInput_h.getTag().toString())) {
                        imm.hideSoftInputFromWindow(p.eInput_h.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    InputMethodManager imm1 = (InputMethodManager) p.eInput_l.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (p.eInput_l.getTag()!= null&&TextUtils.equals("edit_l", p.eInput_l.getTag().toString())) {
                        imm1.hideSoftInputFromWindow(p.eInput_l.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Values go in h-then-l order, matching onCompleted(hContent, lContent).
                    // Either one may be an empty string, since nothing checks for blanks.
                    p.mCallback.onCompleted(dialog, p.eInput_h.getText().toString().trim(),
                            p.eInput_l.getText().toString().trim());
                });
                // Cancel passes the dialog back without dismissing it; the callback decides when
                // to close.
                p.tCancel.setOnClickListener(v -> {
                    //获取软键盘
                    InputMethodManager imm = (InputMethodManager) p.eInput_h.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (p.eInput_h.getTag() != null && TextUtils.equals("edit_h", p.eInput_h.getTag().toString())) {
                        imm.hideSoftInputFromWindow(p.eInput_h.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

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

    /**
     * Shared state: the builder's settings plus the two inputs and the buttons found in create().
     */
    public static class Params {
        Context mContext;
        String mTitle, mOriginContent, mInputHint;
        EditText eInput_h,eInput_l;
        TextView tTitle, tCancel, tConfirm;
        Callback mCallback;
        /**
         * Stays 0 unless setMaxLength is called, which means no limit on either input.
         */
        int maxLength;
        boolean hasShadow = true;
        boolean canCancel = true;
    }

    public interface Callback {
        /**
         * hContent comes from the h input and lContent from the l input, both trimmed.
         */
        void onCompleted(DoubleEditDialog dialog, String hContent, String lContent);

        void onCancel(DoubleEditDialog dialog);
    }
}
