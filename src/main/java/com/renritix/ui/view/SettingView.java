package com.renritix.ui.view;

import com.renritix.ui.model.SettingModel;
import com.renritix.ui.model.SuccessModel;

import java.util.List;

/**
 * Settings page (SettingPresenter).
 */
public interface SettingView {

    /**
     * Fields with their sensors.
     */
    void showSetting(List<SettingModel> settingModelList);

    /**
     * Result of setting the auto control status or limits; id is the sensor whose status was sent,
     * or -1 for a limits reply.
     */
    void showSetAutoControlStatus(SuccessModel success, int id);

    void showError(String error);

    void showProgress(String msg);

    void hideProgress();
}
