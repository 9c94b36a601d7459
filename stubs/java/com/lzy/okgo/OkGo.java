// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP requests: {@code OkGo.<T>get(url)} and {@code OkGo.<T>post(url)} build a
 * request that okhttp3 sends on one shared client.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Called once from the Application.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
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
