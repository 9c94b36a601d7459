/*
 * Serializable pair of a name and a preset time, both plain strings; HistoryDrillModel keeps a
 * list of these.
 */
package com.renritix.ui.model;

import java.io.Serializable;

public class IrrigateModel implements Serializable {
    private String name;
    private String presetTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPresetTime() {
        return presetTime;
    }

    public void setPresetTime(String presetTime) {
        this.presetTime = presetTime;
    }
}
