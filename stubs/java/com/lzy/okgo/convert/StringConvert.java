// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.convert;

import okhttp3.Response;

/**
 * Delivers the response body as text.
 */
public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
