/*
 * Fetches plant data and field coordinates and passes the results to the PlantView given to the
 * constructor, while every error is shown as a toast and never goes through the view. getCrop
 * chains into getPlant with the returned category code, but getPlant has an empty body, so that
 * chain produces no further request. getCropTwo and getXy each make one WanService request. The
 * view is held in a field and called without a null check.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.model.PlantCodeBean;
import com.renritix.ui.model.RecordBaseModel;
import com.renritix.ui.model.RecordBeanTwo;
import com.renritix.ui.model.XyModel;
import com.renritix.ui.view.PlantView;
import com.renritix.utils.ToastUtils;

public class PlantDataImpl implements PlantDataPresenter {

    /**
     * 用于操作
     */
    private PlantView plantView;

    public PlantDataImpl(PlantView plantView){
        this.plantView=plantView;
    }

    @Override
    @Deprecated
    public void getCrop(Context context) {
        WanService.getCrop()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<PlantCodeBean>(context) {
                    @Override
                    public void _onNext(PlantCodeBean bean) {
                        // When the bean is non-null, its category code is forwarded to getPlant,
                        // which does nothing.
                        if (bean!=null){
                            getPlant(context,bean.getCategoryCode());
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        ToastUtils.showString(e);
                    }
                });
    }

    /**
     * The body is empty, so calls here, including the one from getCrop, make no request and update
     * nothing.
     */
    @Deprecated
    @Override
    public void getPlant(Context context, String categoryCode) {
    }

    /**
     * 获取关联植物数据
     * @param context
     * @param farmId
     */
    @Override
    public void getCropTwo(Context context, int farmId) {
        WanService.getCropTwo(farmId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<RecordBaseModel<RecordBeanTwo>>(context) {
                    @Override
                    public void _onNext(RecordBaseModel<RecordBeanTwo> recordBeanTwoRecordBaseModel) {
                        // Both the wrapper and its records list must be non-null; an empty records
                        // list is still passed to plantList.
                        if (recordBeanTwoRecordBaseModel!=null&&recordBeanTwoRecordBaseModel.getRecords()!=null){
                            plantView.plantList(recordBeanTwoRecordBaseModel.getRecords());
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        ToastUtils.showString(e);
                    }
                });
    }

    @Override
    public void getXy(Context context, int filedId) {
        WanService.getXY(filedId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<XyModel>(context) {
                    @Override
                    public void _onNext(XyModel xyModel) {
                        // The model is passed unchecked, so the view may receive null if the
                        // stream emits it.
                        plantView.filedXY(xyModel);
                    }

                    @Override
                    public void _onError(String e) {
                        // Failures surface only as a toast; filedXY is not called.
                        ToastUtils.showString(e);
                    }
                });
    }
}
