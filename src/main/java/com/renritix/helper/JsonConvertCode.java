package com.renritix.helper;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo converter for the platform answers ({"code", "msg", "data"}): parses the body with Gson into
 * T, the type argument of the anonymous subclass ({@code new JsonConvertCode<ResponseData<X>>() {}}).
 * The code is checked afterwards by RxResultHelper.handleResult().
 */
public class JsonConvertCode<T> implements Converter<T> {

    public JsonConvertCode() {
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return new Gson().fromJson(body.string(), JsonConvert.targetType(getClass()));
    }
}
