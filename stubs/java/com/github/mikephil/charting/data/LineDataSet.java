// Stand-in for the MPAndroidChart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * One line of a LineChart: its entries, label and how it is drawn. Sizes are in dp.
 */
public class LineDataSet {

    private List<Entry> entries;
    private String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleSize = 4f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawCubic = false;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private int highLightColor = Color.rgb(255, 187, 115);
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** Radius of the point circles, in dp. */
    public void setCircleSize(float size) {
        this.circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    /** Smooth curve through the points instead of straight segments. */
    public void setDrawCubic(boolean enabled) {
        this.drawCubic = enabled;
    }

    public boolean isDrawCubicEnabled() {
        return drawCubic;
    }

    /** Value text above each point. */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Colour of the line drawn through a selected point. */
    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    /** Colour of the area under the line; the area is not filled here, so nothing changes. */
    public void setFillColor(int color) {
    }

    /** Opacity of the area under the line; the area is not filled here, so nothing changes. */
    public void setFillAlpha(int alpha) {
    }

    /** The y axis whose range places this line. */
    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
