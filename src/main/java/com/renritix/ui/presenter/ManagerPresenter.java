/*
 * Loads data for the management screen: the field list of one farm and its video monitoring list,
 * each fetched from WanService and delivered to ManagerView. Both methods follow the same pattern.
 * They show a progress message on subscribe, forward a non-null result on next, pass the error
 * text to showError, and hide progress on completion. Every callback checks getView() for null, so
 * responses that arrive after the view is detached are dropped.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.view.ManagerView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 管理界面的presenter层
 */
public class ManagerPresenter extends BasePresenter<ManagerView> {

    /**
     * 获取田块列表
     * @param context
     * @param id
     */
    public void getSingleFarm(Context context, int id){
        // The same request as LoginPresenter.getSingleFarm, but the result goes to this view's
        // showFiledList.
        WanService.getSingleFarm(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<FiledDetailListModel>>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (getView()!=null){
                            getView().showProgress("正在登陆...");
                        }
                    }

                    @Override
                    public void _onNext(List<FiledDetailListModel> fields) {
                        if (getView()!=null){
                            if (fields!=null){
                                // A null list is skipped, while an empty list is still passed
                                // through.
                                getView().showFiledList(fields);
                            }
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        // Only the error text is shown here; hideProgress is called only from
                        // _onComplete.
                        if (getView()!=null){
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void _onComplete() {
                        if (getView()!=null){
                            getView().hideProgress();
                        }

                    }
                });
    }

    /**
     * 获取视频监控列表
     * @param context
     * @param farmId
     */
    public void mobileGetAllVideo(Context context, int farmId) {
        // Fetches the farm's video monitoring list for showMobileGetAllVideo.
        WanService.mobileGetAllVideo(farmId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<AllVideoModel>>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (getView()!=null){
                            getView().showProgress("正在登陆...");
                        }
                    }

                    @Override
                    public void _onNext(List<AllVideoModel> videos) {
                        if (getView()!=null){
                            // A null list is skipped, while an empty list is still shown.
                            if (videos!=null)
                                getView().showMobileGetAllVideo(videos);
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
                        if (getView()!=null){
                            getView().hideProgress();
                        }
                    }
                });
    }
}
