package com.renritix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.utils.CheckIsNull;

import java.util.List;

/**
 * 地块列表: one row per field, showing its name. DefaultFragment shows it for user names that have
 * no map page of their own; a tap reports the row's position.
 */
public class DefaultAdapter extends RecyclerView.Adapter<DefaultAdapter.ViewHolder> {

    private List<FiledDetailListModel> list;
    private ItemClickListener itemClickListener;

    /**
     * @param list the fields; may be null, which shows no row
     */
    public DefaultAdapter(List<FiledDetailListModel> list) {
        this.list = list;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtName.setText(CheckIsNull.checkString(list.get(position).getFieldName()));
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.item_default_name);
        }
    }

    /**
     * 条目点击
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
