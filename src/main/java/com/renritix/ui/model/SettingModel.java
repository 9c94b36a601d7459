/*
 * Pairs a field's id and name with the list of its sensors. Each sensor is a SensorListBean that
 * carries its automatic-control settings. The outer class and the nested bean are independent
 * serializable holders. The thresholds stay strings, so they must be parsed before they can be
 * compared with readings.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 地块及其传感器（mobileGetFieldAndSensor）。
 */
public class SettingModel implements Serializable {

    private int id;
    private String fieldName;
    /**
     * Null until set, so code that iterates it must handle null as well as an empty list.
     */
    private List<SensorListBean> sensorList;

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

    public List<SensorListBean> getSensorList() {
        return sensorList;
    }

    public void setSensorList(List<SensorListBean> sensorList) {
        this.sensorList = sensorList;
    }

    /**
     * 传感器及其自动控制设置。
     */
    public static class SensorListBean implements Serializable {

        private int id;
        private String sensorName;
        //    1 土壤湿度, 2 温度, 3 空气湿度
        private int sensorType;
        //    0 关, 1 开
        private int autoStatus;
        /**
         * minVal and maxVal are strings, and nothing here checks that minVal is below maxVal. A
         * caller that parses them must handle empty or non-numeric text.
         */
        private String minVal;
        private String maxVal;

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

        public int getSensorType() {
            return sensorType;
        }

        public void setSensorType(int sensorType) {
            this.sensorType = sensorType;
        }

        public int getAutoStatus() {
            return autoStatus;
        }

        public void setAutoStatus(int autoStatus) {
            this.autoStatus = autoStatus;
        }

        public String getMinVal() {
            return minVal;
        }

        public void setMinVal(String minVal) {
            this.minVal = minVal;
        }

        public String getMaxVal() {
            return maxVal;
        }

        public void setMaxVal(String maxVal) {
            this.maxVal = maxVal;
        }
    }
}
