package com.renritix.ui.view;

import com.renritix.ui.model.ControllerModel;
import com.renritix.ui.model.SuccessModel;

import java.util.List;

/**
 * Controllers by type (ControlPresenter).
 */
public interface ControlView {

    void showControl(List<ControllerModel> allControllersBeans);

    /**
     * Result of starting a controller.
     */
    void showStartRun(SuccessModel model);

    void showProgress(String message);

    void hideProgress();

    void showError(String message);
}
