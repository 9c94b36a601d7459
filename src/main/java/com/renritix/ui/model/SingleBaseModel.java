/*
 * Collects one field's details: a list of controllers, a list of sensor readings and a single
 * camera descriptor. The three parts are independent, and each is null until set. ControllersBean
 * holds server values plus a time string that the client writes. SensorsBean reuses every field of
 * SensorModel, and VideoBean names a camera by its serial and channel number.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一个地块的详情（mobileGetFieldMessage）：控制器、传感器和视频。
 */
public class SingleBaseModel implements Serializable {

    /**
     * Null until set, so any loop over the controllers needs a null check first.
     */
    private List<ControllersBean> controllers;
    private List<SensorsBean> sensors;
    /**
     * A single object, not a list, so this shape holds at most one camera per field.
     */
    private VideoBean video;

    public List<ControllersBean> getControllers() {
        return controllers;
    }

    public void setControllers(List<ControllersBean> controllers) {
        this.controllers = controllers;
    }

    public List<SensorsBean> getSensors() {
        return sensors;
    }

    public void setSensors(List<SensorsBean> sensors) {
        this.sensors = sensors;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * 地块上的控制器。time 是界面显示的运行时长，由客户端写入。
     */
    public static class ControllersBean implements Serializable {

        private int id;
        private String controllerName;
        //    1 水泵, 2 电磁阀 ...
        private int controllerType;
        /**
         * Each controller carries the field's name itself, so one controller can be shown without
         * its enclosing model.
         */
        private String fieldName;
        //    0 关, 1 开, 2/3 切换中
        private int state;
        /**
         * A separate int from state; this class keeps no link between the two.
         */
        private int controllerStatus;
        //    今日累计运行时长，"0" 表示今天未启动
        private String allTime;
        //    开启时刻
        private String openTime;
        /**
         * An ordinary field, so it is serialized along with the server values whenever the bean is
         * serialized.
         */
        private String time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getControllerStatus() {
            return controllerStatus;
        }

        public void setControllerStatus(int controllerStatus) {
            this.controllerStatus = controllerStatus;
        }

        public String getAllTime() {
            return allTime;
        }

        public void setAllTime(String allTime) {
            this.allTime = allTime;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * 地块上的传感器读数。
     */
    public static class SensorsBean extends SensorModel {
    }

    /**
     * 地块的摄像头：设备序列号和通道号。
     */
    public static class VideoBean implements Serializable {

        private String deviceSerial;
        /**
         * Reads 0 when unset, so channel 0 and a missing channel look the same.
         */
        private int cameraNo;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public int getCameraNo() {
            return cameraNo;
        }

        public void setCameraNo(int cameraNo) {
            this.cameraNo = cameraNo;
        }
    }
}
