/*
 * Shows farms in a RecyclerView, one row per FarmModel. Each row has the name, the plant area
 * followed by 亩, sensor and controller counts, and a picture chosen by the farm's username.
 * onCreateViewHolder inflates ac_farm_item and ViewHold caches its child views. onBindViewHolder
 * fills those views from list by position and makes a tap on the row layout forward the position
 * and model to clickListener. The list is stored by reference, so a caller that changes it must
 * notify the adapter.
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

import com.renritix.R;
import com.renritix.ui.model.FarmModel;
import com.renritix.ui.presenter.ManagerPresenter;
import com.renritix.utils.CheckIsNull;

import java.util.List;

public class FarmAdapter extends RecyclerView.Adapter<FarmAdapter.ViewHold> {
    /**
     * The caller's list, not a copy. It may be null, in which case getItemCount reports 0 and no
     * row is bound.
     */
    private List<FarmModel> list;
    private Context context;
    private OnItemClickListener clickListener;
    private ManagerPresenter presenter;

    public FarmAdapter(Context context, List<FarmModel> list, ManagerPresenter presenter) {
        this.list = list;
        this.context = context;
        this.presenter = presenter;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ac_farm_item, viewGroup, false);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(ViewHold holder, int position) {
        // Each shown value goes through CheckIsNull.checkString before display.
        holder.txtName.setText(CheckIsNull.checkString(list.get(position).getFarmName()));
        // String.valueOf turns the area into text first, so checkString receives a String whatever
        // type getPlantArea returns. The unit 亩 is then appended.
        holder.txtArea.setText(CheckIsNull.checkString(String.valueOf(list.get(position).getPlantArea()))+"亩");
        holder.txtChuan.setText("传感器:" + CheckIsNull.checkString(list.get(position).getSensorCount()));
        holder.txtKong.setText("控制器:" + CheckIsNull.checkString(list.get(position).getControllerCount()));
        // setClickListener must be called before a row is tapped, since the listener is used
        // without a null check. The lambda keeps the bind-time position, which goes stale if rows
        // are inserted or removed without rebinding.
        holder.itemLayout.setOnClickListener(v -> clickListener.onClick(position, list.get(position)));
        // Picks the row picture by an exact, case-sensitive username match. A null username throws
        // NullPointerException, because a switch on a String calls hashCode.
        switch (list.get(position).getUsername()) {
            case "zhongjing":
                holder.image.setBackgroundResource(R.mipmap.zhongjing);
                break;
            case "hangyu":
                holder.image.setBackgroundResource(R.mipmap.yuhang);
                break;
            case "shuyuan":
                holder.image.setBackgroundResource(R.mipmap.shuyuan);
                break;
            case "qinchuan":
                holder.image.setBackgroundResource(R.mipmap.qinchuang);
                break;
            case "shangshi":
                holder.image.setBackgroundResource(R.mipmap.shangshi);
                break;
            case "lvhang":
                holder.image.setBackgroundResource(R.mipmap.mihoutao);
                break;
            case "pingyang":
                holder.image.setBackgroundResource(R.mipmap.pingyang);
                break;
            case "jingjie":
                holder.image.setBackgroundResource(R.mipmap.jingjie);
                break;
            case "wdy":
                holder.image.setBackgroundResource(R.mipmap.wendaoyuan);
                break;
            case "sjc":
                holder.image.setBackgroundResource(R.mipmap.sanjiacun);
                break;
            case "yangshi":
                holder.image.setBackgroundResource(R.mipmap.yangshi);
                break;
            case "yst1":
                holder.image.setBackgroundResource(R.mipmap.yisitian);
                break;
            case "chb":
                holder.image.setBackgroundResource(R.mipmap.shengbin);
                break;
            case "wh":
                holder.image.setBackgroundResource(R.mipmap.wanhe);
                break;
            // The four cases from here on all use the same picture resource.
            case "szzh":
                holder.image.setBackgroundResource(R.mipmap.zhanghui);
                break;
            case "zhanhui":
                holder.image.setBackgroundResource(R.mipmap.zhanghui);
                break;
            case "gxnzt":
                holder.image.setBackgroundResource(R.mipmap.zhanghui);
                break;
            case "kunming":
                holder.image.setBackgroundResource(R.mipmap.zhanghui);
                break;
            case "xm":
                holder.image.setBackgroundResource(R.mipmap.xueming);
                break;
            case "yq":
                holder.image.setBackgroundResource(R.mipmap.yaqu);
                break;
            case "ml":
                holder.image.setBackgroundResource(R.mipmap.maluputao);
                break;
            case "jd":
                holder.image.setBackgroundResource(R.mipmap.jingda);
                break;
            case "rx":
                holder.image.setBackgroundResource(R.mipmap.rixin);
                break;
            case "hj":
                holder.image.setBackgroundResource(R.mipmap.huijie);
                break;
            case "xn":
                holder.image.setBackgroundResource(R.mipmap.xiangnong);
                break;
            case "hsgj":
                holder.image.setBackgroundResource(R.mipmap.hengsgj);
                break;
            case "jy":
                holder.image.setBackgroundResource(R.mipmap.jiayin);
                break;
            case "ycx":
                holder.image.setBackgroundResource(R.mipmap.ycx);
                break;
            case "zh":
                holder.image.setBackgroundResource(R.mipmap.cmzh);
                break;
            case "fx":
                holder.image.setBackgroundResource(R.mipmap.fanxin);
                break;
            case "by":
                holder.image.setBackgroundResource(R.mipmap.byhh);
                break;
            case "dr":
                holder.image.setBackgroundResource(R.mipmap.darui);
                break;
            case "jft":
                holder.image.setBackgroundResource(R.mipmap.jiuft);
                break;
            case "qm":
                holder.image.setBackgroundResource(R.mipmap.qingmei);
                break;
            case "qxj":
                holder.image.setBackgroundResource(R.mipmap.qxj);
                break;
            case "ndcm":
                holder.image.setBackgroundResource(R.mipmap.ndcm);
                break;
            case "clhh":
                holder.image.setBackgroundResource(R.mipmap.clhh);
                break;
            case "jygs":
                holder.image.setBackgroundResource(R.mipmap.jygs);
                break;
            case "dhjg":
                holder.image.setBackgroundResource(R.mipmap.dhjg);
                break;
            case "gpc":
                holder.image.setBackgroundResource(R.mipmap.gpc);
                break;
            case "xqqm":
                holder.image.setBackgroundResource(R.mipmap.xqqm);
                break;
            case "lx":
                holder.image.setBackgroundResource(R.mipmap.lx);
                break;
            // Any username not listed above gets the default picture. Because every branch sets a
            // background, a recycled row never keeps the previous farm's picture.
            default:
                holder.image.setBackgroundResource(R.mipmap.defaultimg);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the six child views once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHold extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView txtName, txtArea, txtChuan, txtKong;
        ImageView image;

        public ViewHold(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ac_farm_item);
            txtName = itemView.findViewById(R.id.ac_farm_item_name);
            txtArea = itemView.findViewById(R.id.ac_farm_item_area);
            txtChuan = itemView.findViewById(R.id.ac_farm_item_chuan);
            txtKong = itemView.findViewById(R.id.ac_farm_item_kong);
            image = itemView.findViewById(R.id.ac_farm_item_image);
        }
    }

    /**
     * Receives the bound position and its FarmModel when a row layout is tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position, FarmModel model);
    }
}
