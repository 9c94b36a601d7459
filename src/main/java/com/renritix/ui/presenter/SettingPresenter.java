/*
 * Changes and reads automatic-control settings through WanService and reports the results to
 * SettingView. Both setters deliver success to the same view method, showSetAutoControlStatus, and
 * differ only in the second argument. setAutoControlStatus passes the target id, and
 * setAutoControlLimit passes -1, so the view can tell the two apart only when real ids are never
 * -1. None of the three methods shows progress, since _onSubscribe and _onComplete are empty
 * everywhere. Every view call is guarded by a null check on getView().
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.SettingModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.view.SettingView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * 设置模式（手动/自动）
     * @param context
     * @param id
     * @param status
     */
    public void setAutoControlStatus(Context context, int id, int status){
        // Sends the target id and the status value as given, with no range check.
        WanService.setAutoControlStatus(id,status)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<SuccessModel>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(SuccessModel successModel) {
                        // Forwards the id captured from the method argument, so the view knows
                        // which item was switched.
                        if (getView()!=null&&successModel!=null){
                            getView().showSetAutoControlStatus(successModel, id);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        if (getView()!=null){
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    /**
     * 设置控制条件
     * @param context
     * @param sensorId
     * @param minValue
     * @param maxValue
     */
    public void setAutoControlLimit(Context context, String sensorId, String minValue, String maxValue){
        // The sensor id and both limits are sent as strings, unparsed and unvalidated, so a
        // minimum above the maximum is not caught here.
        WanService.setAutoControlLimit(sensorId,minValue,maxValue)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<SuccessModel>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(SuccessModel successModel) {
                        if (getView()!=null&&successModel!=null){
                            // -1 marks this success as a limit change rather than a mode change
                            // for a specific id.
                            getView().showSetAutoControlStatus(successModel, -1);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        if (getView()!=null){
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    /**
     * 获取控制条件
     * @param context
     * @param farmId
     */
    public void getControl(Context context, int farmId){
        // Loads the control settings list for the farm id through WanService.getSetting.
        WanService.getSetting(farmId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<SettingModel>>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(List<SettingModel> setting) {
                        // A null list is skipped, while an empty list is passed to showSetting.
                        if (getView()!=null&&setting!=null){
                            getView().showSetting(setting);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        // Errors go to the view only while one is attached.
                        if (getView()!=null){
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }
}
