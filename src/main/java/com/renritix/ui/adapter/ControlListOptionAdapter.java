/*
 * Binds each ControllerNewModel into one list row: the controller and field names, a timer line, a
 * device-type icon on a status circle, and a toggle image. convert fills the timer line from the
 * open time when the state is 1 and from the total time otherwise. It then picks the icon pair
 * from the controller type and the equipment status. Last, it passes the state to buttonStatus to
 * choose the toggle image. Taps on the toggle are registered as child clicks, so the owning screen
 * handles them through the base adapter's child-click listener.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.ControllerNewModel;
import com.renritix.utils.CheckIsNull;

import java.util.List;

public class ControlListOptionAdapter extends BaseQuickAdapter<ControllerNewModel, BaseViewHolder> {


    /**
     * The list may be null, as annotated; the base adapter keeps it as its data source and
     * inflates frag_control_bottom_new_item for every row, so that layout must contain each view
     * id used in convert.
     */
    public ControlListOptionAdapter(@Nullable List<ControllerNewModel> data) {
        super(R.layout.frag_control_bottom_new_item, data);
    }

    /**
     * Called by the base adapter for each row it binds. Holders are reused, so the timer text and
     * both type images are set on every path below, and no value from an earlier row remains in
     * them.
     */
    @Override
    protected void convert(BaseViewHolder helper, ControllerNewModel item) {
        helper.setText(R.id.frag_control_bottom_item_name, item.getControllerName());
        helper.setText(R.id.frag_control_bottom_item_filed_name, item.getFieldName());
        // Read once and compared in every switch branch below. Only an exact match with "离线"
        // (offline) selects the gray circle; any other text selects the green one.
        String equipStatus = item.getEquipStatus();
        // Registers the toggle image as a child-click target, so a tap on it reaches the
        // item-child click listener rather than the whole-row click.
        helper.addOnClickListener(R.id.imageView);
        // State 1 shows the open time with the "倒计时:" (countdown) prefix. Any other state,
        // including 0 and the two sliding states, shows the total time instead.
        if (item.getState() == 1) {
            // When the open time is empty it is written without the prefix, so the label never
            // shows the prefix on its own.
            if (!item.getOpenTime().equals("")) {
                helper.setText(R.id.frag_control_bottom_item_timer_view, "倒计时:" + item.getOpenTime());
            } else {
                helper.setText(R.id.frag_control_bottom_item_timer_view, item.getOpenTime());
            }

        } else {
            // The total time is passed through checkString before it is compared with "0". A zero
            // total shows the fixed text saying the device has not been started today, instead of
            // a bare 0.
            if (CheckIsNull.checkString(item.getAllTime()).equals("0")) {
                helper.setText(R.id.frag_control_bottom_item_timer_view, "今天未启动过");
            } else {
                helper.setText(R.id.frag_control_bottom_item_timer_view, item.getAllTime());
            }

        }


        // The controller type selects the type icon, and every branch follows the same pattern. An
        // offline device gets circle_gray plus that type's offline icon; any other status gets
        // circle_green plus its online icon. For example, type 2 with status "离线" ends with
        // circle_gray and diancifa_hui.
        switch (item.getControllerType()) {
            case 1: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.shuibeng_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.shuibeng_lv);
                }
            }
            break;
            case 2: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.diancifa_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.diancifa_lv);
                }
            }
            break;
            case 3: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.zheyangkai_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.zhengyangkai_lv);
                }

            }
            break;
            case 4: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.cechuangkai_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.cechuangkai_lv);
                }
            }
            break;
            // Types 5 and 15 fall through to one block, so both show the same icon pair.
            case 5:
            case 15: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.shilianshuibeng_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.shilianshuibeng_lv);
                }
            }
            break;

            case 6: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.juanmokai_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.juanmokai_lv);
                }
            }
            break;

            case 7: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.juanmoguang_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.juanmoguan_lv);
                }
            }
            break;
            case 8: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.cechuanghe_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.cechuanghe_lv);
                }
            }
            break;

            case 9: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.zheyanghe_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.zhengyanghe_lv);
                }

            }
            break;
            case 10: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.tianchuangguang_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.tianchuangkai_lv);
                }

            }
            break;
            case 11: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.tianchuanghe_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.tianchuanghe_lv);
                }
            }
            break;
            case 12: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.shilianfengji_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.shilianfengji_lv);
                }
            }
            break;
            case 13: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.neibaowengkai_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.neibaowenkai_lv);
                }
            }
            break;
            case 14: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.neibaowenghe_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.neibaowenhe_lv);
                }
            }
            break;
            case 16: {
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.xunhuanfengji_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.xunhuanfengji_lv);
                }
            }
            break;
            // Any type without its own case, such as 0 or 17, reuses the type 16 icon pair, so the
            // image never keeps an icon from a recycled row.
            default:
                if (equipStatus.equals("离线")) {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_gray);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.xunhuanfengji_hui);
                } else {
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_bg, R.mipmap.circle_green);
                    helper.setBackgroundRes(R.id.frag_control_bottom_item_image_type, R.mipmap.xunhuanfengji_lv);
                }

                break;
        }

        // Runs after the timer text, so the toggle image and the timer line both come from the
        // same getState value.
        buttonStatus(helper, item.getState());
    }


    /**
     * 设置按钮状态
     */
    private void buttonStatus(BaseViewHolder holder, int i) {
        // Maps state 0 to slide_off, 1 to slide_on, 2 to sliding01 and 3 to sliding02. Any other
        // value sets nothing, so a reused row keeps whatever toggle background the view already
        // had.
        switch (i) {
            case 0:
                holder.setBackgroundRes(R.id.imageView, R.mipmap.slide_off);
                break;
            case 1:
                holder.setBackgroundRes(R.id.imageView, R.mipmap.slide_on);
                break;
            case 2:
                holder.setBackgroundRes(R.id.imageView, R.mipmap.sliding01);
                break;
            case 3:
                holder.setBackgroundRes(R.id.imageView, R.mipmap.sliding02);
                break;
            default:
                break;
        }
    }
}
