/*
 * Renders one row per controller bean for a HolderAdapter: buildConvertView inflates the row,
 * buildHolder wraps it, and bindViewData fills it. The type icon and its circle background come
 * from the bean's controller type together with the global Constants.OnLine flag. One of two
 * resource sets is used for each type, so every row follows the same online or offline look. The
 * toggle image's background reflects the bean's state through the shared fields status and holder,
 * which bindViewData sets before calling buttonStatus. Tapping the toggle forwards the bound
 * position and bean to clickListener.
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
import com.renritix.ui.model.SuccessModel;
import com.renritix.utils.Constants;

public class EquipmentAdapter2 extends HolderAdapter<SingleBaseModel.ControllersBean> {
    /**
     * Must be set before any toggle image is tapped, because the click lambda calls it without a
     * null check.
     */
    private OnItemClickListener clickListener;//点击事件接口
    /**
     * Holds the state of the row bound last. It is meaningful only between its assignment in
     * bindViewData and the buttonStatus call that reads it.
     */
    private int status = 0;             //按键状态
    /**
     * Holder of the row most recently bound, shared with buttonStatus. Each bind overwrites it, so
     * afterwards it does not stand for any particular row.
     */
    private ViewHolder holder;

    private SuccessModel model;

    public EquipmentAdapter2(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Passing viewGroup with attachToRoot false gives the row layout params from the parent
        // and returns the row itself, not the parent.
        return inflater.inflate(R.layout.ac_equipment_item, viewGroup, false);
    }

    @Override
    public Object buildHolder(View itemView) {
        // bindViewData casts its Object argument back to ViewHolder, so this must return that
        // type.
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewData(Object viewHolder, SingleBaseModel.ControllersBean bean, int position) {
        // Stored in the field so buttonStatus can reach it. This assignment has to come before the
        // buttonStatus call below.
        holder = (ViewHolder) viewHolder;
        holder.txtName.setText(bean.getControllerName());
        holder.txtFiledName.setText(bean.getFieldName());
        // Copied into the shared field that buttonStatus reads later in this method.
        status = bean.getState();
        //根据不同的类型匹配不同的图片
        switch (bean.getControllerType()) {
            // Each case sets both images. With Constants.OnLine true it uses circle_green plus the
            // type's first icon; with it false it uses circle_gray plus the second icon. For
            // example, type 3 while offline shows circle_gray with zheyangkai_hui.
            case 1:
                // OnLine is a static flag, not a bean field, so every row bound at the same moment
                // gets the same branch.
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.shuibeng_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.shuibeng_hui);
                }
                break;
            case 2:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.diancifa_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.diancifa_hui);
                }
                break;
            case 3:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.zhengyangkai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.zheyangkai_hui);
                }
                break;
            case 4:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.cechuangkai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.cechuangkai_hui);
                }
                break;
            case 5:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.shilianshuibeng_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.shilianshuibeng_hui);
                }
                break;
            case 6:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.juanmokai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.juanmokai_hui);
                }
                break;
            case 7:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.juanmoguan_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.juanmoguang_hui);
                }
                break;
            case 8:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.cechuanghe_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.cechuanghe_hui);
                }
                break;
            case 9:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.zhengyanghe_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.zheyanghe_hui);
                }
                break;
            case 10:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.tianchuangkai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.tianchuangguang_hui);
                }
                break;
            case 11:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.tianchuanghe_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.tianchuanghe_hui);
                }
                break;
            case 12:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.shilianfengji_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.shilianfengji_hui);
                }
                break;
            case 13:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.neibaowenkai_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.neibaowengkai_hui);
                }
                break;
            case 14:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.neibaowenhe_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.neibaowenghe_hui);
                }
                break;
            // Type 15 reuses the same icon pair as type 5.
            case 15:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.shilianshuibeng_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.shilianshuibeng_hui);
                }
                break;
            case 16:
                if (Constants.OnLine) {
                    holder.imageBg.setImageResource(R.mipmap.circle_green);
                    holder.imageType.setImageResource(R.mipmap.xunhuanfengji_lv);
                } else {
                    holder.imageBg.setImageResource(R.mipmap.circle_gray);
                    holder.imageType.setImageResource(R.mipmap.xunhuanfengji_hui);
                }
                break;
            // Any other type, such as 0, a negative value or anything above 16, falls back to the
            // icon pair of type 16.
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
        // Relies on holder and status having just been set from this bean. Moving the call earlier
        // would style the toggle from the previous row.
        buttonStatus();
        holder.timerTextView.setText(bean.getTime());
        // A new listener replaces the old one on every bind, so a recycled row reports the
        // position and bean of its latest bind.
        holder.imageView.setOnClickListener(view -> {
            clickListener.onClick(position, bean);
        });
    }

    /**
     * Maps status to the toggle's background: 0 gives slide_off, 1 gives slide_on, and 2 and 3
     * give two intermediate frames. Any other value matches no case and leaves the background the
     * recycled view had before.
     */
    private void buttonStatus() {
        switch (status) {
            case 0:     //关闭
                holder.imageView.setBackgroundResource(R.mipmap.slide_off);
                break;
            case 1:     //打开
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
     * The fields are package-visible so the binding class can assign them. ButterKnife.bind in the
     * constructor fills them from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.ac_equipment_item_type)
        ImageView imageType;        //类型图标
        @BindView(R.id.ac_equipment_item_image_bg)
        ImageView imageBg;          //图标背景
        @BindView(R.id.ac_equipment_item_name)
        TextView txtName;               //名称
        /**
         * Shows the bean's field name.
         */
        @BindView(R.id.ac_equipment_item_filed_name)
        TextView txtFiledName;
        /**
         * Shows the bean's time text.
         */
        @BindView(R.id.ac_equipment_item_view)
        TextView timerTextView;
        /**
         * The toggle: its background follows the bean's state, and its clicks go to
         * OnItemClickListener.
         */
        @BindView(R.id.imageView)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the position and bean captured at bind time when a row's toggle image is tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position, SingleBaseModel.ControllersBean model);
    }
}
