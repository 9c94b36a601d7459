// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

/**
 * Turns a request into another form of call, e.g. an Observable ({@code Request.adapt(...)}).
 */
public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
