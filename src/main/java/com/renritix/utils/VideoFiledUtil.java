/*
 * Returns video field data for an id through a callback. It uses the in-memory cache when present,
 * otherwise it requests the data from WanService, passing it through RxSchedulersHelper.io_main
 * and RxResultHelper.handleResult. A delivered model is cached before the callback runs. An error
 * reports null and caches nothing, so the next call for that id requests again.
 */
package com.renritix.utils;

import com.renritix.MyApplication;
import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.model.SingleBaseModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 按 id 缓存视频字段数据，未缓存时从服务端获取
 */
public class VideoFiledUtil {

    /**
     * Keyed by id and filled only by successful fetches below; nothing here evicts entries.
     */
    public static HashMap<Integer, SingleBaseModel> videoCache = new HashMap<Integer, SingleBaseModel>();

    public static void saveCacheVideoFiled(final int id, final VideoFiledUtil.Result result) {

        SingleBaseModel singleBaseModel = videoCache.get(id);
        if (singleBaseModel != null) {
            // A cache hit calls back inside this call, before the method returns.
            result.result(id, singleBaseModel);
        } else {
            WanService
                    .getSingleFiled(id)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(new RxObserver<SingleBaseModel>(MyApplication.instance) {
                        @Override
                        public void _onError(String message) {
                            // Null tells the callback the fetch failed, so every Result must
                            // handle a null model.
                            result.result(id, null);
                        }

                        @Override
                        public void _onNext(SingleBaseModel singleBaseModel) {
                            // Cached first, so a call made from inside the callback for the same
                            // id is already a hit.
                            videoCache.put(id, singleBaseModel);
                            result.result(id, singleBaseModel);
                        }

                        @Override
                        public void _onComplete() {

                        }

                        @Override
                        public void _onSubscribe(Disposable disposable) {

                        }
                    });
        }
    }

    public interface Result {
        void result(int id, SingleBaseModel singleBaseModel);
    }
}
