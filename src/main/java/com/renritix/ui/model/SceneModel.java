/*
 * Describes one scene in a list: its id, task name, type label and three int flags. The accessors
 * store values unchanged, so every flag reads 0 until the parsed data or a caller sets it.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 场景（automate/appList）。
 */
public class SceneModel implements Serializable {

    private int id;
    private String taskName;
    //    场景类型："自定义"、"气象" ...
    private String dicValue;
    //    1 = 开启
    private int status;
    private int on;
    //    0 停止, 1 开启, 2 命令已发出（客户端）
    private int contentType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    /**
     * status and contentType are separate ints; nothing here keeps them in step.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOn() {
        return on;
    }

    public void setOn(int on) {
        this.on = on;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
