/*
 * Holds one controller entry as private fields with getter and setter pairs and no logic beyond
 * storing values. Besides the data fields it carries an isLoading flag, and it implements
 * Serializable so whole instances can be written and restored by Java serialization.
 */
package com.renritix.ui.model;

import java.io.Serializable;

public class ControllerNewModel implements Serializable {

    private int id;
    private String controllerCode;
    private String controllerName;
    /**
     * controllerType, controllerStatus, state, asStatus and asFlag are ints that read 0 until set,
     * so an unset value looks the same as a real 0.
     */
    private int controllerType;
    private String fieldName;
    private int controllerStatus;
    private String openTime;
    private String allTime;
    private int state;
    /**
     * equipStatus is free text; the class places no limit on which strings it holds.
     */
    private String equipStatus;
    /**
     * Follows the boolean bean naming, isLoading and setLoading rather than getIsLoading, and
     * starts false.
     */
    private boolean isLoading;
    private int asStatus;
    private int asFlag;
    private String asEquipNo;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getControllerCode() {
        return controllerCode;
    }

    public void setControllerCode(String controllerCode) {
        this.controllerCode = controllerCode;
    }

    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public int getControllerType() {
        return controllerType;
    }

    public void setControllerType(int controllerType) {
        this.controllerType = controllerType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getControllerStatus() {
        return controllerStatus;
    }

    public void setControllerStatus(int controllerStatus) {
        this.controllerStatus = controllerStatus;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getAllTime() {
        return allTime;
    }

    public void setAllTime(String allTime) {
        this.allTime = allTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEquipStatus() {
        return equipStatus;
    }

    public void setEquipStatus(String equipStatus) {
        this.equipStatus = equipStatus;
    }

    public int getAsStatus() {
        return asStatus;
    }

    public void setAsStatus(int asStatus) {
        this.asStatus = asStatus;
    }

    public int getAsFlag() {
        return asFlag;
    }

    public void setAsFlag(int asFlag) {
        this.asFlag = asFlag;
    }

    public String getAsEquipNo() {
        return asEquipNo;
    }

    public void setAsEquipNo(String asEquipNo) {
        this.asEquipNo = asEquipNo;
    }
}
