/*
 * A ListView subclass that adds no behaviour of its own: each of its three constructors only
 * passes its arguments on to the matching ListView constructor.
 */
package com.renritix.utils.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView of EquipmentFragment2's layout (frag_equipment_recycle2).
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
