// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

/**
 * Callback of {@code Request.execute}: converts the raw response itself (off the main thread), then
 * gets onSuccess when that worked, and always onFinish last, both on the main thread.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public abstract void onSuccess(Response<T> response);

    public void onFinish() {
    }
}
