/*
 * Shows an image from a URL in a full-screen black dialog, loaded by Glide and fitted to the
 * screen; a tap on the image dismisses it. create must run before setPhoto, because setPhoto uses
 * the activity, dialog and image view that create builds.
 */
package com.renritix.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片预览：全屏显示一张网络图片，点击图片关闭
 */
public class PreViewPhotoView {

    private Activity activity;
    private Dialog dialog;
    private ImageView imageView;

    public void create(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示 url 指向的图片
     */
    public void setPhoto(String url) {
        Glide.with(activity).load(url).into(imageView);
        dialog.show();
    }
}
