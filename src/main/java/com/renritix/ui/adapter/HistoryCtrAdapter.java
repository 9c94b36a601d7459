/*
 * Lists control-task history records in a RecyclerView. onBindViewHolder writes several fields of
 * each record into the row's text views and stores the record in the holder's item. The detail
 * layout's click listener is set once per holder and reads item at click time. It places that
 * record in the static Constants.demoDetails and then starts CtrHistoryDetailAc. The record
 * therefore reaches that screen through the shared static field rather than through the intent.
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
import com.renritix.ui.activity.CtrHistoryDetailAc;
import com.renritix.ui.model.CtrTaskHistoryModel;
import com.renritix.utils.Constants;

import java.util.List;

public class HistoryCtrAdapter extends RecyclerView.Adapter<HistoryCtrAdapter.MyViewHolder> {

    private List<CtrTaskHistoryModel> mData;
    private Context context;

    public HistoryCtrAdapter(List<CtrTaskHistoryModel> data, Context context) {
        mData = data;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ctrsum2, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Must be set on every bind, because the detail click reads item. A recycled holder opens
        // the record of its most recent bind.
        myViewHolder.item = mData.get(position);
        // The view names do not match what they show: drillName gets the monitor number,
        // taskStatus the run time and drillTime the crop name.
        myViewHolder.drillName.setText(mData.get(position).getMonitorNumber());
        myViewHolder.taskStatus.setText(mData.get(position).getMonitorDoTime());
        myViewHolder.drillTime.setText(mData.get(position).getCropName());
        // For locations 10, 20 and 30 the text reads "X:10MM  Y:20MM  Z:30MM".
        myViewHolder.tasklocation.setText("X:"+mData.get(position).getLocationX()+ "MM"+"  Y:"+mData.get(position).getLocationY()
                +"MM"+"  Z:"+mData.get(position).getLocationZ()+"MM");
        // Start and end times are joined with a hyphen.
        myViewHolder.drillType.setText(mData.get(position).getMonitorStartTime()+"-"+mData.get(position).getMonitorEndTime());

    }

    @Override
    public int getItemCount() {
        // mData is used directly, so the list passed to the constructor must not be null.
        return mData.size();
    }

    /**
     * An inner class so the click listener can use the adapter's context to start the activity.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView drillName, drillTime, taskStatus, drillType,tasklocation;
        LinearLayout detail;
        CtrTaskHistoryModel item;

        MyViewHolder(View view) {
            super(view);
            taskStatus = view.findViewById(R.id.taskStatus);
            drillTime = view.findViewById(R.id.drillTime);
            drillType = view.findViewById(R.id.drillType);
            drillName = view.findViewById(R.id.drillName);
            detail = view.findViewById(R.id.to_detail);
            tasklocation = view.findViewById(R.id.tasklocation);

            // Set once per holder rather than on every bind, so it must read item when clicked,
            // not capture a record.
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the record to the next screen through a static field; the intent
                    // carries no extras.
                    Constants.demoDetails = item;
                    Intent intent = new Intent(context, CtrHistoryDetailAc.class);
                    context.startActivity(intent);
                }
            });
        }
    }

}
