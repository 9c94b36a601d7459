/*
 * Generic page wrapper whose only state is the list of records of type T; that list is null until
 * set.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果：records 是本页的数据。
 */
public class RecordBaseModel<T> implements Serializable {

    private List<T> records;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }
}
