// Stand-in for the MPAndroidChart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.components;

/**
 * A y axis (left or right): its value range, labels and horizontal grid lines.
 * Without a set minimum or maximum the range follows the data of the lines that depend on it.
 */
public class YAxis extends AxisBase {

    /** Which y axis places a data set. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;
    private boolean startAtZero = true;

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    /** Whether a range taken from data starts at zero (when the data has no negative value). */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** This axis keeps no limit lines, so there are none to remove. */
    public void removeAllLimitLines() {
    }

    /** Where limit lines go relative to the lines; this axis keeps none, so nothing changes. */
    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    /** The lowest value shown, given the lowest value of the data. */
    public float resolveMin(float dataMin) {
        if (!Float.isNaN(axisMinValue)) {
            return axisMinValue;
        }
        return startAtZero && dataMin >= 0 ? 0 : dataMin;
    }

    /** The highest value shown, given the highest value of the data. */
    public float resolveMax(float dataMax) {
        return !Float.isNaN(axisMaxValue) ? axisMaxValue : dataMax;
    }
}
