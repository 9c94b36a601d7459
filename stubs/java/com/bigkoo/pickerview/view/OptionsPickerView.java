// Stand-in for the Android-PickerView library (not served by any registry here), written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Options picker: a dialog with a header (cancel/confirm, or the caller's own layout) and one list
 * per column of options, side by side. Tapping an item chooses it in its column; confirm (or
 * returnData) hands the chosen positions to the listener.
 */
public class OptionsPickerView<T> {

    private final OnOptionsSelectListener listener;
    private final boolean isDialog;
    private final Dialog dialog;
    private final LinearLayout root;
    private final LinearLayout columns;
    private final List<ListView> lists = new ArrayList<>();
    private final int[] selected = new int[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean isDialog, boolean outSideCancelable) {
        this.listener = listener;
        this.isDialog = isDialog;
        float density = context.getResources().getDisplayMetrics().density;

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (layoutRes != 0) {
            View header = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(header);
            customListener.customLayout(header);
        } else {
            root.addView(defaultHeader(context, density));
        }
        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(columns, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));

        // Both modes use a plain Dialog in this stub; the library lays a picker that is not a
        // dialog over the activity's own content instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    /** Cancel on the left, confirm on the right. */
    private View defaultHeader(Context context, float density) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (12 * density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setGravity(Gravity.END);
        confirm.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return bar;
    }

    /** One column of options. */
    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    /** Up to three independent columns; a null list is no column. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        columns.removeAllViews();
        lists.clear();
        addColumn(options1Items, 0);
        addColumn(options2Items, 1);
        addColumn(options3Items, 2);
    }

    private void addColumn(List<T> items, int column) {
        if (items == null) {
            return;
        }
        Context context = columns.getContext();
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(textOf(item));
        }
        // Each column is a ListView in which an item is chosen by tapping; the library shows
        // scrolling wheels, where the centred item is the choice.
        ListView list = new ListView(context);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, texts));
        list.setOnItemClickListener((parent, view, position, id) -> selected[column] = position);
        columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lists.add(list);
        showSelection(column);
    }

    /** An item's getPickerViewText() where it has one, else its text form. */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any item with a public getPickerViewText method is asked for its text; the library
            // asks only items implementing its IPickerViewData interface and uses toString for
            // others.
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, selected[1], selected[2]);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, selected[2]);
    }

    /** Chooses these positions; they are what returnData reports until the user taps another item. */
    private void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        for (int i = 0; i < lists.size(); i++) {
            showSelection(i);
        }
    }

    private void showSelection(int column) {
        if (column >= lists.size()) {
            return;
        }
        ListView list = lists.get(column);
        int count = list.getAdapter().getCount();
        if (selected[column] >= 0 && selected[column] < count) {
            list.setItemChecked(selected[column], true);
            list.setSelection(selected[column]);
        }
    }

    /** Tells the listener the chosen position of each column. */
    public void returnData() {
        listener.onOptionsSelect(selected[0], selected[1], selected[2], root);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
