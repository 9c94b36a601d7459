/*
 * Presenter for the controller screen: getControl loads the controller list for a farm and
 * getStartRun sends a start request for a controller and a time, both through WanService with the
 * io_main and handleResult transformers. Results go to showControl or showStartRun, and failures
 * go to showError on the ControlView, each after checking that getView() returns a view. The
 * _onComplete and _onSubscribe overrides are empty, so no progress is shown.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.ControllerModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.view.ControlView;
import com.renritix.utils.AppLog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ControlPresenter extends BasePresenter<ControlView> {
    /**
     * farmId is passed unchanged; an empty list is still shown.
     */
    public void getControl(Context context, int farmId) {
        WanService.getControl(farmId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<ControllerModel>>(context) {
                    @Override
                    public void _onNext(List<ControllerModel> model) {
                        AppLog.e("集合",model.size());
                        if (getView() != null && model != null) {
                            getView().showControl(model);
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

    /**
     * All four arguments are strings passed to WanService as given, in the same order as
     * getStartRun in FiledDetailPresenter, but the result is reported to ControlView.
     */
    public void getStartRun(Context context, String platform, String userId, String controllerId, String time) {
        WanService.getStartRun(platform, userId, controllerId, time)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<SuccessModel>(context) {
                    @Override
                    public void _onNext(SuccessModel model) {
                        // A null SuccessModel is dropped silently, so the view gets neither
                        // showStartRun nor showError for it.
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
