// Stand-in for the bracelistview library's HolderAdapter (not served by any registry here), written from the app's calls.
package com.brace.bracelistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list, with the view-holder pattern: a row view is built once
 * ({@link #buildConvertView}), its holder made once ({@link #buildHolder}) and kept as the view's
 * tag, and every showing of a row fills it ({@link #bindViewData}).
 */
public abstract class HolderAdapter<T> extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<T> list = new ArrayList<>();

    public HolderAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The list to show (null: none). Call notifyDataSetChanged to show it.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = buildConvertView(mInflater, parent);
            holder = buildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        bindViewData(holder, getItem(position), position);
        return convertView;
    }

    /**
     * A new row view.
     */
    public abstract View buildConvertView(LayoutInflater inflater, ViewGroup parent);

    /**
     * The holder of a new row view.
     */
    public abstract Object buildHolder(View convertView);

    /**
     * Fills a row (its holder) with the item at the position.
     */
    public abstract void bindViewData(Object holder, T bean, int position);
}
