/*
 * Serializable holder for one history record: a project name, three values kept as plain text, and
 * a list of IrrigateModel entries, each with a name and a preset time. Its accessors only read and
 * write the fields, with no checks or copies.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

public class HistoryDrillModel implements Serializable {
    /**
     * Holds whatever list reference the setter was given, and stays null until it is set.
     */
    private List<IrrigateModel> historySiteModels;
    private String proName;
//    开始时间
    private String sTime;
//    施药量
    private String sumFertilizerNum;
//    追肥时间
    private String cTime;

    public List<IrrigateModel> getHistorySiteModels() {
        return historySiteModels;
    }

    public void setHistorySiteModels(List<IrrigateModel> historySiteModels) {
        this.historySiteModels = historySiteModels;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String getSumFertilizerNum() {
        return sumFertilizerNum;
    }

    public void setSumFertilizerNum(String sumFertilizerNum) {
        this.sumFertilizerNum = sumFertilizerNum;
    }

    public String getcTime() {
        return cTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }
}
