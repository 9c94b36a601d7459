/*
 * Presenter that loads controller data for a farm and sends on or off commands, each method
 * starting one WanService request and routing its result to the ControlNewView attached through
 * BasePresenter. The four loading methods pass the request through RxSchedulersHelper.io_main and
 * RxResultHelper.handleResult and subscribe with an RxObserver built from the given Context.
 * operation instead subscribes on the io scheduler and observes on the Android main thread. Each
 * view callback first checks getView() for null, so a result that arrives while no view is
 * returned is dropped.
 */
package com.renritix.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.ControlFiledModel;
import com.renritix.ui.model.ControlTypeModel;
import com.renritix.ui.model.ControllerNewModel;
import com.renritix.ui.model.ResponseData;
import com.renritix.ui.view.ControlNewView;
import com.renritix.utils.TimeUtils;
import com.renritix.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ControlNewPresenter extends BasePresenter<ControlNewView> {
    /**
     * Only a non-empty field list reaches ControlField. On error ControlField gets null, and the
     * message is logged and shown as a toast, so a null argument there means the request failed,
     * while a null or empty result calls nothing.
     */
    public void getControlFiled(Context context, int farmId) {
        WanService.getFieldList(farmId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<ControlFiledModel>>(context) {

                    @Override
                    public void _onNext(List<ControlFiledModel> model) {
                        // Both checks are needed because an empty list is ignored just like a null
                        // one, so ControlField never gets an empty list from this path.
                        if (model != null && model.size() > 0) {
                            if (getView() != null) {
                                getView().ControlField(model);
                            }
                        }

                    }

                    @Override
                    public void _onError(String msg) {
                        if(getView() != null) {
                            getView().ControlField(null);
                        }
                        Log.e("ControlNewPresenter","getControlFiled==error=="+msg);
                        ToastUtils.showString(msg);
                    }
                });
    }
    /**
     * fieldId is an Integer and may be null; it goes to WanService unchanged. A null or empty
     * result is skipped, and errors are only logged, so the view gets no call then.
     */
    public void getControlType(Context context, int farmId,Integer fieldId) {
        WanService.getControlType(farmId,fieldId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<ControlTypeModel>>(context) {

                    @Override
                    public void _onNext(List<ControlTypeModel> model) {
                        if (model != null && model.size() > 0) {
                            if (getView() != null) {
                                getView().ControlType(model);
                            }
                        }

                    }

                    @Override
                    public void _onError(String msg) {
                        Log.e("ControlNewPresenter","getControlType==error=="+msg);
                    }
                });
    }

    /**
     * ctrlTypeId and fieldId are Integer and go to WanService as passed. Unlike the two loaders
     * above, any result, including null or an empty list, is handed to ControlList, while an error
     * is only logged and the view hears nothing.
     */
    public void getControlList(Context context, Integer ctrlTypeId,Integer fieldId,int farmId) {
        WanService.getControlAppList(ctrlTypeId,fieldId,farmId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<ControllerNewModel>>(context) {
                    @Override
                    public void _onNext(List<ControllerNewModel> model) {
                        if (getView() != null) {
                            getView().ControlList(model);
                        }
                    }
                    @Override
                    public void _onError(String msg) {
                        Log.e("ControlNewPresenter","getControlList==error=="+msg);
                    }
                });
    }

    /**
     * Sends the caller's controller list to WanService.appListAllAs and passes the reply unchecked
     * to ConTroList2, a different callback from ControlList; an error appears only as a toast.
     */
    public void appListAllAs(Context context, List<ControllerNewModel> listData) {
        WanService.appListAllAs(listData)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<ControllerNewModel>>(context) {
                    @Override
                    public void _onNext(List<ControllerNewModel> model) {
                        if (getView() != null) {
                            getView().ConTroList2(model);

                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        ToastUtils.showString(msg);
                    }
                });
    }

    //    order为0.表示关  1. 表示开
    public void operation(int controllerId, String time, int order) {
        // Uses a plain Observer without handleResult, so the raw ResponseData reaches onNext
        // whatever it contains. order is passed through unchanged.
        WanService.operationControlObservable(controllerId, time, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseData<Object>>() {
                    // Only logs the subscription time; the Disposable is not kept, so the
                    // presenter holds no handle to cancel this call.
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("swith", "开关Disposable==" + TimeUtils.getCurrentHourTime());
                    }

                    @Override
                    public void onNext(ResponseData<Object> o) {
                        Log.e("swith", "onNext==" + TimeUtils.getCurrentHourTime());
                        // operationResult runs before the response content is looked at, so the
                        // view is notified even when the ResponseData carries a failure; the toast
                        // then shows the server's message.
                        if (getView() != null)
                            getView().operationResult();
                        if (o != null)
                            ToastUtils.showString(o.getMsg());
                    }

                    // A transport error skips operationResult, so the view learns of it only
                    // through a toast of the throwable's message, which Throwable allows to be
                    // null.
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showString(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
