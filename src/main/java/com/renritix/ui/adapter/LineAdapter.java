/*
 * Lists SensorModel readings in a RecyclerView, one row per sensor. Each row shows the current,
 * maximum and minimum values with the unit in a smaller font, plus a state text. Rows alternate
 * background colours by position.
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
import com.renritix.ui.model.SensorModel;

import java.util.List;

public class LineAdapter extends RecyclerView.Adapter<LineAdapter.MyViewHolder> {
    Context context;
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    List<SensorModel> list;

    public LineAdapter(Context context, List<SensorModel> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ac_sensor_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String unit = list.get(position).getUnit();
        // A current value containing "-" is shown as it is, with no unit. So "-3.2" appears bare,
        // while "21.5" with unit "℃" becomes 21.5 followed by a small ℃.
        if (list.get(position).getCurrentVal() != null && list.get(position).getCurrentVal().contains("-")) {
            holder.txtCurrentNum.setText(list.get(position).getCurrentVal());
        } else if (list.get(position).getCurrentVal() == null || list.get(position).getCurrentVal().isEmpty()) {
            // A missing or empty reading shows "0" with no unit.
            holder.txtCurrentNum.setText("0");
        } else {

            // Html.fromHtml renders the <small> tag, so the unit draws smaller than the number; a
            // null unit prints as "null".
            holder.txtCurrentNum.setText(Html.fromHtml(list.get(position).getCurrentVal() + "<small>" + unit + "</small>"));
        }
        // Max and min skip the checks above, so a null value prints as "null" followed by the
        // unit.
        holder.txtBig.setText(Html.fromHtml(list.get(position).getMaxVal() + "<small>" + unit + "</small>"));
        holder.txtSmall.setText(Html.fromHtml(list.get(position).getMinVal() + "<small>" + unit + "</small>"));
        // String.valueOf shows a missing state as "null".
        holder.txtState.setText(String.valueOf(list.get(position).getValState()));
        // Even positions get c_f2f6fc and odd positions get white. Both branches set a background,
        // so a recycled row never keeps the other colour.
        if (position%2==0){
            holder.listItem.setBackgroundResource(R.color.c_f2f6fc);

        }else{
                 holder.listItem.setBackgroundColor(Color.WHITE);
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtCurrentNum;
        TextView txtBig;
        TextView txtSmall;
        TextView txtState;
        View mview;
        LinearLayout listItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.mview = itemView;
            txtState = itemView.findViewById(R.id.ac_sensor_item_state);
            listItem=itemView.findViewById(R.id.ac_sensor_item);
            txtCurrentNum = itemView.findViewById(R.id.ac_sensor_item_currentNum);
            txtBig = itemView.findViewById(R.id.ac_sensor_item_big);
            txtSmall = itemView.findViewById(R.id.ac_sensor_item_small);

        }
    }

}
