/*
 * Holds one device name inside a group; that string is its only state and is null until set.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 设备分组下的一个设备。
 */
public class SceneChildrenBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
