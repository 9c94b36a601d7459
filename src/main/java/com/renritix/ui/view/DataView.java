/*
 * Callbacks for a sensor grid: one delivers the sensor list, and the others show an error or show
 * and hide a progress indicator.
 */
package com.renritix.ui.view;

import com.renritix.ui.model.SensorModel;

import java.util.List;

/**
 * Sensor grid (DataPresenter).
 */
public interface DataView {

    void showSensor(List<SensorModel> dataList);

    void showError(String msg);

    void showProgress(String msg);

    void hideProgress();
}
