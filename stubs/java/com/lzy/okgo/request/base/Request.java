// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

/**
 * A request being built: url, params, headers and the converter of its answer. Nothing is sent
 * until {@link #execute} or the adapted call (e.g. an Observable) is subscribed.
 *
 * @param <T> type the answer is converted to
 * @param <R> the concrete request type, returned by the builder methods
 */
public abstract class Request<T, R extends Request<T, R>> {

    private final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    R self() {
        return (R) this;
    }

    /**
     * A null value is left out.
     */
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return self();
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return self();
    }

    /**
     * A null value is left out (an HTTP header cannot carry it).
     */
    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return self();
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /**
     * Hands this request to a call adapter. Without a converter, the answer is parsed with Gson
     * into the type the calling method declares (see {@link CallerTypeConvert}).
     */
    public <E> E adapt(CallAdapter<T, E> adapter) {
        if (converter == null) {
            converter = CallerTypeConvert.forCaller();
        }
        return adapter.adapt(this);
    }

    /**
     * Sends the request asynchronously; the callback converts the answer and is then called on the
     * main thread.
     */
    public <C> void execute(final AbsCallback<C> callback) {
        final Handler delivery = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = newCall();
        } catch (Throwable t) {
            deliverError(delivery, callback);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(delivery, callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    final C body = callback.convertResponse(response);
                    final Response<C> result = new Response<>(body);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onSuccess(result);
                            } finally {
                                callback.onFinish();
                            }
                        }
                    });
                } catch (Throwable t) {
                    deliverError(delivery, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(Handler delivery, final AbsCallback<?> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }

    /**
     * A new okhttp3 call for this request on OkGo's client.
     */
    public Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /**
     * The okhttp3 request to send.
     */
    protected abstract okhttp3.Request generateRequest();

    /**
     * The url with the given params appended to its query string.
     */
    protected HttpUrl urlWithQuery(Map<String, String> query) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /**
     * A builder with the url and the headers set.
     */
    protected okhttp3.Request.Builder requestBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }
}
