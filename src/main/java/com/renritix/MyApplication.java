package com.renritix;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lzy.okgo.OkGo;
import com.videogo.openapi.EZOpenSDK;

/**
 * Application: holds the shared Volley queue, the platform token and the camera SDK, and sets up
 * OkGo.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    /**
     * Authorization header of the platform requests; filled by GetTokenUtils.
     */
    public static String token;

    private static RequestQueue queues;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    /**
     * Shared set-up: request queue and OkGo. Calling it again keeps the existing queue.
     */
    public void init() {
        if (queues == null) {
            queues = Volley.newRequestQueue(getApplicationContext());
        }
        OkGo.getInstance().init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * @return the application-wide Volley queue
     */
    public static RequestQueue getHttpQueues() {
        return queues;
    }

    /**
     * @return the camera SDK (pan/tilt/zoom control)
     */
    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }
}
