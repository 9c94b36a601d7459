/*
 * Presenter for a field detail screen: getSingleFiled loads one field's data and getStartRun sends
 * a start request, each through WanService with the io_main and handleResult transformers. Results
 * go to FiledView and errors go to showError. Only getSingleFiled drives a progress indicator,
 * opening it in _onSubscribe and closing it in _onComplete.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.view.FiledView;

import io.reactivex.disposables.Disposable;

public class FiledDetailPresenter extends BasePresenter<FiledView> {
    public void getSingleFiled(Context context, int fieldId) {
        WanService.getSingleFiled(fieldId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<SingleBaseModel>(context) {
                    // Shows the progress text as soon as the subscription starts, before any
                    // network result; the Disposable is not stored.
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (getView() != null) {
                            getView().showProgress("正在登陆...");
                        }
                    }

                    @Override
                    public void _onNext(SingleBaseModel model) {
                        // A null model skips showFiledDetail, and the progress indicator is still
                        // closed later in _onComplete.
                        if (getView() != null && model != null) {
                            getView().showFiledDetail(model);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }

                    // Closes the indicator opened in _onSubscribe, and again only while getView()
                    // returns a view.
                    @Override
                    public void _onComplete() {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                });

    }

    /**
     * The four strings go to WanService unchanged, with no checks for empty or null values here.
     */
    public void getStartRun(Context context, String platform, String userId, String controllerId, String time) {
        WanService.getStartRun(platform, userId, controllerId, time)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<SuccessModel>(context) {
                    @Override
                    public void _onNext(SuccessModel model) {
                        // A null SuccessModel is skipped, so the view hears nothing for it.
                        if (getView() != null && model != null) {
                            getView().showStartRun(model);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }

                    @Override
                    public void _onSubscribe(Disposable d) {

                    }
                });

    }
}
