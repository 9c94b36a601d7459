/*
 * Renders a mixed list of two item kinds. TYPE_1 title rows, backed by ExpanTaskBean, expand or
 * collapse their sub-items when tapped. TYPE_2 content rows, backed by TaskEntityModel, show the
 * task's time span, interval in hours and X/Y location. The constructor registers a layout for
 * each type, and convert picks the cast from the holder's view type.
 */
package com.renritix.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renritix.R;
import com.renritix.ui.base.ExpanTaskBean;
import com.renritix.ui.model.TaskEntityModel;

import java.util.List;

public class TaskDetailsConfigTitileAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    /**
     * Each item must report TYPE_1 or TYPE_2 and be of the matching class, or the casts in convert
     * fail.
     */
    public TaskDetailsConfigTitileAdapter(List data) {
        super(data);
        addItemType(TYPE_1, R.layout.item_task_details_title);
        addItemType(TYPE_2, R.layout.item_task_details_context);
    }


    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_1:
                final ExpanTaskBean titleBean = (ExpanTaskBean) item;
                helper.setText(R.id.tv_title, titleBean.getTitle());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expanded state is read at tap time, and the adapter position is
                        // taken at tap time too, so rows inserted above since binding are
                        // accounted for.
                        if (titleBean.isExpanded()) {
                            collapse(helper.getAdapterPosition());
                        } else {
                            expand(helper.getAdapterPosition());
                        }

                    }
                });
                break;
            case TYPE_2:
                TaskEntityModel taskEntityModel = (TaskEntityModel) item;
                // Each time has its dashes replaced and is then joined with a dash; for example
                // "a-b" and "c-d" give "a/b-c/d".
                helper.setText(R.id.tv_date, changeChar(taskEntityModel.getTaskStartTime()) + "-" + changeChar(taskEntityModel.getTaskEndTime()));
                helper.setText(R.id.tv_space, taskEntityModel.getTaskGap() + "h");
                // Appending an empty string turns the coordinate into text for setText.
                helper.setText(R.id.tv_location_x, taskEntityModel.getLocationX() + "");
                helper.setText(R.id.tv_location_y, taskEntityModel.getLocationY() + "");

            default:
        }
    }

    private String changeChar(String time) {
        return time.replace("-", "/");
    }

}
