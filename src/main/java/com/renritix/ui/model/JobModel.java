/*
 * Serializable description of one deployment job: its name, start and end time, run type, run
 * time, gap time, number and state, plus the farm, field and controller name it belongs to and a
 * list of CtrModel entries. Times and the number are kept as strings, so any parsing happens
 * outside this class. toString prints every field on one brace-wrapped line.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

public class JobModel implements Serializable {

    private String deployName;
    private String deployStartTime;
    /**
     * id, deployRunType, state, farmId and fieldId are primitive ints, so an object built without
     * setting them reports 0 rather than null.
     */
    private int id;
    private String deployEndTime;
    private int deployRunType;
    private String deployRunTime;
    private String deployGapTime;
    private String deployNumber;
    private int state;
    private int farmId;
    private int fieldId;
    private String ctrlName;
    /**
     * The setter stores the caller's list and the getter hands back that same object, so a change
     * made through either side is seen by both.
     */
    private List<CtrModel>deployCtrlModels;

    public String getDeployNumber() {
        return deployNumber;
    }

    public void setDeployNumber(String deployNumber) {
        this.deployNumber = deployNumber;
    }

    public List<CtrModel> getDeployCtrlModels() {
        return deployCtrlModels;
    }

    public void setDeployCtrlModels(List<CtrModel> deployCtrlModels) {
        this.deployCtrlModels = deployCtrlModels;
    }

    public int getFarmId() {
        return farmId;
    }

    public void setFarmId(int farmId) {
        this.farmId = farmId;
    }

    public int getFieldId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public String getDeployName() {
        return deployName;
    }

    public void setDeployName(String deployName) {
        this.deployName = deployName;
    }

    public String getDeployStartTime() {
        return deployStartTime;
    }

    public void setDeployStartTime(String deployStartTime) {
        this.deployStartTime = deployStartTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeployEndTime() {
        return deployEndTime;
    }

    public void setDeployEndTime(String deployEndTime) {
        this.deployEndTime = deployEndTime;
    }

    public int getDeployRunType() {
        return deployRunType;
    }

    public void setDeployRunType(int deployRunType) {
        this.deployRunType = deployRunType;
    }

    public String getDeployRunTime() {
        return deployRunTime;
    }

    public void setDeployRunTime(String deployRunTime) {
        this.deployRunTime = deployRunTime;
    }

    public String getDeployGapTime() {
        return deployGapTime;
    }

    public void setDeployGapTime(String deployGapTime) {
        this.deployGapTime = deployGapTime;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCtrlName() {
        return ctrlName;
    }

    public void setCtrlName(String ctrlName) {
        this.ctrlName = ctrlName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, and deployCtrlModels is
        // joined by string concatenation, which prints null when unset or the list's own toString
        // otherwise. For example, id 5 and deployName A give text starting {deployName='A',
        // deployStartTime=...
        return "{" +
                "deployName='" + deployName + '\'' +
                ", deployStartTime='" + deployStartTime + '\'' +
                ", id=" + id +
                ", deployEndTime='" + deployEndTime + '\'' +
                ", deployRunType=" + deployRunType +
                ", deployRunTime='" + deployRunTime + '\'' +
                ", deployGapTime='" + deployGapTime + '\'' +
                ", deployNumber='" + deployNumber + '\'' +
                ", state=" + state +
                ", farmId=" + farmId +
                ", fieldId=" + fieldId +
                ", ctrlName='" + ctrlName + '\'' +
                ", deployCtrlModels=" + deployCtrlModels +
                '}';
    }
}
