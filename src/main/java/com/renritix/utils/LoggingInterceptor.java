/*
 * OkHttp logging interceptor that tags each request's log lines with the elapsed-realtime millis
 * at which that request began on the current thread. log uses that start time as the Log.i tag.
 * When no request is running on the thread, log falls back to the inherited logger.
 */
package com.renritix.utils;

import android.os.SystemClock;
import android.util.Log;

import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoggingInterceptor extends HttpLoggingInterceptor {

    private Map<Thread, Long> tags = new ConcurrentHashMap<>();

    public LoggingInterceptor(String tag) {
        super(tag);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Thread thread = Thread.currentThread();
        tags.put(thread, SystemClock.elapsedRealtime());
        try {
            return super.intercept(chain);
        } finally {
            // Removed in finally, so a failed request leaves no stale tag for later logs on this
            // thread.
            tags.remove(thread);
        }
    }

    @Override
    public void log(String message) {
        Thread thread = Thread.currentThread();
        Long tag = tags.get(thread);
        if (tag != null) {
            Log.i(tag + "", message);
        } else {
            super.log(message);
        }
    }
}
