// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

import okhttp3.Response;

/**
 * Callback that receives the response body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    private final StringConvert convert = new StringConvert();

    @Override
    public String convertResponse(Response response) throws Throwable {
        return convert.convertResponse(response);
    }
}
