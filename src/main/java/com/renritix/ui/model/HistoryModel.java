/*
 * Splits one sensor's readings into a today list and a history list. Both element types add
 * nothing to ChartModel, so both lists hold entries of the same shape. Either list is null, not
 * empty, until it is set.
 */
package com.renritix.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 传感器的今日与历史数据（mobileGetSensorData）。
 */
public class HistoryModel implements Serializable {

    private List<TodayBean> today;
    private List<HistoryBean> history;

    public List<TodayBean> getToday() {
        return today;
    }

    public void setToday(List<TodayBean> today) {
        this.today = today;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * 今日的一个上报值。
     */
    public static class TodayBean extends ChartModel {
    }

    /**
     * 历史的一个上报值。
     */
    public static class HistoryBean extends ChartModel {
    }
}
