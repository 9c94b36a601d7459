/*
 * Holds a field's id and name for the control page. Being Serializable, it can be passed between
 * screens in an Intent or a Bundle.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 控制页的地块（field/appList）。
 */
public class ControlFiledModel implements Serializable {

    private int id;
    private String fieldName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
