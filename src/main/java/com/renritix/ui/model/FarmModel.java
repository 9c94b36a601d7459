/*
 * Carries one farm after login: its id, the owning user's id and name, the farm name, the planted
 * area and two device counts. Each member is a getter or setter over one private field with no
 * validation. Unset numbers read 0 and unset strings read null.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 登录后返回的农场（mobileLogin）。
 */
public class FarmModel implements Serializable {

    private int id;
    private int userId;
    private String username;
    private String farmName;
    //    种植面积（亩）
    private double plantArea;
    /**
     * Both device counts are strings, so they must be parsed before any arithmetic; null or
     * non-numeric text would fail to parse.
     */
    private String sensorCount;
    private String controllerCount;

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

    public double getPlantArea() {
        return plantArea;
    }

    public void setPlantArea(double plantArea) {
        this.plantArea = plantArea;
    }

    public String getSensorCount() {
        return sensorCount;
    }

    public void setSensorCount(String sensorCount) {
        this.sensorCount = sensorCount;
    }

    public String getControllerCount() {
        return controllerCount;
    }

    public void setControllerCount(String controllerCount) {
        this.controllerCount = controllerCount;
    }
}
