/*
 * Holds one controller's entry in a job deployment. It has its own record id, the id of the
 * controller it points to, the controller's name and type, and a deployment flag that lists also
 * use as the checked state.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 作业部署里的控制器
 */
public class CtrModel implements Serializable {
    private int id;
    private int ctrlId;
    private String ctrlName;
    //    控制器类型，服务端 1 为水泵
    private int ctrlType;
    //    1 = 部署中（选中）
    private int deployState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCtrlId() {
        return ctrlId;
    }

    public void setCtrlId(int ctrlId) {
        this.ctrlId = ctrlId;
    }

    public String getCtrlName() {
        return ctrlName;
    }

    public void setCtrlName(String ctrlName) {
        this.ctrlName = ctrlName;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    /**
     * The default 0 on a new object reads as not deployed and unchecked. Only a value of 1 marks
     * the entry as selected.
     */
    public int getDeployState() {
        return deployState;
    }

    public void setDeployState(int deployState) {
        this.deployState = deployState;
    }
}
