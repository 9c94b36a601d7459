/*
 * Models a device group as a name plus its SceneChildrenBean devices, giving a two-level tree. The
 * children list is null until set, not empty.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 场景详情里的设备分组及其设备。
 */
public class SceneTreeVoBean implements Serializable {

    private String name;
    private List<SceneChildrenBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SceneChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<SceneChildrenBean> children) {
        this.children = children;
    }
}
