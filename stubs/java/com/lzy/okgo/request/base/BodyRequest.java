// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.request.base;

import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request with a body. The body is the string given to {@link #upString}, and then the params go
 * into the query string; otherwise the params make a form body.
 */
public abstract class BodyRequest<T, R extends BodyRequest<T, R>> extends Request<T, R> {

    private String content;
    private MediaType mediaType;

    protected BodyRequest(String url) {
        super(url);
    }

    /**
     * Sends the given text as the body, with the given content type.
     */
    public R upString(String string, MediaType mediaType) {
        this.content = string;
        this.mediaType = mediaType;
        return self();
    }

    /**
     * The okhttp3 request with the given method ("POST" ...).
     */
    protected okhttp3.Request generateRequest(String method) {
        RequestBody body;
        Map<String, String> query;
        if (content != null) {
            body = RequestBody.create(mediaType, content);
            query = params;
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
            query = Collections.emptyMap();
        }
        return requestBuilder(urlWithQuery(query)).method(method, body).build();
    }
}
