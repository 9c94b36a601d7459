// Stand-in for the OkRx2 adapter of OkGo 3 (not served by any registry here), written from the app's calls.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Adapts a request to an Observable of its converted body. Each subscription sends the request
 * with okhttp3 (synchronously, on the subscribing thread), hands the response to the request's
 * converter and emits the result, then completes. A network failure, a converter exception or a
 * null result ends in onError. Disposing cancels the call.
 */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(final Request<T, ?> request) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                T body;
                try {
                    final Call call = request.newCall();
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            call.cancel();
                        }
                    });
                    Response response = call.execute();
                    try {
                        body = request.getConverter().convertResponse(response);
                    } finally {
                        response.close();
                    }
                } catch (Throwable t) {
                    emitter.tryOnError(t);
                    return;
                }
                emitter.onNext(body);
                emitter.onComplete();
            }
        });
    }
}
