/*
 * Binds ControlTypeModel items into rows of a BaseQuickAdapter list. Each row shows the controller
 * name, an icon chosen by the item's id, and a round background behind the icon. BaseQuickAdapter
 * inflates frag_control_head_new_item for every row and hands the holder and the item to convert,
 * which sets the text and both backgrounds. A row counts as checked only when its position value
 * is 1. Checked rows get the icon without the _clm suffix and the shape circle. All other rows get
 * the _clm icon and the white circle.
 */
package com.renritix.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renritix.R;
import com.renritix.ui.model.ControlTypeModel;

import java.util.List;

/**
 * Keeps no state of its own: all row data comes from the list handed to BaseQuickAdapter, and the
 * look of a row depends only on that row's model.
 */
public class ControlTypeAdapter extends BaseQuickAdapter<ControlTypeModel, BaseViewHolder> {

    /**
     * The list may be null, as the annotation allows, and is passed straight to BaseQuickAdapter
     * together with the row layout that every row uses.
     */
    public ControlTypeAdapter(@Nullable List<ControlTypeModel> data) {
        super(R.layout.frag_control_head_new_item, data);
    }

    /**
     * Writes only to views inside frag_control_head_new_item, so that layout must keep
     * frag_control_head_item_content, frag_control_head_item_mark_image and
     * frag_control_head_item_bg_image.
     */
    @Override
    protected void convert(BaseViewHolder helper, ControlTypeModel item) {
        helper.setText(R.id.frag_control_head_item_content, item.getControllerName());
        // isCheck is true only when getPosition returns exactly 1. Any other value, such as 0 or
        // 2, gives the unchecked look. The same test is repeated for the circle below, so the icon
        // and the circle always agree.
        boolean isCheck = false;
        if (1 == item.getPosition()) {
            isCheck = true;
        }
        // Each case chooses one icon pair by id, and isCheck picks which member of the pair is
        // used. Ids with no case (for example 0, 19 to 24, 27, 28 or anything above 32) set no
        // icon, so the mark image keeps the background it already had.
        switch (item.getId()){
            case 1:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.shilianshuibeng_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.shilianshuibeng_bai_clm);
                }
                break;
            case 2:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.diancifa_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.diancifa_bai_clm);
                }
                break;
            // For example, an item with id 3 and position 1 gets zheyangkai_bai and
            // control_circle_shape_bg. With position 0 it gets zheyangkai_bai_clm and
            // control_circle_white_bg_clm.
            case 3:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.zheyangkai_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.zheyangkai_bai_clm);
                }
                break;
            case 4:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.cechuangguang_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.cechuangguang_bai_clm);
                }
                break;
            case 5:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.diandongfa_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.diandongfa_bai_clm);
                }
                break;
            case 6:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.juanmokai_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.juanmokai_bai_clm);
                }
                break;
            case 7:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.juanmoguang_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.juanmoguang_bai_clm);
                }
                break;
            case 8:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.cechuanghe_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.cechuanghe_bai_clm);
                }
                break;
            case 9:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.zheyanghe_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.zheyanghe_bai_clm);
                }
                break;
            case 10:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.tianchuangkai_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.tianchuangkai_bai_clm);
                }
                break;
            case 11:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.tianchuanghe_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.tianchuanghe_bai_clm);
                }
                break;
            case 12:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.shilianfengji_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.shilianfengji_bai_clm);
                }
                break;
            case 13:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.neibaowengguang_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.neibaowengguang_bai_clm);
                }
                break;
            case 14:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.neibaowenhe_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.neibaowenhe_bai_clm);
                }
                break;
            // Id 15 uses exactly the same pair as id 1, so these two ids cannot be told apart by
            // their icon.
            case 15:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.shilianshuibeng_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.shilianshuibeng_bai_clm);
                }
                break;
            case 16:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.xunhuanfengji_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.xunhuanfengji_bai_clm);
                }
                break;
            // Ids 17 and 18 repeat the pairs of ids 10 and 11.
            case 17:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.tianchuangkai_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.tianchuangkai_bai_clm);
                }
                break;
            case 18:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.tianchuanghe_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.tianchuanghe_bai_clm);
                }
                break;
            // From here on the ids skip values, and every remaining case reuses an earlier pair:
            // 25 and 26 match 6 and 7, 29 and 30 match 14 and 13, and 31 and 32 match 4 and 8.
            case 25:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.juanmokai_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.juanmokai_bai_clm);
                }
                break;
            case 26:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.juanmoguang_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.juanmoguang_bai_clm);
                }
                break;
            case 29:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.neibaowenhe_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.neibaowenhe_bai_clm);
                }
                break;
            case 30:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.neibaowengguang_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.neibaowengguang_bai_clm);
                }
                break;
            case 31:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.cechuangguang_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.cechuangguang_bai_clm);
                }
                break;
            case 32:
                if (isCheck){
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.cechuanghe_bai);
                }else {
                    helper.setBackgroundRes(R.id.frag_control_head_item_mark_image, R.mipmap.cechuanghe_bai_clm);
                }
                break;
        }
        // Runs for every item, including ids that matched no case, so even an item with no icon
        // still gets a circle drawn behind it.
        if (1 == item.getPosition()){
            helper.setBackgroundRes(R.id.frag_control_head_item_bg_image, R.mipmap.control_circle_shape_bg);
        }else {
            helper.setBackgroundRes(R.id.frag_control_head_item_bg_image, R.mipmap.control_circle_white_bg_clm);
        }
    }
}
