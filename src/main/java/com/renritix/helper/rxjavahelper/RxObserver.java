/*
 * Base observer that forwards each RxJava callback to an underscore hook. Subclasses must
 * implement _onNext and _onError, and may override _onSubscribe and _onComplete, which do nothing
 * by default. onError prints the stack trace and passes on only the readable string that
 * errorMessage chooses.
 */
package com.renritix.helper.rxjavahelper;

import android.content.Context;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the requests: hands the result to _onNext and turns any failure into a readable
 * message for _onError.
 */
public abstract class RxObserver<T> implements Observer<T> {

    protected Context mContext;

    public RxObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        _onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        _onError(errorMessage(e));
    }

    @Override
    public void onComplete() {
        _onComplete();
    }

    /**
     * The checks run from most specific to least. ConnectException, UnknownHostException and
     * SocketTimeoutException are IOExceptions too, so the generic IOException branch must stay
     * after them. Any other error shows its own message, such as the server msg from
     * RxResultHelper, or "请求失败" when the message is null.
     */
    private static String errorMessage(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof IOException) {
            return "网络异常，请稍后重试";
        }
        if (e.getMessage() == null) {
            return "请求失败";
        }
        return e.getMessage();
    }

    public void _onSubscribe(Disposable d) {
    }

    public abstract void _onNext(T t);

    public abstract void _onError(String message);

    public void _onComplete() {
    }
}
