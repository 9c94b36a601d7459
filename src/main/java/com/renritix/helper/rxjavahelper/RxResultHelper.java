package com.renritix.helper.rxjavahelper;

import com.renritix.ui.model.ResponseData;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps the ResponseData envelope.
 */
public class RxResultHelper {

    /**
     * code == 0: emits data (an answer without data only completes, since RxJava cannot emit
     * null); any other code: an error carrying the server's msg.
     */
    public static <T> ObservableTransformer<ResponseData<T>, T> handleResult() {
        return upstream -> upstream.flatMap(result -> {
            if (result.getCode() == 0) {
                if (result.getData() == null) {
                    return Observable.<T>empty();
                }
                return Observable.just(result.getData());
            }
            return Observable.<T>error(new Exception(result.getMsg()));
        });
    }
}
