/*
 * Implements FarmPresenter by fetching the model for a farm id and a field id and passing it to
 * the FarmFieldView given at construction, with initFarm(null) standing for a failed request.
 */
package com.renritix.ui.presenter;

import android.content.Context;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.model.FarmFieldModel;
import com.renritix.ui.model.FarmFieldView;

public class FarmFieldViewImpl implements FarmPresenter {

   /**
    * Set only in the constructor and never replaced, so this object keeps the view referenced for
    * as long as the object itself is held.
    */
   private FarmFieldView farmFieldView;

    public FarmFieldViewImpl(FarmFieldView farmFieldView) {
        this.farmFieldView = farmFieldView;
    }

    @Override
    public void changeFarmAndFiedId(Context context,int mFarmId, int mFiledId) {
        WanService.getFarmField( mFarmId,mFiledId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<FarmFieldModel>(context) {
                    @Override
                    public void _onNext(FarmFieldModel model) {
                        // With no view, a success does nothing; a null model from the server still
                        // reaches initFarm.
                        if(farmFieldView==null){
                            return;
                        }
                        farmFieldView.initFarm(model);
                    }

                    @Override
                    public void _onError(String msg) {
                        farmFieldView.initFarm(null);
                    }
                });
    }
}
