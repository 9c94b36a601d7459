/*
 * Builds a closable image popup: a Builder fills one Params with the image URL, cancel flag and
 * callback. create() then sizes the window, inflates the image layout, starts an asynchronous
 * Glide load and wires the close area. The finished dialog keeps the Params, with its bound views,
 * in mParams.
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

/**
 *  提示对话框
 */
public class HitImgDialog extends Dialog {

    Params mParams;

    private HitImgDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setParams(Params params){
        this.mParams=params;
    }

    public static class Builder {

        private Params p;

        public Builder(Context context){
            p=new Params();
            p.mContext=context;
        }

        public Builder setCancelable(boolean canCancel){
            p.canCancel=canCancel;
            return this;
        }
        public Builder setImgUrl(String imgUrl){
            p.imgUrl=imgUrl;
            return this;
        }
        public Builder setCallback(Callback callback){
            p.mCallback=callback;
            return this;
        }

        public HitImgDialog create(){
            // hasShadow starts true and no Builder setter changes it, so the shadowed theme
            // applies.
            final HitImgDialog dialog=new HitImgDialog(p.mContext,p.hasShadow==true?R.style.Theme_Light_NoTitle_Dialog:R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            int scale = (int) (p.mContext.getResources().getDisplayMetrics().density + 0.5f);
            //设置边距

            Window window = dialog.getWindow();
            View view = window.getDecorView();
            // Gives 30 dp on each side after density is rounded: at density 1.5 the scale is 2 and
            // the padding 60 px, while top and bottom stay 0.
            view.setPadding(30 * scale, 0 * scale, 30 * scale, 0 * scale);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // Inflated without a parent, so the layout root's own size attributes are ignored and
            // the window's MATCH_PARENT width and WRAP_CONTENT height shape it.
            View contentView=LayoutInflater.from(p.mContext).inflate(R.layout.dialog_img,null);
            p.closeLayout=contentView.findViewById(R.id.hit_close);
            p.tImg=contentView.findViewById(R.id.hit_img);

            // The placeholder shows until the load for imgUrl finishes, which can be after create
            // has returned.
            Glide.with(p.mContext)
                    .load(p.imgUrl)
                    .placeholder(R.mipmap.shiyun)
                    .into(p.tImg);

            // Only the close area reports onCancel, and it does not dismiss the dialog; without a
            // callback that area does nothing.
            if(p.mCallback!=null){
                p.closeLayout.setOnClickListener(v->p.mCallback.onCancel(dialog));
            }
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(p.canCancel);
            dialog.setCancelable(p.canCancel);
            dialog.setParams(p);
            return dialog;
        }
    }

    public static class Params {
        boolean hasShadow=true;
        boolean canCancel=true;
        Context mContext;
        String imgUrl;
        Callback mCallback;
        ImageView tImg;
        LinearLayout closeLayout;
    }

    public interface Callback{
        void onCancel(HitImgDialog dialog);
    }
}
