// Stand-in for the MPAndroidChart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.data;

/**
 * One point of a line: its value and the index of its x label in {@link LineData}'s x values.
 */
public class Entry {

    private float val;
    private int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
