/*
 * Serializable wrapper holding one list of CtrTaskModel records; the setter keeps the reference
 * passed in.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

public class RecordModel implements Serializable {
    private List<CtrTaskModel> records;

    public List<CtrTaskModel> getRecords() {
        return records;
    }

    public void setRecords(List<CtrTaskModel> records) {
        this.records = records;
    }
}
