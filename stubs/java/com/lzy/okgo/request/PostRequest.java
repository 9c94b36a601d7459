// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * POST request: the params as a form body, or the text given to upString as the body.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return generateRequest("POST");
    }
}
