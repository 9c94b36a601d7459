/*
 * Holds one controller name for a scene's task; the string is stored and returned unchanged.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 场景要执行的一个控制器。
 */
public class SceneTaskDetaiModel implements Serializable {

    private String ctrlName;

    public String getCtrlName() {
        return ctrlName;
    }

    public void setCtrlName(String ctrlName) {
        this.ctrlName = ctrlName;
    }
}
