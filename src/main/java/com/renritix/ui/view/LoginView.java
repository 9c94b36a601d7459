package com.renritix.ui.view;

import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.FarmModel;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.model.VersionModel;

import java.util.List;

/**
 * Login screen (LoginPresenter).
 */
public interface LoginView {

    void showProgress(String msg);

    void hideProgress();

    void showError(String msg);

    /**
     * Farms of the user (mobileLogin).
     */
    void showFiledList(List<FarmModel> farmModels);

    void showFiledModel(FarmModel farmModel);

    /**
     * Fields of a farm (mobileGetField).
     */
    void showFiledDetail(List<FiledDetailListModel> fields);

    /**
     * Latest app version on the server.
     */
    void showAppVersion(VersionModel versionModel);

    void showMobileGetAllVideo(List<AllVideoModel> allVideoModels);
}
