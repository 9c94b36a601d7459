package com.renritix.ui.view;

import com.renritix.ui.model.CtrTaskModel;

/**
 * Monitoring task details (TaskDetailsPresenter).
 */
public interface TaskDetailView {

    void showDetails(CtrTaskModel ctrTaskModel);

    /**
     * The task was started or closed.
     */
    void changeStatusSuccess();
}
