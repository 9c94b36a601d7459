/*
 * Callback interface that receives one CtrTaskHistoryModel through getInfo.
 */
package com.renritix.view;

import com.renritix.ui.model.CtrTaskHistoryModel;

/**
 * Monitoring history details (TaskHistroyDetailPresenter).
 */
public interface TaskHistoryDetailView {

    void getInfo(CtrTaskHistoryModel model);
}
