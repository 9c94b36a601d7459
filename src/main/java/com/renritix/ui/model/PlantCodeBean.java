/*
 * Wraps a single category code string with a plain getter and setter; it is null until set.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 作物分类（getCategory）。
 */
public class PlantCodeBean implements Serializable {

    private String categoryCode;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
