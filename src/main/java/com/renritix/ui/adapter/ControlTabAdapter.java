/*
 * Feeds ControllerModel items to a paged grid as circular tabs, each with a type icon, a selection
 * background and the type name. onCreateViewHolder inflates frag_control_head_item and forces its
 * width to Constants.width. onBindViewHolder hides null entries, maps the item's numeric id to a
 * white icon, and highlights only the position held in the shared Constants.select_position. The
 * grid reports taps through onItemClick, which forwards non-null positions to the listener from
 * setClickListener, so that listener has to be set before the first tap.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritix.R;
import com.renritix.ui.model.ControllerModel;
import com.renritix.utils.AppLog;
import com.renritix.utils.CheckIsNull;
import com.renritix.utils.Constants;
import com.renritix.utils.NumberUtils;
import com.renritix.view.PageGridView;

import java.util.List;

public class ControlTabAdapter extends PageGridView.PagingAdapter<CustomeViewHolder> implements PageGridView.OnItemClickListener {
    private Context context;
    /**
     * Held by reference, not copied, so changes made to the caller's list appear once the grid
     * rebinds.
     */
    private List<ControllerModel> dataBeans;
    private OnItemClickListener clickListener;


    /**
     * Receives only the tapped position, an index into dataBeans, and not the grid view.
     */
    public interface OnItemClickListener {
        void onClick(int pos);
    }

    public ControlTabAdapter(List<ControllerModel> dataBeans, Context context) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public CustomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the XML layout params are created. Their
        // width is then replaced with the shared Constants.width, so each cell width comes from
        // that value and not from the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.frag_control_head_item, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = Constants.width;
        view.setLayoutParams(params);

        return new CustomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomeViewHolder holder, final int position) {

        // A null entry makes the cell INVISIBLE, not GONE, so it still takes up its slot in the
        // page grid.
        if (dataBeans.get(position) == null || dataBeans == null) {
            holder.layout.setVisibility(View.INVISIBLE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
            try {
                // The id string is parsed to an int, and several ids share one icon: 1 and 15, 4
                // and 31, 6 and 25, 7 and 26, 8 and 32, 10 and 17, 11 and 18, 13 and 30, 14 and
                // 29. An id with no case, such as 19, leaves markImage with its previous
                // background.
                switch (NumberUtils.parseInteger(dataBeans.get(position).getId())) {
                    case 1:
                    case 15:
                        holder.markImage.setBackgroundResource(R.mipmap.shilianshuibeng_bai);
                        break;
                    case 2: //点磁阀
                        holder.markImage.setBackgroundResource(R.mipmap.diancifa_bai);
                        break;
                    case 3:
                        holder.markImage.setBackgroundResource(R.mipmap.zheyangkai_bai);
                        break;
                    case 4:
                    case 31:
                        holder.markImage.setBackgroundResource(R.mipmap.cechuangguang_bai);
                        break;
                    case 5:
                        holder.markImage.setBackgroundResource(R.mipmap.diandongfa_bai);
                        break;
                    case 6:
                    case 25:
                        holder.markImage.setBackgroundResource(R.mipmap.juanmokai_bai);
                        break;
                    case 7:
                    case 26:
                        holder.markImage.setBackgroundResource(R.mipmap.juanmoguang_bai);
                        break;
                    case 8:
                    case 32:
                        holder.markImage.setBackgroundResource(R.mipmap.cechuanghe_bai);
                        break;
                    case 9:
                        holder.markImage.setBackgroundResource(R.mipmap.zheyanghe_bai);
                        break;
                    case 10:
                    case 17:
                        holder.markImage.setBackgroundResource(R.mipmap.tianchuangkai_bai);
                        break;
                    case 11:
                    case 18:
                        holder.markImage.setBackgroundResource(R.mipmap.tianchuanghe_bai);
                        break;
                    case 12:
                        holder.markImage.setBackgroundResource(R.mipmap.shilianfengji_bai);
                        break;
                    case 13:
                    case 30:
                        holder.markImage.setBackgroundResource(R.mipmap.neibaowengguang_bai);
                        break;
                    case 14:
                    case 29:
                        holder.markImage.setBackgroundResource(R.mipmap.neibaowenhe_bai);
                        break;
                    case 16:
                        holder.markImage.setBackgroundResource(R.mipmap.xunhuanfengji_bai);
                        break;

                }
                // Only the cell whose position equals the shared select_position gets the
                // highlighted circle, and every other bound cell gets the white one. Moving the
                // selection therefore shows only after both the old and the new cells are rebound.
                if (Constants.select_position == position) {
                    holder.bgImage.setBackgroundResource(R.mipmap.control_circle_shape_bg);
                } else {
                    holder.bgImage.setBackgroundResource(R.mipmap.control_circle_white_bg);
                }
                holder.txtContent.setText(CheckIsNull.checkString(dataBeans.get(position).getControllerTypeName()));
            } catch (Exception e) {
                AppLog.e("异常信息", e.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Returns the same list the adapter binds, so the grid reads entries, null ones included,
     * straight from dataBeans.
     */
    @Override
    public List getData() {
        return this.dataBeans;
    }

    /**
     * The grid calls this with the tapped position. Null entries, which are shown as invisible
     * cells, are not forwarded to the listener.
     */
    @Override
    public void onItemClick(PageGridView parent, int position) {
        if (dataBeans.get(position) != null && dataBeans != null) {
            clickListener.onClick(position);
        }
    }

    /**
     * Supplies null as the empty item, the same value that onBindViewHolder hides and that
     * onItemClick ignores.
     */
    @Override
    public Object getEmpty() {
        return null;
    }
}
