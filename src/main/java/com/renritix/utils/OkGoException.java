/*
 * An exception whose message is a JSON error body; the constructor parses that message with Gson
 * into a ResponseData, which getErrorBean returns.
 */
package com.renritix.utils;

import com.google.gson.Gson;
import com.renritix.ui.model.ResponseData;

public class OkGoException extends IllegalStateException {
    private ResponseData errorBean;
    public OkGoException(String s) {
        super(s);
        errorBean = new Gson().fromJson(s,ResponseData.class);
    }

    public ResponseData getErrorBean() {
        return errorBean;
    }
}
