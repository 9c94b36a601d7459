/*
 * Builds a confirm/cancel prompt dialog from a Builder that fills one Params object through
 * chained setters. create() sizes the window, inflates the layout, binds the title and both
 * buttons, and then attaches the same Params to the dialog. Status and task id are not read by
 * create; they only travel on the dialog's mParams.
 */
package com.renritix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renritix.R;

/**
 *  提示对话框
 */
public class HitDialog extends Dialog {

    /**
     * Holds the Builder's Params, including the bound title and button views; create sets it once.
     */
    Params mParams;

    /**
     * Private, so instances come only from Builder.create, which sets the theme, the window and
     * the content together.
     */
    private HitDialog(Context context, int theme) {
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
        public Builder setStatus(int status){
            p.status=status;
            return this;
        }
        public Builder setTaskId(int taskId){
            p.taskId=taskId;
            return this;
        }
        public Builder setTitle(String title){
            p.mTitle=title;
            return this;
        }
        public Builder setCallback(Callback callback){
            p.mCallback=callback;
            return this;
        }

        public HitDialog create(){
            // hasShadow starts true and no Builder setter changes it, so the shadowed theme is the
            // one picked here.
            final HitDialog dialog=new HitDialog(p.mContext,p.hasShadow==true?R.style.Theme_Light_NoTitle_Dialog:R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            // Rounds density to the nearest whole number: 2.75 becomes 3, so the side padding
            // below is 90 px.
            int scale = (int) (p.mContext.getResources().getDisplayMetrics().density + 0.5f);
            //设置边距

            Window window = dialog.getWindow();
            View view = window.getDecorView();
            view.setPadding(30 * scale, 0 * scale, 30 * scale, 0 * scale);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            View contentView=LayoutInflater.from(p.mContext).inflate(R.layout.dialog_hit,null);
            p.tTitle=contentView.findViewById(R.id.t_title);
            p.tCancel=contentView.findViewById(R.id.t_cancel);
            p.tConfirm=contentView.findViewById(R.id.t_confirm);
            p.tTitle.setText(p.mTitle);
            // The listeners only pass the dialog on and never dismiss it, so the callback must
            // dismiss; with no callback the buttons do nothing.
            if(p.mCallback!=null){
                p.tConfirm.setOnClickListener(v->p.mCallback.onCompleted(dialog));
                p.tCancel.setOnClickListener(v->p.mCallback.onCancel(dialog));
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
        String mTitle;
        int status;
        int taskId;
        Callback mCallback;
        TextView tTitle;
        TextView tConfirm;
        TextView tCancel;
    }

    public interface Callback{
        void onCancel(HitDialog dialog);
        void onCompleted(HitDialog dialog);
    }
}
