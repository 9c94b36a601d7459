/*
 * Holds one task history record as private fields with getter and setter pairs, and implements
 * Serializable for Java serialization. Its only logic is in getMonitorStartTime and
 * getMonitorEndTime, which return the stored time with every hyphen replaced by a slash through
 * changeChar. The setters store the raw text, so the fields keep their hyphens and only the output
 * of those two getters differs; the other getters return their field unchanged.
 */
package com.renritix.ui.model;

import android.text.TextUtils;

import java.io.Serializable;

public class CtrTaskHistoryModel implements Serializable {

    /**
     * id is a primitive int, while farmId, fieldId, taskId and the location fields are boxed
     * Integers that can be null; unboxing a null one into an int throws NullPointerException.
     */
    private int id;
    private Integer farmId;
    private Integer fieldId;
    private Integer taskId;
    private Integer locationX;
    private Integer locationY;
    private Integer locationZ;
    private String monitorNumber;
    private String cropName;
    /**
     * monitorAllTime and monitorDoTime come back exactly as stored, without the hyphen change
     * applied to the start and end times.
     */
    private String monitorAllTime;
    private String monitorStartTime;
    private String monitorEndTime;
    private String monitorDoTime;
    private String fieldName;
    private String imgRaw;
    private String afterImg;
    private String afterArea;
    private String afterAreaExponent;
    private String afterWaterState;
    private String afterWaterScatter;
    private String afterWaterExponent;
    /**
     * afterWaterWarning, afterSpeed, afterShortage, afterDisease and afterPestis are ints that
     * read 0 until set.
     */
    private int afterWaterWarning;
    private String afterTemperatureState;
    private String afterTemperatureScatter;
    private int afterSpeed;
    private int afterShortage;
    private int afterDisease;
    private int afterPestis;

    public String getImgRaw() {
        return imgRaw;
    }

    public void setImgRaw(String imgRaw) {
        this.imgRaw = imgRaw;
    }

    public String getAfterImg() {
        return afterImg;
    }

    public void setAfterImg(String afterImg) {
        this.afterImg = afterImg;
    }

    public String getAfterArea() {
        return afterArea;
    }

    public void setAfterArea(String afterArea) {
        this.afterArea = afterArea;
    }

    public String getAfterAreaExponent() {
        return afterAreaExponent;
    }

    public void setAfterAreaExponent(String afterAreaExponent) {
        this.afterAreaExponent = afterAreaExponent;
    }

    public String getAfterWaterExponent() {
        return afterWaterExponent;
    }

    public void setAfterWaterExponent(String afterWaterExponent) {
        this.afterWaterExponent = afterWaterExponent;
    }

    public int getAfterWaterWarning() {
        return afterWaterWarning;
    }

    public void setAfterWaterWarning(int afterWaterWarning) {
        this.afterWaterWarning = afterWaterWarning;
    }

    public int getAfterSpeed() {
        return afterSpeed;
    }

    public void setAfterSpeed(int afterSpeed) {
        this.afterSpeed = afterSpeed;
    }

    public int getAfterShortage() {
        return afterShortage;
    }

    public void setAfterShortage(int afterShortage) {
        this.afterShortage = afterShortage;
    }

    public int getAfterDisease() {
        return afterDisease;
    }

    public void setAfterDisease(int afterDisease) {
        this.afterDisease = afterDisease;
    }

    public int getAfterPestis() {
        return afterPestis;
    }

    public void setAfterPestis(int afterPestis) {
        this.afterPestis = afterPestis;
    }

    public String getAfterWaterState() {
        return afterWaterState;
    }

    public void setAfterWaterState(String afterWaterState) {
        this.afterWaterState = afterWaterState;
    }

    public String getAfterWaterScatter() {
        return afterWaterScatter;
    }

    public void setAfterWaterScatter(String afterWaterScatter) {
        this.afterWaterScatter = afterWaterScatter;
    }

    public String getAfterTemperatureState() {
        return afterTemperatureState;
    }

    public void setAfterTemperatureState(String afterTemperatureState) {
        this.afterTemperatureState = afterTemperatureState;
    }

    public String getAfterTemperatureScatter() {
        return afterTemperatureScatter;
    }

    public void setAfterTemperatureScatter(String afterTemperatureScatter) {
        this.afterTemperatureScatter = afterTemperatureScatter;
    }

    public Integer getFieldId() {
        return fieldId;
    }

    public void setFieldId(Integer fieldId) {
        this.fieldId = fieldId;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Integer getFarmId() {
        return farmId;
    }

    public void setFarmId(Integer farmId) {
        this.farmId = farmId;
    }

    public String getMonitorNumber() {
        return monitorNumber;
    }

    public void setMonitorNumber(String monitorNumber) {
        this.monitorNumber = monitorNumber;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getMonitorAllTime() {
        return monitorAllTime;
    }

    public void setMonitorAllTime(String monitorAllTime) {
        this.monitorAllTime = monitorAllTime;
    }

    public String getMonitorStartTime() {
        // isEmpty covers both null and "", which are returned as stored; any other value passes
        // through changeChar, so "a-b-c" comes back as "a/b/c".
        if (!TextUtils.isEmpty(monitorStartTime)) {
            return changeChar(monitorStartTime);
        }

        return monitorStartTime;
    }

    /**
     * String.replace swaps every occurrence, not only the first, and returns a new string, so the
     * field keeps its hyphens and repeated calls give the same result.
     */
    private String changeChar(String time) {
        return time.replace("-", "/");
    }

    public void setMonitorStartTime(String monitorStartTime) {
        // A value that already uses slashes passes through the getter unchanged.
        this.monitorStartTime = monitorStartTime;
    }

    public String getMonitorEndTime() {
        // Applies the same empty check and hyphen-to-slash rule as the start time.
        if (!TextUtils.isEmpty(monitorEndTime)) {
            return changeChar(monitorEndTime);
        }

        return monitorEndTime;
    }

    public void setMonitorEndTime(String monitorEndTime) {
        this.monitorEndTime = monitorEndTime;
    }

    public String getMonitorDoTime() {
        return monitorDoTime;
    }

    public void setMonitorDoTime(String monitorDoTime) {
        this.monitorDoTime = monitorDoTime;
    }

    /**
     * Any of the three location values may be null, so callers must check for null before
     * unboxing.
     */
    public Integer getLocationX() {
        return locationX;
    }

    public void setLocationX(Integer locationX) {
        this.locationX = locationX;
    }

    public Integer getLocationY() {
        return locationY;
    }

    public void setLocationY(Integer locationY) {
        this.locationY = locationY;
    }

    public Integer getLocationZ() {
        return locationZ;
    }

    public void setLocationZ(Integer locationZ) {
        this.locationZ = locationZ;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
