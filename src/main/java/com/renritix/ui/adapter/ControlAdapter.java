/*
 * Fills one list row per ControllersBean through HolderAdapter's callbacks. buildConvertView
 * inflates the row and keeps its parent, buildHolder binds the row's views, and bindViewData
 * writes the names and time, picks the icon and ring by controller type and online status, and
 * sets the switch image's background from the bean's state. Clicks on the switch image go to the
 * listener from setClickListener along with the row's position, bean and progress bar. The holder
 * and status fields hold only the last bound row and are shared with buttonStatus, so each bind
 * must set them before calling it.
 */
package com.renritix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brace.bracelistview.adapter.HolderAdapter;
import com.renritix.R;
import com.renritix.ui.model.ControllerModel;

public class ControlAdapter extends HolderAdapter<ControllerModel.ControllersBean> {


    /**
     * Holder of the row bound most recently; bindViewData sets it just before buttonStatus reads
     * it, so those two steps must stay in that order.
     */
    private ViewHolder holder;
    private OnItemClickListener clickListener;
    /**
     * Overwritten on every bind with the latest bean; the click lambda uses its own captured bean
     * instead.
     */
    private ControllerModel.ControllersBean controllersBean;
    /**
     * State of the bean bound most recently, copied here so buttonStatus can choose the switch
     * background without arguments.
     */
    private int status = 0;

    /**
     * Parent from the last buildConvertView call; clicks search under it for the progress bar
     * tagged with the row's position.
     */
    ViewGroup mparent;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ControlAdapter(Context context) {
        super(context);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent supplies only the layout params.
        View convertView = inflater.inflate(R.layout.frag_control_bottom_item, parent, false);
        this.mparent = parent;
        return convertView;
    }

    @Override
    public Object buildHolder(View convertView) {
        // The returned holder comes back into bindViewData as an Object and is cast there.
        return new ViewHolder(convertView);
    }

    @Override
    public void bindViewData(Object holder, ControllerModel.ControllersBean bean, int position) {
        controllersBean = bean;
        // The cast relies on holders coming from buildHolder above.
        ControlAdapter.ViewHolder contentHolder = (ControlAdapter.ViewHolder) holder;
        this.holder = contentHolder;
        contentHolder.txtName.setText(bean.getControllerName());
        contentHolder.txtFiledName.setText(bean.getFieldName());
        this.status = bean.getState();
        int type = bean.getControllerType();
        // Must be non-null, since equals is called on it below; any text other than the literal
        // 离线, including an empty string, takes the green branch.
        String equipStatus = bean.getEquipStatus();

        // Each type picks an icon pair: the 离线 literal gives circle_gray with a _hui icon, and
        // anything else gives circle_green with a _lv icon; for example, type 2 with any other
        // status shows circle_green with diancifa_lv.
        switch (type) {
            case 1:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.shuibeng_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.shuibeng_lv);
                }

                break;
            case 2:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.diancifa_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.diancifa_lv);
                }

                break;
            case 3:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.zheyangkai_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.zhengyangkai_lv);
                }

                break;
            case 4:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.cechuangkai_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.cechuangkai_lv);
                }
                break;
            // Types 5 and 15 show the same icon pair.
            case 5:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.shilianshuibeng_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.shilianshuibeng_lv);
                }

                break;
            case 6:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.juanmokai_hui);
                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.juanmokai_lv);
                }
                break;
            case 7:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.juanmoguang_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.juanmoguan_lv);
                }
                break;
            case 8:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.cechuanghe_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.cechuanghe_lv);
                }
                break;
            case 9:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.zheyanghe_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.zhengyanghe_lv);
                }
                break;
            case 10:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.tianchuangguang_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.tianchuangkai_lv);
                }
                break;
            case 11:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.tianchuanghe_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.tianchuanghe_lv);
                }
                break;
            case 12:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.shilianfengji_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.shilianfengji_lv);
                }
                break;
            case 13:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.neibaowengkai_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.neibaowenkai_lv);
                }
                break;
            case 14:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.neibaowenghe_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.neibaowenhe_lv);
                }
                break;
            // Same icons as type 5.
            case 15:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.shilianshuibeng_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.shilianshuibeng_lv);
                }
                break;
            // Type 16's icons also serve as the fallback for unlisted types below.
            case 16:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.xunhuanfengji_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.xunhuanfengji_lv);
                }
                break;
            // Any type outside 1 to 16, such as 0 or a negative value, shows the type 16 icons.
            default:
                if (equipStatus.equals("离线")) {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_gray);
                    contentHolder.imageType.setImageResource(R.mipmap.xunhuanfengji_hui);

                } else {
                    contentHolder.imageBg.setImageResource(R.mipmap.circle_green);
                    contentHolder.imageType.setImageResource(R.mipmap.xunhuanfengji_lv);
                }
                break;
        }

        // Must follow the holder and status assignments above, because buttonStatus reads those
        // fields instead of taking arguments.
        buttonStatus();
        contentHolder.timerTextView.setText(bean.getTime());
        // The image's tag is the Integer position, and the click handler appends it to the prefix
        // to rebuild the bar's tag; for example, position 3 tags the image 3 and the bar
        // progressBar3.
        contentHolder.imageView.setTag(position);
        contentHolder.progressBar.setTag("progressBar" + position);
        // position and bean are captured per bind, so the callback gets this row's values even
        // after later binds overwrite the shared fields.
        contentHolder.imageView.setOnClickListener(view -> {
            // Found by tag under the parent rather than taken from the holder, so the bar passed
            // on is whichever attached view currently carries this position's tag; findViewWithTag
            // gives null if none does.
            ProgressBar progressBar = mparent.findViewWithTag("progressBar" + view.getTag());
            // 图片点击事件回调
            clickListener.onClick(position, bean, progressBar);
        });
    }

    //根据status确定按钮背景
    private void buttonStatus() {
        // Values 0 and 1 pick the off and on backgrounds, and 2 and 3 the two sliding frames; any
        // other value leaves whatever background the reused view had before.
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
     * The fields are package-private so that ControlAdapter$ViewHolder_ViewBinding can assign them
     * directly.
     */
    static class ViewHolder {

        @BindView(R.id.frag_control_bottom_item_image_type)
        ImageView imageType;
        @BindView(R.id.frag_control_bottom_item_image_bg)
        ImageView imageBg;
        @BindView(R.id.frag_control_bottom_item_name)
        TextView txtName;
        @BindView(R.id.frag_control_bottom_item_filed_name)
        TextView txtFiledName;

        @BindView(R.id.frag_control_bottom_item_timer_view)
        TextView timerTextView;

        @BindView(R.id.imageView)
        ImageView imageView;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        public ViewHolder(View view) {
            // Fills the @BindView fields from this row view; every listed id must exist in the row
            // layout, or binding throws.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the row position, its bean and the progress bar found by tag, which may be null.
     */
    public interface OnItemClickListener {
        void onClick(int position, ControllerModel.ControllersBean controllersBean, ProgressBar progressBar);
    }

}
