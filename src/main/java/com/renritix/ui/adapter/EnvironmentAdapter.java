/*
 * Lists sensor readings in a RecyclerView, one row per sensor. Each row shows the sensor's name,
 * its current, maximum and minimum values with the unit in smaller text, and a value-state number.
 * Rows alternate background colours by position.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.model.SingleBaseModel;

import java.util.List;

public class EnvironmentAdapter extends RecyclerView.Adapter<EnvironmentAdapter.MyViewHolder> {
    Context context;
    List<SingleBaseModel.SensorsBean> sensorsBeans;

    public EnvironmentAdapter(Context context, List<SingleBaseModel.SensorsBean> sensorsBeans) {
        this.context = context;
        this.sensorsBeans = sensorsBeans;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ac_enviroment_item, parent, false));

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtName.setText(sensorsBeans.get(position).getSensorName());
        String unit = sensorsBeans.get(position).getUnit();
        // The null test must come first so contains and isEmpty are never called on null; a value
        // containing a minus sign, such as -3, is shown as a plain 0 without unit.
        if (sensorsBeans.get(position).getCurrentVal() == null || sensorsBeans.get(position).getCurrentVal().contains("-") || sensorsBeans.get(position).getCurrentVal().isEmpty()) {
            holder.txtCurrentNum.setText("0");
        } else {
            // Html.fromHtml renders the unit smaller than the number, e.g. value 23.5 with unit %
            // builds 23.5<small>%</small>.
            holder.txtCurrentNum.setText(Html.fromHtml(sensorsBeans.get(position).getCurrentVal() + "<small>" + unit + "</small>"));
        }
        holder.txtBig.setText(Html.fromHtml(sensorsBeans.get(position).getMaxVal() + "<small>" + unit + "</small>"));
        holder.txtSmall.setText(Html.fromHtml(sensorsBeans.get(position).getMinVal() + "<small>" + unit + "</small>"));
        // valState is shown as its raw number through String.valueOf.
        holder.txtState.setText(String.valueOf(sensorsBeans.get(position).getValState()));

        // Both branches set a background because a recycled row keeps its old one; even positions
        // such as 0 and 2 get the tinted colour, odd ones white.
        if (position % 2 == 0) {
            holder.listItem.setBackgroundResource(R.color.c_f2f6fc);
        } else {
            holder.listItem.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return sensorsBeans != null ? sensorsBeans.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout listItem;
        TextView txtName, txtCurrentNum, txtBig, txtSmall, txtState;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtState = itemView.findViewById(R.id.ac_sensor_item_state);
            txtName = itemView.findViewById(R.id.ac_sensor_item_deviceName);
            listItem = itemView.findViewById(R.id.ac_sensor_item);
            txtCurrentNum = itemView.findViewById(R.id.ac_sensor_item_currentNum);
            txtBig = itemView.findViewById(R.id.ac_sensor_item_big);
            txtSmall = itemView.findViewById(R.id.ac_sensor_item_small);
        }
    }


}
