package com.renritix.ui.view;

import com.renritix.ui.model.RecordHistroyModel;
import com.renritix.ui.model.RecordModel;

/**
 * Monitoring task list and history (TaskListPresenter).
 */
public interface TaskListView {

    /**
     * One page of tasks.
     */
    void taskList(RecordModel model);

    /**
     * One page of history.
     */
    void historyList(RecordHistroyModel model);
}
