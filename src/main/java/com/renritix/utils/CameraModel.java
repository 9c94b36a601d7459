/*
 * Serializable holder for the camera cart's position, its target and its crop, so it can travel in
 * an Intent or Bundle.
 */
package com.renritix.utils;

import java.io.Serializable;

/**
 * 摄像小车的位置和当前作物（getXYZ / getCameraByFieldId）。primary 为当前位置，last 为上次设定的目标。
 */
public class CameraModel implements Serializable {

    /**
     * Primary coordinates are ints, so a missing value reads as 0.
     */
    private int primaryX;
    private int primaryY;
    private int primaryZ;
    /**
     * The last* fields are boxed and stay null until set. Unboxing getLastX() into an int throws
     * NullPointerException when no target was ever set, so check for null first.
     */
    private Integer lastX;
    private Integer lastY;
    private Integer lastZ;
    private String cropName;
    private String cropNumber;
    /**
     * The monitor times are kept as plain strings; nothing here parses or checks them.
     */
    private String monitorStartTime;
    private String monitorEndTime;

    public int getPrimaryX() {
        return primaryX;
    }

    public void setPrimaryX(int primaryX) {
        this.primaryX = primaryX;
    }

    public int getPrimaryY() {
        return primaryY;
    }

    public void setPrimaryY(int primaryY) {
        this.primaryY = primaryY;
    }

    public int getPrimaryZ() {
        return primaryZ;
    }

    public void setPrimaryZ(int primaryZ) {
        this.primaryZ = primaryZ;
    }

    public Integer getLastX() {
        return lastX;
    }

    public void setLastX(Integer lastX) {
        this.lastX = lastX;
    }

    public Integer getLastY() {
        return lastY;
    }

    public void setLastY(Integer lastY) {
        this.lastY = lastY;
    }

    public Integer getLastZ() {
        return lastZ;
    }

    public void setLastZ(Integer lastZ) {
        this.lastZ = lastZ;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getCropNumber() {
        return cropNumber;
    }

    public void setCropNumber(String cropNumber) {
        this.cropNumber = cropNumber;
    }

    public String getMonitorStartTime() {
        return monitorStartTime;
    }

    public void setMonitorStartTime(String monitorStartTime) {
        this.monitorStartTime = monitorStartTime;
    }

    public String getMonitorEndTime() {
        return monitorEndTime;
    }

    public void setMonitorEndTime(String monitorEndTime) {
        this.monitorEndTime = monitorEndTime;
    }
}
