/*
 * Holds one segment of a monitoring task's configuration: a date range, a time range, an interval
 * and an optional X/Y position. It implements MultiItemEntity so that a multi-type adapter can
 * place it. getItemType always returns TaskDetailsConfigTitileAdapter.TYPE_2, so every instance is
 * shown as the same row type. It is also Serializable, so it can be passed along as a whole.
 */
package com.renritix.ui.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renritix.ui.adapter.TaskDetailsConfigTitileAdapter;

import java.io.Serializable;

/**
 * 监测任务的一段配置（日期、时间、间隔、位置）；在任务详情里是可展开列表的内容行
 */
public class TaskEntityModel implements MultiItemEntity, Serializable {
    private int id;
    //    0 = 收起，其他 = 展开（CtrDetailJobAdapter）
    private int close;
    /**
     * A boxed Integer, so an unset position reads null, unlike the int fields, which read 0.
     */
    private Integer locationX;
    private Integer locationY;
    /**
     * Dates and times are kept as strings, and nothing here checks that a start comes before its
     * end.
     */
    private String taskStartDate;
    private String taskEndDate;
    private String taskStartTime;
    private String taskEndTime;
    //    间隔（小时）
    private String taskGap;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public Integer getLocationX() {
        return locationX;
    }

    public void setLocationX(Integer locationX) {
        this.locationX = locationX;
    }

    public Integer getLocationY() {
        return locationY;
    }

    public void setLocationY(Integer locationY) {
        this.locationY = locationY;
    }

    public String getTaskStartDate() {
        return taskStartDate;
    }

    public void setTaskStartDate(String taskStartDate) {
        this.taskStartDate = taskStartDate;
    }

    public String getTaskEndDate() {
        return taskEndDate;
    }

    public void setTaskEndDate(String taskEndDate) {
        this.taskEndDate = taskEndDate;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getTaskGap() {
        return taskGap;
    }

    public void setTaskGap(String taskGap) {
        this.taskGap = taskGap;
    }

    @Override
    public int getItemType() {
        // The type is a constant, not a field, so it cannot differ between instances.
        return TaskDetailsConfigTitileAdapter.TYPE_2;
    }
}
