/*
 * Lists ControlFiledModel field names in an AdapterView, one TextView row per model.
 * setControlFiledModels supplies the list. getView reuses convertView through the holder stored in
 * its tag and writes the model's field name into it.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.model.ControlFiledModel;

import java.util.List;

public class FieldAdapter extends BaseAdapter {
    private List<ControlFiledModel> controlFiledModels;
    private Context context;

    public FieldAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to do that after replacing the list.
     */
    public void setControlFiledModels(List<ControlFiledModel> controlFiledModels) {
        this.controlFiledModels = controlFiledModels;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows; any non-null list returns its size.
        if (controlFiledModels != null && controlFiledModels.size() >= 0) {
            return controlFiledModels.size();
        }

        return 0;
    }

    @Override
    public ControlFiledModel getItem(int position) {
        // Needs a list from setControlFiledModels. Without one, or with an out-of-range position,
        // this throws.
        return controlFiledModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ControlFiledModel model = controlFiledModels.get(position);
        ViewHodler holder;
        if (convertView == null) {
            // With a null parent, the row root's layout params from the XML are not applied. The
            // holder is inflated only once per row view and found again through its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_field, null);
            holder = new ViewHodler(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        holder.textView.setText(model.getFieldName());
        return convertView;
    }

    private class ViewHodler {
        TextView textView;

        public ViewHodler(View view) {
            // The whole row view is cast, so the root of item_field must be a TextView.
            this.textView = (TextView) view;
        }
    }
}
