/*
 * Shows ControlFiledModel field names through BaseQuickAdapter, which inflates item_field for each
 * row and passes each item to convert. convert casts the row view to TextView, so that layout's
 * root must be a TextView.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.ControlFiledModel;

import java.util.List;

public class FieldAdapter2 extends BaseQuickAdapter<ControlFiledModel,BaseViewHolder> {


    public FieldAdapter2(@Nullable List<ControlFiledModel> data) {
        super(R.layout.item_field,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlFiledModel item) {
        TextView view = (TextView) helper.itemView;
        view.setText(item.getFieldName());
    }
}
