/*
 * Binds each ControllerNewModel in a list to a row that shows the controller name and a power
 * icon. The row's click area is registered as a child click target, so item-child click listeners
 * on the adapter receive its taps. A touch listener on the same view swaps the icon for press
 * feedback.
 */
package com.renritix.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.ControllerNewModel;

import java.util.List;

/**
 * 电源列表---按钮
 */

public class ControlListOptionAdapter2 extends BaseQuickAdapter<ControllerNewModel, BaseViewHolder> {


    /**
     * The list becomes the adapter's data; every row uses the same fixed layout.
     */
    public ControlListOptionAdapter2(List<ControllerNewModel> controllerModels) {

        super(R.layout.frag_control_bottom_new_item2, controllerModels);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ControllerNewModel item) {
        helper.setText(R.id.name, item.getControllerName());
        helper.addOnClickListener(R.id.click);
        // Each bind resets the icon to the released image, so a recycled row never keeps the
        // pressed image from an earlier item.
        helper.setImageResource(R.id.imageView, R.mipmap.ic_power_1);
        // Shows the pressed icon while the finger is down and restores it on release or cancel.
        // Returning false lets the click still be delivered.
        helper.getView(R.id.click).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    helper.setImageResource(R.id.imageView, R.mipmap.ic_power_0);

                } else if (MotionEvent.ACTION_UP == motionEvent.getAction()
                        || MotionEvent.ACTION_CANCEL == motionEvent.getAction()) {

                    helper.setImageResource(R.id.imageView, R.mipmap.ic_power_1);

                }
                return false;
            }
        });
    }

}
