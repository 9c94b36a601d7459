/*
 * Presenter that loads a farm's sensor list through WanService and hands it to
 * DataView.showSensor, or passes the error string to showError; each call first checks that
 * getView() is not null.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.SensorModel;
import com.renritix.ui.view.DataView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DataPresenter extends BasePresenter<DataView> {
    /**
     * 获取传感器
     * @param context
     * @param farmId
     */
    public void getSensor(Context context, int farmId) {
        WanService.getSensor(farmId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<SensorModel>>(context) {
                    @Override
                    public void _onNext(List<SensorModel> model) {
                        // An empty list passes this check and is shown, and only a null list is
                        // dropped without any callback.
                        if (getView() != null && model!=null) {
                            getView().showSensor(model);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }

                    // Left empty because _onSubscribe opens no progress indicator, so nothing
                    // needs closing on completion.
                    @Override
                    public void _onComplete() {

                    }

                    @Override
                    public void _onSubscribe(Disposable d) {

                    }
                });

    }
}
