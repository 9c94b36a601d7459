/*
 * Holds one control type along with a selection flag that the client stores next to the server's
 * fields.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 控制类型（contype/appList）。position 是客户端的选中标记：1 = 选中。
 */
public class ControlTypeModel implements Serializable {

    private int id;
    private String controllerName;
    private int position;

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

    /**
     * position is not an index. The default 0 on a new object leaves the type unselected until a
     * caller sets 1.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
