/*
 * Holds one irrigation task from the task list. It carries its names, its start date and time, a
 * repeat flag, a status code with its text, and the sites it covers as IrrigateModel entries.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 灌溉任务（task/api/taskList 的一项）
 */
public class DrillModel implements Serializable {
    private int id;
    private String taskName;
    //    灌溉方案名称
    private String proName;
    private String typeName;
    /**
     * Date and time arrive as separate strings, so a caller building a moment must join and parse
     * both.
     */
    private String startDate;
    private String startTime;
    //    1 = 重复任务
    private int isRepeat;
    //    1 待审核, 2 下发中, 3 已下发, 6 运行中, 7 已完成, 其他 已取消
    private int status;
    private String statusValue;
    private List<IrrigateModel> taskSiteList;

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

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * An int flag, not a boolean. The default 0 on a new object reads as a one-off task when
     * callers test for 1.
     */
    public int getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    /**
     * The listed codes skip 4 and 5, so a mapping must not treat them as a continuous range. For
     * example, 6 means running, while 4 falls into cancelled.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Text kept beside the numeric code, and nothing here keeps the two consistent.
     */
    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public List<IrrigateModel> getTaskSiteList() {
        return taskSiteList;
    }

    public void setTaskSiteList(List<IrrigateModel> taskSiteList) {
        this.taskSiteList = taskSiteList;
    }
}
