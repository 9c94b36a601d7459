/*
 * Holds one condition record as private fields with matching getter and setter pairs and no other
 * logic. It implements Serializable, so a whole instance, with all of its fields, can be written
 * out and restored by Java serialization. Until a setter runs, the int fields read 0 and the
 * String and Object fields read null, and no setter validates or converts its argument.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before that change then fail to
 * deserialize.
 */
public class ConditionModel implements Serializable {

    /**
     * id and the other int fields are primitives, so a value that was never set reads exactly the
     * same as one set to 0.
     */
    private int id;
    private int createUser;
    private String createTime;
    /**
     * updateUser, updateTime and the other Object fields accept any value; their getters hand it
     * back unchanged as Object, so a caller has to check the runtime type before casting or a
     * ClassCastException follows.
     */
    private Object updateUser;
    private Object updateTime;
    private int mark;
    /**
     * farmId and basicId are plain numbers here; nothing in this class checks that they refer to
     * existing records.
     */
    private int farmId;
    private int basicId;
    private String categoryCode;
    private String dicKey;
    private String dicValue;
    /**
     * timingTime is an int while timingTimeVaule is a String; they are stored separately and
     * nothing keeps them consistent when only one is changed.
     */
    private int timingTime;
    private String timingTimeVaule;
    private Object timingDefinite;
    /**
     * The Vaule spelling is part of both the field names and their accessor names, so renaming a
     * field changes its serialized form and breaks every caller of the old accessor.
     */
    private Object timingDefiniteVaule;
    private String timingHour;
    /**
     * equId, equName and equNo are all Object, so whatever type is set, number or string alike, is
     * kept as given.
     */
    private Object equId;
    private Object equName;
    private Object equNo;
    private Object sensorId;
    private Object sensorName;
    private Object sensorFlag;
    /**
     * sensorFirstNumber is Object while sensorLastNumber is String, so the two cannot be compared
     * without converting at least one of them first.
     */
    private Object sensorFirstNumber;
    private Object sensorFirstNumberSymbol;
    /**
     * An unset sensorNumberCon reads 0, the same as an explicit 0.
     */
    private int sensorNumberCon;
    private String sensorLastNumber;
    private Object sensorLastNumberSymbol;
    private Object sensorIntervalTime;
    private Object earlyTypeCode;
    private Object earlyTypeKey;
    /**
     * logFlag is the only int among the later fields, so it reads 0 rather than null when never
     * set.
     */
    private int logFlag;
    private Object earlyTypeValue;
    private Object earlyGradeCode;
    private Object earlyGradeKey;
    private Object earlyGradeValue;
    private Object executionTime;
    /**
     * triggerContent is stored as given, with no trimming or length check.
     */
    private String triggerContent;
    private Object andOr;
    private Object sensorLastLabel;
    private Object sensorFirstLabel;

    /**
     * Each accessor only reads or writes its field directly; none copies, trims or substitutes a
     * default.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getFarmId() {
        return farmId;
    }

    public void setFarmId(int farmId) {
        this.farmId = farmId;
    }

    public int getBasicId() {
        return basicId;
    }

    public void setBasicId(int basicId) {
        this.basicId = basicId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getDicKey() {
        return dicKey;
    }

    public void setDicKey(String dicKey) {
        this.dicKey = dicKey;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public int getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(int timingTime) {
        this.timingTime = timingTime;
    }

    public String getTimingTimeVaule() {
        return timingTimeVaule;
    }

    public void setTimingTimeVaule(String timingTimeVaule) {
        this.timingTimeVaule = timingTimeVaule;
    }

    public Object getTimingDefinite() {
        return timingDefinite;
    }

    public void setTimingDefinite(Object timingDefinite) {
        this.timingDefinite = timingDefinite;
    }

    public Object getTimingDefiniteVaule() {
        return timingDefiniteVaule;
    }

    public void setTimingDefiniteVaule(Object timingDefiniteVaule) {
        this.timingDefiniteVaule = timingDefiniteVaule;
    }

    public String getTimingHour() {
        return timingHour;
    }

    public void setTimingHour(String timingHour) {
        this.timingHour = timingHour;
    }

    public Object getEquId() {
        return equId;
    }

    public void setEquId(Object equId) {
        this.equId = equId;
    }

    public Object getEquName() {
        return equName;
    }

    public void setEquName(Object equName) {
        this.equName = equName;
    }

    public Object getEquNo() {
        return equNo;
    }

    public void setEquNo(Object equNo) {
        this.equNo = equNo;
    }

    public Object getSensorId() {
        return sensorId;
    }

    public void setSensorId(Object sensorId) {
        this.sensorId = sensorId;
    }

    public Object getSensorName() {
        return sensorName;
    }

    public void setSensorName(Object sensorName) {
        this.sensorName = sensorName;
    }

    public Object getSensorFlag() {
        return sensorFlag;
    }

    public void setSensorFlag(Object sensorFlag) {
        this.sensorFlag = sensorFlag;
    }

    public Object getSensorFirstNumber() {
        return sensorFirstNumber;
    }

    public void setSensorFirstNumber(Object sensorFirstNumber) {
        this.sensorFirstNumber = sensorFirstNumber;
    }

    public Object getSensorFirstNumberSymbol() {
        return sensorFirstNumberSymbol;
    }

    public void setSensorFirstNumberSymbol(Object sensorFirstNumberSymbol) {
        this.sensorFirstNumberSymbol = sensorFirstNumberSymbol;
    }

    public int getSensorNumberCon() {
        return sensorNumberCon;
    }

    public void setSensorNumberCon(int sensorNumberCon) {
        this.sensorNumberCon = sensorNumberCon;
    }

    public String getSensorLastNumber() {
        return sensorLastNumber;
    }

    public void setSensorLastNumber(String sensorLastNumber) {
        this.sensorLastNumber = sensorLastNumber;
    }

    public Object getSensorLastNumberSymbol() {
        return sensorLastNumberSymbol;
    }

    public void setSensorLastNumberSymbol(Object sensorLastNumberSymbol) {
        this.sensorLastNumberSymbol = sensorLastNumberSymbol;
    }

    public Object getSensorIntervalTime() {
        return sensorIntervalTime;
    }

    public void setSensorIntervalTime(Object sensorIntervalTime) {
        this.sensorIntervalTime = sensorIntervalTime;
    }

    public Object getEarlyTypeCode() {
        return earlyTypeCode;
    }

    public void setEarlyTypeCode(Object earlyTypeCode) {
        this.earlyTypeCode = earlyTypeCode;
    }

    public Object getEarlyTypeKey() {
        return earlyTypeKey;
    }

    public void setEarlyTypeKey(Object earlyTypeKey) {
        this.earlyTypeKey = earlyTypeKey;
    }

    public int getLogFlag() {
        return logFlag;
    }

    public void setLogFlag(int logFlag) {
        this.logFlag = logFlag;
    }

    public Object getEarlyTypeValue() {
        return earlyTypeValue;
    }

    public void setEarlyTypeValue(Object earlyTypeValue) {
        this.earlyTypeValue = earlyTypeValue;
    }

    public Object getEarlyGradeCode() {
        return earlyGradeCode;
    }

    public void setEarlyGradeCode(Object earlyGradeCode) {
        this.earlyGradeCode = earlyGradeCode;
    }

    public Object getEarlyGradeKey() {
        return earlyGradeKey;
    }

    public void setEarlyGradeKey(Object earlyGradeKey) {
        this.earlyGradeKey = earlyGradeKey;
    }

    public Object getEarlyGradeValue() {
        return earlyGradeValue;
    }

    public void setEarlyGradeValue(Object earlyGradeValue) {
        this.earlyGradeValue = earlyGradeValue;
    }

    public Object getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(Object executionTime) {
        this.executionTime = executionTime;
    }

    public String getTriggerContent() {
        return triggerContent;
    }

    public void setTriggerContent(String triggerContent) {
        this.triggerContent = triggerContent;
    }

    public Object getAndOr() {
        return andOr;
    }

    public void setAndOr(Object andOr) {
        this.andOr = andOr;
    }

    public Object getSensorLastLabel() {
        return sensorLastLabel;
    }

    public void setSensorLastLabel(Object sensorLastLabel) {
        this.sensorLastLabel = sensorLastLabel;
    }

    public Object getSensorFirstLabel() {
        return sensorFirstLabel;
    }

    /**
     * The reference is stored as given, and passing null clears the field.
     */
    public void setSensorFirstLabel(Object sensorFirstLabel) {
        this.sensorFirstLabel = sensorFirstLabel;
    }
}
