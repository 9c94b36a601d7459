/*
 * Serializable wrapper around one list of CtrTaskHistoryModel records, stored and returned as
 * given.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

public class RecordHistroyModel implements Serializable {

    private List<CtrTaskHistoryModel> records;

    public List<CtrTaskHistoryModel> getRecords() {
        return records;
    }

    public void setRecords(List<CtrTaskHistoryModel> records) {
        this.records = records;
    }
}
