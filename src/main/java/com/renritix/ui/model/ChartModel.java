/*
 * Holds one line-chart point with both coordinates as text. A plotting caller must parse value and
 * handle null or non-numeric strings.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 折线图的一个点：时间和数值
 */
public class ChartModel implements Serializable {
    private String time;
    private String value;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
