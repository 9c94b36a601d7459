// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * GET request: the params go into the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return requestBuilder(urlWithQuery(params)).get().build();
    }
}
