/*
 * Describes one field of a farm with a numeric id, a string code, a display name and a
 * device-status string. Each accessor stores or returns its value unchanged.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 农场下的一个地块（mobileGetField）；首页地图按 fieldCode 对应地块。
 */
public class FiledDetailListModel implements Serializable {

    private int id;
    /**
     * A string, so matching on it needs equals() rather than ==.
     */
    private String fieldCode;
    private String fieldName;
    //    设备状态，"在线" / "离线"
    private String equipStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getEquipStatus() {
        return equipStatus;
    }

    public void setEquipStatus(String equipStatus) {
        this.equipStatus = equipStatus;
    }
}
