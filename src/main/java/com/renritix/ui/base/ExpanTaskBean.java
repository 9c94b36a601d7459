/*
 * Holds a collapsible header row of the task configuration list. The expandable base class keeps
 * its child TaskEntityModel rows and its expanded flag. getItemType reports the stored type, which
 * lets a multi-type adapter choose the header layout.
 */
package com.renritix.ui.base;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renritix.ui.model.TaskEntityModel;

/**
 * 任务配置的标题行（可展开），子项为 TaskEntityModel
 */
public class ExpanTaskBean extends AbstractExpandableItem<TaskEntityModel> implements MultiItemEntity {

    private int id;
    private String title;
    //    列表行类型，标题行为 1
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the value from setType, which is 0 until set, so a header must be given type 1
     * before the list uses it.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
