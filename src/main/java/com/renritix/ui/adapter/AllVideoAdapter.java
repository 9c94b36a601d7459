/*
 * Shows a list of AllVideoModel items in a RecyclerView. onCreateViewHolder inflates one row per
 * holder, onBindViewHolder fills its name and a Glide-loaded image, and a tap on a row goes to the
 * listener given to setClickListener, which must be set before any row is tapped. The list is kept
 * by reference, so changes made to it by the caller show after the adapter is notified.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renritix.R;
import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.presenter.ManagerPresenter;
import com.renritix.utils.CheckIsNull;

import java.util.List;

public class AllVideoAdapter extends RecyclerView.Adapter<AllVideoAdapter.ViewHold> {

    /**
     * Backing items; may be null, in which case getItemCount reports zero rows.
     */
    private List<AllVideoModel> list;
    private Context context;

    private AllVideoAdapter.OnItemClickListener clickListener;
    private ManagerPresenter presenter;

    public AllVideoAdapter(Context context, List<AllVideoModel> list, ManagerPresenter presenter) {
        this.list = list;
        this.context = context;
        this.presenter = presenter;
    }

    public void setClickListener(AllVideoAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the XML layout params apply.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ac_allvideo_item,
                        parent,
                        false);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(ViewHold holder, final int position) {
        holder.txtName.setText(CheckIsNull.checkString(list.get(position).getVideoName()));
        // Glide shows the placeholder mipmap until the URL loads, and on a reused holder the new
        // request replaces the one for the earlier item.
        Glide.with(context).load(list.get(position).getImgUrl()).placeholder(R.mipmap.shiyun).into(holder.image);

        // The lambda captures this bind's position, and the item at that index is read when the
        // tap happens, not when the row is bound.
        holder.itemLayout.setOnClickListener(view -> clickListener.onClick(position, list.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rather than throwing, so the adapter can be built before its data
        // arrives.
        return list != null ? list.size() : 0;
    }

    public class ViewHold extends RecyclerView.ViewHolder {

        TextView txtName;
        ImageView image;
        LinearLayout itemLayout;

        /**
         * Looks up the three row views once per holder so that binding does not search the view
         * tree again.
         */
        public ViewHold(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.ac_farm_item_name);
            image = itemView.findViewById(R.id.ac_farm_item_image);
            itemLayout = itemView.findViewById(R.id.ac_farm_item);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, AllVideoModel model);
    }

}
