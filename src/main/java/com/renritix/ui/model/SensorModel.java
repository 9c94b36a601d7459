/*
 * Holds one sensor and its readings: id, name, current, maximum and minimum values, unit and a
 * state string. All the readings are strings, so any numeric use needs parsing first.
 * SingleBaseModel.SensorsBean extends this class, so any change to these fields changes that type
 * too.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 农场的一个传感器及其读数（mobileGetAllSensor / mobileGetRecentSensorData）。
 */
public class SensorModel implements Serializable {

    private int id;
    private String sensorName;
    private String currentVal;
    private String maxVal;
    private String minVal;
    private String unit;
    /**
     * A free-form string; this class does not check its values.
     */
    private String valState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSensorName() {
        return sensorName;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public String getCurrentVal() {
        return currentVal;
    }

    public void setCurrentVal(String currentVal) {
        this.currentVal = currentVal;
    }

    public String getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(String maxVal) {
        this.maxVal = maxVal;
    }

    public String getMinVal() {
        return minVal;
    }

    public void setMinVal(String minVal) {
        this.minVal = minVal;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValState() {
        return valState;
    }

    public void setValState(String valState) {
        this.valState = valState;
    }
}
