// Stand-in for the MPAndroidChart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

/**
 * A view inflated from a layout that a LineChart draws at a selected point. Subclasses fill it in
 * refreshContent and place it with the offsets (from the point, in px).
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called before each draw with the selected entry and the index of its data set. */
    public abstract void refreshContent(Entry e, int dataSetIndex);

    /** Horizontal shift of the marker's left edge from the point. */
    public int getXOffset() {
        return 0;
    }

    /** Vertical shift of the marker's top edge from the point. */
    public int getYOffset() {
        return 0;
    }

    /** Measures and lays the marker out at its own size, then draws it at the point plus the offsets. */
    public void draw(Canvas canvas, float posX, float posY) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int save = canvas.save();
        canvas.translate(posX + getXOffset(), posY + getYOffset());
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
