/*
 * Requests a farm's task list and task history list one page at a time, and hands each parsed
 * result to the attached TaskListView. Both methods build the same chain: call WanService, apply
 * RxSchedulersHelper.io_main, unwrap the reply with RxResultHelper.handleResult, then subscribe
 * with an RxObserver. A result is dropped if the view has been detached. An error goes to a toast
 * whether or not a view is attached.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.RecordHistroyModel;
import com.renritix.ui.model.RecordModel;
import com.renritix.ui.view.TaskListView;
import com.renritix.utils.ToastUtils;

/**
 * 监测任务列表与历史列表的请求
 */
public class TaskListPresenter extends BasePresenter<TaskListView> {

    /**
     * 任务列表
     * @param farmId 农场id
     * @param page   页码，从1开始
     * @param status -1 表示不按状态筛选
     */
    public void taskList(Context context, Integer farmId, int page, int status) {
        // Passing status -1 turns off the status filter; farmId is boxed and is handed on as
        // given.
        WanService.getTaskList(farmId, page, status)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<RecordModel>(context) {
                    @Override
                    public void _onNext(RecordModel model) {
                        // The view may have been detached by the time the reply arrives, and this
                        // check skips the call instead of dereferencing null.
                        if (getView() != null) {
                            getView().taskList(model);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        // Errors go to a toast and never reach the view, so the view is not told
                        // that a page failed to load.
                        ToastUtils.showString(e);
                    }
                });
    }

    /**
     * 历史列表
     * @param farmId 农场id
     * @param page   页码，从1开始
     */
    public void historyList(Context context, Integer farmId, int page) {
        // Same chain as taskList, but this endpoint takes no status filter.
        WanService.getTaskHistoryList(farmId, page)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<RecordHistroyModel>(context) {
                    @Override
                    public void _onNext(RecordHistroyModel model) {
                        // Same detach guard as taskList, so a late reply after the screen is gone
                        // is ignored.
                        if (getView() != null) {
                            getView().historyList(model);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        ToastUtils.showString(e);
                    }
                });
    }
}
