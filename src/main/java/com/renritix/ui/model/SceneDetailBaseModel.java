/*
 * Serializable container for a scene's details: one SceneBasicModel plus lists of ConditionModel,
 * SceneTaskDetaiModel and SceneTreeVoBean. The accessors store and return references directly, so
 * each list is null until set and is shared with the caller.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

public class SceneDetailBaseModel implements Serializable {
    /**
     * basic is a single object, not a list like the other three fields.
     */
    private SceneBasicModel basic;
    private List<ConditionModel>conditionList;
    private List<SceneTaskDetaiModel>taskList;
    private List<SceneTreeVoBean>treeVos;

    public List<SceneTreeVoBean> getTreeVos() {
        return treeVos;
    }

    public void setTreeVos(List<SceneTreeVoBean> treeVos) {
        this.treeVos = treeVos;
    }

    public SceneBasicModel getBasic() {
        return basic;
    }

    public void setBasic(SceneBasicModel basic) {
        this.basic = basic;
    }

    public List<SceneTaskDetaiModel> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<SceneTaskDetaiModel> taskList) {
        this.taskList = taskList;
    }

    public List<ConditionModel> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<ConditionModel> conditionList) {
        this.conditionList = conditionList;
    }

}
