/*
 * Serializable record of one monitoring entry: two image strings, a time string and three integer
 * coordinates. Each getter returns the field as stored, so nothing is parsed or validated here.
 */
package com.renritix.ui.model;

import java.io.Serializable;

public class HistoryEntityModel implements Serializable {
    private String imgRaw;
    private String afterImg;
    private String monitorDoTime;
    /**
     * The coordinates are Integer rather than int, so an unset value reads back as null, and
     * unboxing one into an int would throw NullPointerException.
     */
    private Integer locationX;
    private Integer locationZ;
    private Integer locationY;

    public String getMonitorDoTime() {
        return monitorDoTime;
    }

    public void setMonitorDoTime(String monitorDoTime) {
        this.monitorDoTime = monitorDoTime;
    }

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

    public Integer getLocationX() {
        return locationX;
    }

    public void setLocationX(Integer locationX) {
        this.locationX = locationX;
    }

    public Integer getLocationZ() {
        return locationZ;
    }

    public void setLocationZ(Integer locationZ) {
        this.locationZ = locationZ;
    }

    public Integer getLocationY() {
        return locationY;
    }

    public void setLocationY(Integer locationY) {
        this.locationY = locationY;
    }
}
