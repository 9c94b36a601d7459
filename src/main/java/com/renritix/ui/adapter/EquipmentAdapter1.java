/*
 * Fills list rows for controllers, each showing name, field name, running time, a type icon on a
 * coloured circle and a switch image that follows the controller state. It plugs into the
 * HolderAdapter base: buildConvertView inflates the row, buildHolder wraps it in a ButterKnife
 * ViewHolder, and bindViewData receives that holder with a model and position. bindViewData stores
 * the holder and state in fields that buttonStatus then reads, so the two run as one step. Taps on
 * the switch image go to the OnItemClickListener set through setClickListener.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brace.bracelistview.adapter.HolderAdapter;
import com.renritix.R;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.utils.Constants;

//控制器类型
//1 水泵
//2 电磁阀
//3 阳开卷
//4 侧窗卷
//5 水帘水泵
//6 卷膜阳开
//7 卷膜阳关
//8 侧窗卷关
//9 阳卷关
//10 天窗阳开
//11 天窗阳关
//12 水帘风机
//13 内保温开（圙幕）
//14 内保温关（圙幕）
//15 水帘水泵
//16 循环风机


public class EquipmentAdapter1 extends HolderAdapter<SingleBaseModel.ControllersBean> {
    /**
     * State of the model last bound; bindViewData writes it just before buttonStatus reads it, so
     * it only means something during a bind.
     */
    private int status = 0;
    /**
     * Must be set before any switch image is tapped, since the tap lambda calls it without a null
     * check.
     */
    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public EquipmentAdapter1(Context context) {
        super(context);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so the row is not added to parent here.
        return inflater.inflate(R.layout.ac_equipment_item, parent, false);
    }

    @Override
    public Object buildHolder(View convertView) {
        // The ViewHolder constructor binds its fields through ButterKnife, so the returned object
        // is ready for bindViewData.
        return new ViewHolder(convertView);
    }

    /**
     * Holder of the row being bound, shared with buttonStatus; like status it is overwritten on
     * every bind.
     */
    private ViewHolder holder;

    @Override
    public void bindViewData(Object viewHolder, SingleBaseModel.ControllersBean model, final int position) {
        // The cast expects viewHolder to be the object made by buildHolder.
        holder = (ViewHolder) viewHolder;


        holder.txtName.setText(model.getControllerName());
        holder.txtFiledName.setText(model.getFieldName());
        status = model.getState();

        // The icon depends on the controller type, but green or gray depends only on the global
        // Constants.OnLine flag, so all rows change together whatever the model. For example, type
        // 2 while online gets circle_green and diancifa_lv.
        switch (model.getControllerType()) {
            case 1://水泵
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.shuibeng_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.shuibeng_hui);
                }

                break;
            case 2://电磁阀
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.diancifa_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.diancifa_hui);
                }

                break;
            case 3://阳开卷
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.zhengyangkai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.zheyangkai_hui);
                }

                break;
            case 4://侧窗卷
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.cechuangkai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.cechuangkai_hui);
                }

                break;
            case 5://水帘水泵
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.shilianshuibeng_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.shilianshuibeng_hui);
                }

                break;
            case 6://卷膜阳开
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.juanmokai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.juanmokai_hui);
                }

                break;
            case 7://卷膜阳关
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.juanmoguan_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.juanmoguang_hui);
                }

                break;
            case 8://侧窗卷关
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.cechuanghe_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.cechuanghe_hui);
                }

                break;
            case 9://阳卷关
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.zhengyanghe_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.zheyanghe_hui);
                }

                break;
            case 10://天窗阳开
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.tianchuangkai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.tianchuangguang_hui);
                }

                break;
            case 11://天窗阳关
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.tianchuanghe_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.tianchuanghe_hui);
                }

                break;
            case 12://水帘风机
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.shilianfengji_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.shilianfengji_hui);
                }

                break;
            case 13://内保温开（圙幕）
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.neibaowenkai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.neibaowengkai_hui);
                }

                break;
            case 14://内保温关（圙幕）
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.neibaowenhe_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.neibaowenghe_hui);
                }

                break;
            // Type 15 reuses exactly the icons of type 5.
            case 15://水帘水泵
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.shilianshuibeng_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.shilianshuibeng_hui);
                }

                break;
            case 16://循环风机
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.xunhuanfengji_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.xunhuanfengji_hui);
                }

                break;
            // Any unlisted type, such as 0 or 17, falls back to the icons of type 16.
            default:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.xunhuanfengji_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.xunhuanfengji_hui);
                }
                break;
        }


        // Must follow the assignments of status and holder above, since buttonStatus reads only
        // those fields.
        buttonStatus();
        //开机时间
        holder.timerTextView.setText(model.getTime());

        // The lambda captures this bind's position and model, so a recycled row reports the item
        // it shows now.
        holder.imageView.setOnClickListener(view ->
                clickListener.onClick(position, model)
        );
    }

    /**
     * Maps state 0 to slide_off, 1 to slide_on, 2 to sliding01 and 3 to sliding02; any other state
     * leaves the background the recycled row already had.
     */
    private void buttonStatus() {
        switch (status) {
            case 0:
                holder.imageView.setBackgroundResource(R.mipmap.slide_off);
                break;
            case 1:
                holder.imageView.setBackgroundResource(R.mipmap.slide_on);
                break;
            case 2:
                holder.imageView.setBackgroundResource(R.mipmap.sliding01);
                break;
            case 3:
                holder.imageView.setBackgroundResource(R.mipmap.sliding02);
                break;
        }
    }


    /**
     * ButterKnife.bind fills these fields through EquipmentAdapter1$ViewHolder_ViewBinding, which
     * needs each id to exist in the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.ac_equipment_item_image_bg)
        ImageView imageBg;
        @BindView(R.id.ac_equipment_item_type)
        ImageView imageType;
        @BindView(R.id.ac_equipment_item_name)
        TextView txtName;
        @BindView(R.id.ac_equipment_item_filed_name)
        TextView txtFiledName;
        @BindView(R.id.ac_equipment_item_view)
        TextView timerTextView;
        @BindView(R.id.imageView)
        ImageView imageView;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Receives taps on a row's switch image with the row position and its controller model.
     */
    public interface OnItemClickListener {
        void onClick(int position, SingleBaseModel.ControllersBean value);
    }
}
