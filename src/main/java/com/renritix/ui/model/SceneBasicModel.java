/*
 * Holds a scene's task name and its trigger content as two strings. Each is read and written
 * unchanged by its own accessor pair and is null until set.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 场景详情里的基本信息。
 */
public class SceneBasicModel implements Serializable {

    private String taskName;
    private String triggerContent;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTriggerContent() {
        return triggerContent;
    }

    public void setTriggerContent(String triggerContent) {
        this.triggerContent = triggerContent;
    }
}
