/*
 * Shows CtrTaskModel tasks in a RecyclerView. Each row has a name, a crop name, a monitor time
 * range and a status label. onBindViewHolder stores the bound model in the holder. The holder's
 * click listener, set once when the holder is created, reads that field at click time and starts
 * CtrDetailAc with the task id as the "detailId" extra. So a click always opens the task most
 * recently bound to that holder.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.activity.CtrDetailAc;
import com.renritix.ui.model.CtrTaskModel;

import java.util.List;

public class CtrSumAdapter extends RecyclerView.Adapter<CtrSumAdapter.MyViewHolder> {
    private List<CtrTaskModel> mData;
    /**
     * Used by the holders' click listener to build the Intent and start CtrDetailAc.
     */
    private Context context;

    public CtrSumAdapter(List<CtrTaskModel> data,Context context) {
        mData = data;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: the layout params come from the parent, but
        // RecyclerView adds the view itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ctrsum, parent, false);
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        // Must be assigned on every bind, because the click listener reads item rather than a
        // position.
        viewHolder.item=mData.get(position);
        viewHolder.drillName.setText(viewHolder.item.getName());
        // The holder's field names do not match what they show: drillTime gets the crop name and
        // drillType gets the time range.
        viewHolder.drillTime.setText(viewHolder.item.getCropName());
        viewHolder.drillType.setText(viewHolder.item.getMonitorStartTime()+" ~ "+viewHolder.item.getMonitorEndTime());
        int status=mData.get(position).getStatus();
        // Status codes 1, 2, 3, 6 and 7 each have their own label. Every other value, including 0,
        // 4 and 5, falls to the default label.
        switch (status){
            case 1:
                viewHolder.taskStatus.setText("待审核");
                break;
            case 2:
                viewHolder.taskStatus.setText("下发中");
                break;
            case 3:
                viewHolder.taskStatus.setText("已下发");
                break;
            case 6:
                viewHolder.taskStatus.setText("运行中");
                break;
            case 7:
                viewHolder.taskStatus.setText("已完成");
                break;
            default:
                viewHolder.taskStatus.setText("已取消");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Not static, so the click listener can use the adapter's context.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView taskStatus;
        TextView drillName;
        TextView drillTime;
        TextView drillType;
        LinearLayout detail;
        CtrTaskModel item;
        MyViewHolder(View itemView) {
            super(itemView);
            taskStatus=itemView.findViewById(R.id.taskStatus);
            drillName=itemView.findViewById(R.id.drillName);
            drillTime=itemView.findViewById(R.id.drillTime);
            drillType=itemView.findViewById(R.id.drillType);
            detail=itemView.findViewById(R.id.to_detail);
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in=new Intent(context, CtrDetailAc.class);
                    in.putExtra("detailId",item.getId());
                    context.startActivity(in);
                }
            });
        }
    }

}
