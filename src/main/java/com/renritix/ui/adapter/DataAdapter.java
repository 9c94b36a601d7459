/*
 * Shows SensorModel readings in a RecyclerView. Each row has a RoundProcess ring, the current
 * value, the sensor name and the unit. onBindViewHolder colours the ring by comparing the current
 * value with the model's min and max, animates the ring to that value, and attaches a click that
 * passes the position and model to the listener. The listener is called without a null check, so
 * setClickListener must be called before any row is tapped.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.model.SensorModel;
import com.renritix.utils.CheckIsNull;
import com.renritix.utils.NumberUtils;
import com.renritix.view.RoundProcess;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHold> {

    private Context context;
    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<SensorModel> allSensorModels;

    private OnItemClickListener clickListener;

    public DataAdapter(Context context, List<SensorModel> datas) {
        this.allSensorModels = datas;
        this.context = context;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frag_data_item, parent, false);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(ViewHold holder, int pos) {
        holder.layItem.setTag(pos);
        // The lambda captures pos as it was at bind time and looks the model up at that index when
        // the click happens.
        holder.layItem.setOnClickListener(view -> {
            clickListener.onClick(pos, allSensorModels.get(pos));
        });
        String currentVal = CheckIsNull.checkString(allSensorModels.get(pos).getCurrentVal());  //当前值
        String maxVal = CheckIsNull.checkString(allSensorModels.get(pos).getMaxVal());  //最大值
        String minVal = CheckIsNull.checkString(allSensorModels.get(pos).getMinVal());  //最小值
        // An empty current value takes the grey branch and shows 0. Only a non-empty value is
        // compared against the bounds.
        if (!TextUtils.isEmpty(currentVal)) {
            //判断当前值是否超出设定的最大值和最小值
            if (NumberUtils.parseFloat(currentVal) <= NumberUtils.parseFloat(maxVal) &&
                    NumberUtils.parseFloat(currentVal) >= NumberUtils.parseFloat(minVal)) {
                // Both bounds are inclusive. With min 10 and max 30, a value of 30 still gets
                // c_67C23A, while 35 or 5 gets c_f56c6c.
                holder.roundProcess.setCircleColor(context.getResources().getColor(R.color.c_67C23A));
                holder.roundProcess.setTextColor(context.getResources().getColor(R.color.c_67C23A));
            } else {
                holder.roundProcess.setCircleColor(context.getResources().getColor(R.color.c_f56c6c));
                holder.roundProcess.setTextColor(context.getResources().getColor(R.color.c_f56c6c));
            }
            // The gauge uses Float.parseFloat, tried only when checkIsNumber accepts the text. If
            // it does not, the ring animates to 0 and shows "0", but keeps the colour already
            // chosen.
            if (CheckIsNull.checkIsNumber(currentVal)) {
                holder.roundProcess.runAnimate(Float.parseFloat(currentVal));
                holder.txtNumber.setText(currentVal);
            } else {
                holder.roundProcess.runAnimate(0);
                holder.txtNumber.setText("0");
            }
        } else {
            // Uses c_606266 for both the ring and its text when no current value is present.
            holder.roundProcess.setCircleColor(context.getResources().getColor(R.color.c_606266));
            holder.roundProcess.setTextColor(context.getResources().getColor(R.color.c_606266));
            holder.roundProcess.runAnimate(0);
            holder.txtNumber.setText("0");
        }

        // Name and unit are set after the value on every path and pass through checkString like
        // the values.
        holder.txtContent.setText(CheckIsNull.checkString(allSensorModels.get(pos).getSensorName()));  //名字
        holder.txtUnit.setText(CheckIsNull.checkString(allSensorModels.get(pos).getUnit()));           //单位
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is never asked for one.
        return allSensorModels != null ? allSensorModels.size() : 0;
    }

    public class ViewHold extends RecyclerView.ViewHolder {
        TextView txtContent;
        TextView txtNumber;
        TextView txtUnit;
        RelativeLayout layItem;
        RoundProcess roundProcess;

        public ViewHold(View itemView) {
            super(itemView);
            txtContent = itemView.findViewById(R.id.frag_data_item_content);
            txtNumber = itemView.findViewById(R.id.frag_data_item_percentage);
            txtUnit = itemView.findViewById(R.id.frag_data_item_unit);
            layItem = itemView.findViewById(R.id.frag_data_item);
            roundProcess = itemView.findViewById(R.id.frag_data_item_round_process);
        }
    }

    /**
     * Receives the row's bind-time position and the SensorModel at that position.
     */
    public interface OnItemClickListener {
        void onClick(int position, SensorModel model);
    }
}
