/*
 * Binds a list of HistoryDrillModel records to RecyclerView rows. Each row shows a name, a start
 * time, an end time, the value from getSumFertilizerNum, and a nested list of the record's site
 * entries. onBindViewHolder fills the text views, then builds a fresh InnerAdapter2 over
 * getHistorySiteModels for the embedded NewListView. The constructor's context is only passed on
 * to those nested adapters, while row layouts are inflated from the parent's context.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.model.HistoryDrillModel;
import com.renritix.utils.NewListView;

import java.util.List;

public class HistoryDrillAdapter extends RecyclerView.Adapter<HistoryDrillAdapter.MyViewHolder>{
    /**
     * Held by reference and read on every bind and count, so it must be non-null.
     */
    private List<HistoryDrillModel> mData;
    private Context context;

    public HistoryDrillAdapter(List<HistoryDrillModel> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_irrigate2, parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.item=mData.get(position);
        holder.drillName.setText(mData.get(position).getProName());
        holder.startTime.setText(mData.get(position).getsTime());
        holder.endTime.setText(mData.get(position).getcTime());
        holder.waterCount.setText(mData.get(position).getSumFertilizerNum());

        // A new inner adapter is set on every bind, so a recycled row shows the current record's
        // sites rather than the previous record's.
        InnerAdapter2 adapter2=new InnerAdapter2(context,mData.get(position).getHistorySiteModels());
        holder.drillList.setAdapter(adapter2);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * 实例化ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView startTime;
        TextView endTime;
        TextView waterCount;
        TextView  drillName;

        NewListView drillList;
        LinearLayout detail;

        HistoryDrillModel item;


        MyViewHolder(View itemView) {
            super(itemView);
            startTime=itemView.findViewById(R.id.startTime);
            endTime=itemView.findViewById(R.id.endTime);
            waterCount=itemView.findViewById(R.id.waterCount);
            drillName=itemView.findViewById(R.id.drillName);
            drillList=itemView.findViewById(R.id.drill_list);
            detail=itemView.findViewById(R.id.to_chart_detail);
        }
    }
}
