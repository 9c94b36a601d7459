/*
 * Presenter for sensor charts: getHistorySensor loads one HistoryModel for a sensor id, and
 * getRecentSensor loads recent readings as a list, both through WanService with the io_main and
 * handleResult transformers. Results go to showHistorySensor or showRecentSensor on LineView, and
 * failures of either go to showError, each after a getView() null check. The two requests share no
 * state, so either can be called without the other.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.HistoryModel;
import com.renritix.ui.model.SensorModel;
import com.renritix.ui.view.LineView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LinePresenter extends BasePresenter<LineView> {
    /**
     * A null HistoryModel is dropped, so neither showHistorySensor nor showError runs for it.
     */
    public void getHistorySensor(Context context, int sensorId) {
        WanService.getHistorySensor(sensorId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<HistoryModel>(context) {
                    @Override
                    public void _onNext(HistoryModel model) {
                        if (getView() != null && model != null) {
                            getView().showHistorySensor(model);
                        }
                    }

                    // Both methods report errors through the same showError, so the call alone
                    // does not tell the view which request failed.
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
     * sensorId is passed unchanged, with no range check here. An empty list still reaches
     * showRecentSensor.
     */
    public void getRecentSensor(Context context, int sensorId) {
        WanService.getRecentSensor(sensorId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<SensorModel>>(context) {
                    @Override
                    public void _onNext(List<SensorModel> model) {
                        if (getView() != null && model != null) {
                            getView().showRecentSensor(model);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }

                    // Empty, like the other _onComplete and _onSubscribe overrides here, since
                    // this presenter keeps no progress state.
                    @Override
                    public void _onComplete() {

                    }

                    @Override
                    public void _onSubscribe(Disposable d) {

                    }
                });

    }
}
