/*
 * Groups controllers by type. Each ControllerModel is one type with its name and its list of
 * ControllersBean, and each bean carries one controller's status, switch state and times. Both
 * classes are Serializable, so a whole group or a single controller can travel between screens.
 * The nested list is held by reference, so changes made through getControllers show in the group.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一类控制器及其下的控制器（mobileGetAllController）。
 */
public class ControllerModel implements Serializable {

    //    控制器类型 id，数字文本
    private String id;
    private String controllerTypeName;
    private List<ControllersBean> controllers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getControllerTypeName() {
        return controllerTypeName;
    }

    public void setControllerTypeName(String controllerTypeName) {
        this.controllerTypeName = controllerTypeName;
    }

    /**
     * Null until set, so a caller iterating the controllers must check for null first.
     */
    public List<ControllersBean> getControllers() {
        return controllers;
    }

    public void setControllers(List<ControllersBean> controllers) {
        this.controllers = controllers;
    }

    /**
     * 一个控制器。time 是界面显示的运行时长，由客户端写入。
     */
    public static class ControllersBean implements Serializable {

        private int id;
        private String controllerName;
        private int controllerType;
        //    "在线" / "离线"
        private String equipStatus;
        private String fieldName;
        //    0 关, 1 开, 2/3 切换中
        private int state;
        private String allTime;
        private String openTime;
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

        /**
         * Compared as text, so a null value or any other string matches neither status.
         */
        public String getEquipStatus() {
            return equipStatus;
        }

        public void setEquipStatus(String equipStatus) {
            this.equipStatus = equipStatus;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        /**
         * state is a code, not a boolean. 2 and 3 are in-between values, so code that treats any
         * non-zero state as on would show a switching controller as running.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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

        /**
         * Null on a new object until the client writes the displayed run time. It is independent
         * of allTime and openTime, so it can differ from them.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
