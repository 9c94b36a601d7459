/*
 * Loads one control task's details and updates its status. getDetails uses the shared result
 * transformer and RxObserver. updateStatus instead subscribes a plain Observer to the raw String
 * response and parses the JSON itself, treating a "code" of "0" as success. Failures in both
 * methods appear as toasts rather than view calls.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.CtrTaskModel;
import com.renritix.ui.view.TaskDetailView;
import com.renritix.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailsPresenter extends BasePresenter<TaskDetailView> {

    public void getDetails(Context context, int id){
        WanService.getTaskDetails(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<CtrTaskModel>(context) {
                    @Override
                    public void _onNext(CtrTaskModel model) {
                        if (getView()!=null){
                            // The model is passed to showDetails without a null check.
                            getView().showDetails(model);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        ToastUtils.showString(e);
                    }
                });
    }

    public void updateStatus(Context context, int id, int status){
        // No result transformer is applied here, so onNext receives the whole response body as a
        // JSON string.
        WanService.updateStatus(id,status)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            // Success is signalled to the view only by a matching code; the view
                            // gets no data back.
                            if (jsonObject.opt("code").equals("0")){
                                if (getView()!=null){
                                    getView().changeStatusSuccess();
                                }
                            }else{
                                // Any other code shows the server's msg text as a toast.
                                ToastUtils.showString(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON shows the parser's message as a toast, and the view
                            // is not notified.
                            ToastUtils.showString(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors such as network failures also end as a toast.
                        ToastUtils.showString(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
