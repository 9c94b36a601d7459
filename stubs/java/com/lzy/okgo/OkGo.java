// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP requests: {@code OkGo.<T>get(url)} and {@code OkGo.<T>post(url)} build a
 * request that okhttp3 sends. One shared client; callbacks are delivered on the main thread.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private Handler delivery;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Called once from the Application.
     */
    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Handler of the main thread, where {@link com.lzy.okgo.callback.AbsCallback} methods run.
     */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    /**
     * GET: the params go into the query string.
     */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /**
     * POST: the params go into a form body, unless a body was given with upString.
     */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
