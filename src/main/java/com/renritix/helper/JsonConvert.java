package com.renritix.helper;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo converter that parses the response body with Gson into T. It is always used as an anonymous
 * subclass ({@code new JsonConvert<ResponseData<X>>() {}}), whose generic superclass gives the
 * full target type.
 */
public class JsonConvert<T> implements Converter<T> {

    public JsonConvert() {
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String json = body.string();
        return new Gson().fromJson(json, targetType(getClass()));
    }

    /**
     * The type argument T of the anonymous subclass.
     */
    static Type targetType(Class<?> cls) {
        Type superType = cls.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
