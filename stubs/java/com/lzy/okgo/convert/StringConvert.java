// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Delivers the response body as text (null when there is no body).
 */
public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return body.string();
    }
}
