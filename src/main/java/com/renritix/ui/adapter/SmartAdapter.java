/*
 * Shows each SettingModel as one RecyclerView row with its field name and an icon chosen by that
 * name, and reports row taps by position to an ItemClickListener. The listener must be set before
 * rows are bound, because the click handler is only attached when a listener is present at bind
 * time.
 */
package com.renritix.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.model.SettingModel;

import java.util.List;

public class SmartAdapter extends RecyclerView.Adapter<SmartAdapter.MyViewHolder> {

    private ItemClickListener mItemClickListener;
    private List<SettingModel> mData;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public SmartAdapter(List<SettingModel> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_smart, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The holder keeps the model of the row it currently shows.
        viewHolder.item = mData.get(position);
        viewHolder.smartName.setText(mData.get(position).getFieldName());

        String fieldName = mData.get(position).getFieldName();

        // Two field names get their own icons; every other name, including unknown ones, gets the
        // default icon.
        switch (fieldName) {
            case "泵房":
                viewHolder.icon.setBackgroundResource(R.mipmap.setting_bengfan);
                break;
            case "气象站":
                viewHolder.icon.setBackgroundResource(R.mipmap.setting_qixiangzhan);
                break;
            default:
                viewHolder.icon.setBackgroundResource(R.mipmap.setting_dapeng);
                break;
        }

        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time.
                    mItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // mData must be non-null, since its size is read here without a check.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView smartName;
        /**
         * A TextView whose background is set as the row's icon.
         */
        TextView icon;
        SettingModel item;

        MyViewHolder(View itemView) {
            super(itemView);
            smartName = itemView.findViewById(R.id.smart_name);
            icon = itemView.findViewById(R.id.smart_icon);

        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
