/*
 * Holds a crop's id and name. toString returns the name, so a selector can show the object
 * directly.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 农场的种植作物（getCrop）。
 */
public class RecordBeanTwo implements Serializable {

    private int id;
    private String cropName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    /**
     * 作物选择器显示的文字
     */
    @Override
    public String toString() {
        // Returns null when cropName was never set.
        return cropName;
    }
}
