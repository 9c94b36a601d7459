/*
 * Fetches one task-history record by id and hands it to the view's getInfo while a view is
 * attached; failures only show a toast with the error text.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.CtrTaskHistoryModel;
import com.renritix.utils.ToastUtils;
import com.renritix.view.TaskHistoryDetailView;

public class TaskHistroyDetailPresenter extends BasePresenter<TaskHistoryDetailView> {

    public void getInfo(Context context, int id){
        // The result transformer is applied, so the observer receives the CtrTaskHistoryModel
        // itself.
        WanService.getInfo(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<CtrTaskHistoryModel>(context) {
                    @Override
                    public void _onNext(CtrTaskHistoryModel ctrTaskHistoryModel) {
                        if (getView()!=null){
                            // The model is forwarded without a null check.
                            getView().getInfo(ctrTaskHistoryModel);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        ToastUtils.showString(e);
                    }
                });
    }
}
