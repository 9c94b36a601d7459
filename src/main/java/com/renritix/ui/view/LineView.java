package com.renritix.ui.view;

import com.renritix.ui.model.HistoryModel;
import com.renritix.ui.model.SensorModel;

import java.util.List;

/**
 * Sensor chart (LinePresenter).
 */
public interface LineView {

    /**
     * Today's and past values of a sensor.
     */
    void showHistorySensor(HistoryModel model);

    void showRecentSensor(List<SensorModel> list);

    void showError(String msg);
}
