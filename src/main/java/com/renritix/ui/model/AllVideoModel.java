/*
 * Carries one video channel of a farm, with owner, farm and video names and an image URL. It is
 * Serializable, so it can be put into an Intent or a Bundle. The camera is named by a device
 * serial number paired with a channel number.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 农场的一路视频（mobileGetAllVideo）。
 */
public class AllVideoModel implements Serializable {

    private int id;
    private int userId;
    private String username;
    private String farmName;
    private String videoName;
    private String imgUrl;
    //    通道号，数字文本
    private String equipNoKey;
    //    设备序列号
    private String equipCDKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The channel is stored as text. A caller needing it as a number must parse it and handle a
     * null or non-numeric value.
     */
    public String getEquipNoKey() {
        return equipNoKey;
    }

    public void setEquipNoKey(String equipNoKey) {
        this.equipNoKey = equipNoKey;
    }

    public String getEquipCDKey() {
        return equipCDKey;
    }

    /**
     * The serial number is kept exactly as set, with no format or null check.
     */
    public void setEquipCDKey(String equipCDKey) {
        this.equipCDKey = equipCDKey;
    }
}
