/*
 * Caches the four views of a frag_control_head_item row, looked up once in the constructor so
 * binding code can reach them without repeated findViewById calls. The ids are the same ones
 * ControlTypeAdapter writes to.
 */
package com.renritix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritix.R;

class CustomeViewHolder extends RecyclerView.ViewHolder {
    /**
     * 文本内容
     */
    public TextView txtContent;
    /**
     * 背景图片
     */
    public ImageView bgImage;
    /**
     * 标示图片
     */
    public ImageView markImage;
    /**
     * 外面布局
     */
    public LinearLayout layout;

    public CustomeViewHolder(View view) {
        super(view);
        txtContent = view.findViewById(R.id.frag_control_head_item_content);
        bgImage = view.findViewById(R.id.frag_control_head_item_bg_image);
        markImage = view.findViewById(R.id.frag_control_head_item_mark_image);
        layout = view.findViewById(R.id.frag_control_head_item);
    }
}
