// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.convert;

import okhttp3.Response;

/**
 * Turns the raw okhttp3 response into the value the request delivers.
 */
public interface Converter<T> {

    T convertResponse(Response response) throws Throwable;
}
