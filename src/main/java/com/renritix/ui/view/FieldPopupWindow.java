/*
 * Builds a popup anchored at the bottom of the screen around a RecyclerView of fields. create must
 * run before refreshData or showFiled, because it allocates the adapter and popup those methods
 * use. A tap reports the field's id and name through FiledArea when a listener is set, then
 * dismisses the popup. The stored context is cast to Activity in showFiled, so a non-Activity
 * context fails there with a ClassCastException.
 */
package com.renritix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.R;
import com.renritix.ui.adapter.FieldAdapter2;
import com.renritix.ui.model.ControlFiledModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制页的地块筛选：从屏幕底部弹出农场的地块列表，点一个地块就把它的 id 和名字交给 FiledArea 并关闭。
 * 用法：create(context)，refreshData(地块)，setFiledArea(回调)，showFiled()。
 */
public class FieldPopupWindow {

    private Context context;
    private PopupWindow popupWindow;
    private FieldAdapter2 fieldAdapter;
    private FiledArea filedArea;

    /**
     * 选中地块的回调
     */
    public interface FiledArea {
        void filed(Integer id, String title);
    }

    /**
     * context 须是 Activity（弹窗显示在它的窗口上）
     */
    public void create(Context context) {
        this.context = context;
        // Inflating with a null root leaves the size to the PopupWindow constructor below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_field, null);
        RecyclerView recyclerView = view.findViewById(R.id.pop_field_list);
        // Starts with an empty list so the adapter never holds null; refreshData replaces the data
        // later.
        fieldAdapter = new FieldAdapter2(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(fieldAdapter);
        fieldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ControlFiledModel model = fieldAdapter.getItem(position);
                // The listener is optional; without one, a tap only closes the popup.
                if (filedArea != null) {
                    filedArea.filed(model.getId(), model.getFieldName());
                }
                popupWindow.dismiss();
            }
        });

        // The last argument makes the popup focusable, so it takes key input such as back while it
        // is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 点弹窗外面关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 换成新的地块列表
     */
    public void refreshData(List<ControlFiledModel> controlFiledModels) {
        // Replaces the whole list; calling this before create throws, because the adapter is still
        // null.
        fieldAdapter.setNewData(controlFiledModels);
    }

    public void setFiledArea(FiledArea filedArea) {
        this.filedArea = filedArea;
    }

    /**
     * 在屏幕底部显示地块列表
     */
    public void showFiled() {
        // The decor view serves only as the anchor; Gravity.BOTTOM with zero offsets pins the
        // popup to the bottom edge.
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
