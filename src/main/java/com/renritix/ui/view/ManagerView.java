package com.renritix.ui.view;

import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.FiledDetailListModel;

import java.util.List;

/**
 * Farm list (ManagerPresenter).
 */
public interface ManagerView {

    /**
     * Fields of the tapped farm.
     */
    void showFiledList(List<FiledDetailListModel> fields);

    /**
     * All videos of the tapped farm.
     */
    void showMobileGetAllVideo(List<AllVideoModel> allVideoModels);

    void showProgress(String msg);

    void hideProgress();

    void showError(String errorMsg);
}
