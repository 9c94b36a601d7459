/*
 * Carries a monitoring task with its crop, field, monitoring window and two result collections: a
 * plain list (historyData) and a paged record (historyIPage). The task's entries are
 * TaskEntityModel, the same type ExpanTaskBean holds as child rows, so a task's entries can be
 * shown under collapsible headers.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 监测任务（getTaskList / getTaskInfo）。
 */
public class CtrTaskModel implements Serializable {

    private int id;
    private String name;
    //    下标对应 R.array.task_status
    private int status;
    private String cropName;
    private String fieldName;
    /**
     * Boxed so it can be null when absent. Unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer locationZ;
    /**
     * Start and end are kept as text, and nothing here parses them or checks that start precedes
     * end.
     */
    private String monitorStartTime;
    private String monitorEndTime;
    private List<TaskEntityModel> taskEntityList;
    private List<HistoryEntityModel> historyData;
    //    植保结果（分页）
    private RecordBaseModel<HistoryEntityModel> historyIPage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * status is used as an index into a string array. For example, 2 shows the third entry, and a
     * negative or too-large value fails that lookup.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Integer getLocationZ() {
        return locationZ;
    }

    public void setLocationZ(Integer locationZ) {
        this.locationZ = locationZ;
    }

    public String getMonitorStartTime() {
        return monitorStartTime;
    }

    public void setMonitorStartTime(String monitorStartTime) {
        this.monitorStartTime = monitorStartTime;
    }

    public String getMonitorEndTime() {
        return monitorEndTime;
    }

    public void setMonitorEndTime(String monitorEndTime) {
        this.monitorEndTime = monitorEndTime;
    }

    public List<TaskEntityModel> getTaskEntityList() {
        return taskEntityList;
    }

    public void setTaskEntityList(List<TaskEntityModel> taskEntityList) {
        this.taskEntityList = taskEntityList;
    }

    public List<HistoryEntityModel> getHistoryData() {
        return historyData;
    }

    public void setHistoryData(List<HistoryEntityModel> historyData) {
        this.historyData = historyData;
    }

    /**
     * Serializing the task also serializes this page and both lists, so their element types must
     * be Serializable or writing fails with NotSerializableException.
     */
    public RecordBaseModel<HistoryEntityModel> getHistoryIPage() {
        return historyIPage;
    }

    public void setHistoryIPage(RecordBaseModel<HistoryEntityModel> historyIPage) {
        this.historyIPage = historyIPage;
    }
}
