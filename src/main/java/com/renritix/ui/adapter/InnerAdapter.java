/*
 * Supplies rows for a list widget from a list of IrrigateModel, one text line per item built from
 * its name and preset time.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.model.IrrigateModel;

import java.util.List;

public class InnerAdapter extends BaseAdapter{

    private Context mContext;
    private List<IrrigateModel> mList;

    /**
     * Package-private constructor that keeps the list by reference; getCount, getItem and getView
     * all read it, so it must be non-null.
     */
    InnerAdapter(Context context, List<IrrigateModel> list){
        mContext = context;
        mList = list;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public IrrigateModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inner, null);

        TextView itemLeft = view.findViewById(R.id.item_inner_left);
        // Builds "<name> 灌溉时长<presetTime>分钟" (irrigation duration, minutes). For example, name
        // Valve1 and preset time 30 give "Valve1 灌溉时长30分钟".
        itemLeft.setText(mList.get(position).getName()+" 灌溉时长"+mList.get(position).getPresetTime()+"分钟");

        return view;
    }


}
