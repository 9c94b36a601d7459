/*
 * Shows a full-width preview of one image, loaded by Glide from the string given to setTitle, with
 * a placeholder until it loads. The Builder keeps that string and the cancel flag in Params.
 * create() inflates the preview layout, loads the image into it, and closes the dialog on a tap on
 * the layout. There is no callback: the caller only shows the returned dialog.
 */
package com.renritix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.renritix.R;

public class AlertImgDialog extends Dialog {
    Params mParams;

    private AlertImgDialog(Context context, int themeResId) {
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

        public AlertImgDialog create() {
            final AlertImgDialog dialog = new AlertImgDialog(p.mContext,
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
            View contentView = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_alert_img, null);
            /*点击空白区域，关闭预览*/
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            p.imgParent = contentView.findViewById(R.id.img_parent);
            p.yulan = contentView.findViewById(R.id.yulan_img);
            // mTitle is the image source handed to Glide, not heading text.
            Glide.with(p.mContext)
                    .load(p.mTitle)
                    .placeholder(R.mipmap.shiyun)
                    .into(p.yulan);
            dialog.setContentView(contentView);
            // canCancel affects only outside taps and the back key, not the tap listener above.
            dialog.setCanceledOnTouchOutside(p.canCancel);
            dialog.setCancelable(p.canCancel);
            dialog.setParams(p);
            return dialog;
        }
    }

    public static class Params {
        Context mContext;
        String mTitle;
        LinearLayout imgParent;
        ImageView yulan;
        boolean hasShadow = true;
        boolean canCancel = true;
    }
}
