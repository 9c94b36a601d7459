/*
 * Shows scene tasks with a name, a category and a ProgressTime bar whose look follows the content
 * type. Taps on the bar reach the adapter's child-click listener through addOnClickListener.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.SceneModel;
import com.renritix.ui.view.ProgressTime;

import java.util.List;

public class SceneAdapter extends BaseQuickAdapter<SceneModel, BaseViewHolder> {

    public SceneAdapter(@Nullable List<SceneModel> data) {
        super(R.layout.item_scene, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneModel item) {
        helper.setText(R.id.tv_name, item.getTaskName());
        helper.setText(R.id.tv_scene, item.getDicValue());
        helper.addOnClickListener(R.id.progress_bar);
        ProgressTime progressBar = helper.getView(R.id.progress_bar);
        // Type 0 shows "一键开启" (start), status "停止" (stopped) and the blue drawable. Type 2 hides
        // the button and starts the bar from getOn, showing "开启" (on) when getOn is 1. Any other
        // type shows a "停止" button, status "开启" and the default drawable.
        if (item.getContentType() == 0){
            helper.setText(R.id.tv_start_end,"一键开启");
            helper.setText(R.id.tv_status,"停止");
            progressBar.autoCompleted();
            helper.setVisible(R.id.tv_start_end,true);
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.layer_list_progress_drawable_blue));
        }else if (item.getContentType() == 2 ){
            helper.setText(R.id.tv_start_end,"");
            helper.setText(R.id.tv_status, item.getOn() == 1 ? "开启" : "停止");
            helper.setVisible(R.id.tv_start_end,false);
            progressBar.start(item.getOn());
        } else {
            helper.setVisible(R.id.tv_start_end,true);
            progressBar.autoCompleted();
            helper.setText(R.id.tv_start_end,"停止");
            helper.setText(R.id.tv_status,"开启");
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.layer_list_progress_drawable));
        }
        // getDicValue must be non-null because equals is called on it. Custom (自定义) scenes hide
        // the bar and the button and show "开启" when status is 1; otherwise the status text from
        // the type branch stays.
        if (item.getDicValue().equals("自定义")) {
            if(item.getStatus()==1){
                helper.setText(R.id.tv_status,"开启");
            }
            helper.setVisible(R.id.progress_bar, false);
            helper.setVisible(R.id.tv_start_end, false);
        } else {
            // Non-custom scenes show the bar, and the button unless a command is running (type 2).
            helper.setVisible(R.id.progress_bar, true);
            helper.setVisible(R.id.tv_start_end, item.getContentType() != 2);
        }

        // The category picks the icon and text colour: 自定义 (custom) uses c_37c312, 气象 (weather)
        // uses c_ff9a16, and anything else uses c_1677ff.
        if (item.getDicValue().equals("自定义")) {
            helper.setBackgroundRes(R.id.tv_scene,R.mipmap.ic_custom_scene);
            helper.setTextColor(R.id.tv_scene, ContextCompat.getColor(mContext, R.color.c_37c312));
        } else if (item.getDicValue().equals("气象")) {
            helper.setBackgroundRes(R.id.tv_scene,R.mipmap.ic_yellow_scene);
            helper.setTextColor(R.id.tv_scene, ContextCompat.getColor(mContext, R.color.c_ff9a16));
        } else {
            helper.setBackgroundRes(R.id.tv_scene,R.mipmap.ic_scene);
            helper.setTextColor(R.id.tv_scene, ContextCompat.getColor(mContext, R.color.c_1677ff));
        }
    }
}
