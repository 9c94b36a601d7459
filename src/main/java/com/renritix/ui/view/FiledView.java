package com.renritix.ui.view;

import com.renritix.ui.model.SingleBaseModel;
import com.renritix.ui.model.SuccessModel;

/**
 * Field pages (FiledDetailPresenter).
 */
public interface FiledView {

    /**
     * Controllers, sensors and video of a field.
     */
    void showFiledDetail(SingleBaseModel model);

    /**
     * Result of starting a controller.
     */
    void showStartRun(SuccessModel model);

    void showProgress(String msg);

    void hideProgress();

    void showError(String msg);
}
