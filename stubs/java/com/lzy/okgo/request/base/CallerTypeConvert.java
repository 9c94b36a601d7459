// Stand-in for the OkGo 3 library (not served by any registry here), written from the app's calls.
package com.lzy.okgo.request.base;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

import okhttp3.Response;

/**
 * Default converter of a request adapted without {@code converter(...)}. The request's type
 * argument is erased at run time, so the target type is taken from the method that called
 * {@code adapt}: its declared return type, e.g. {@code Observable<TokenBean>}, names the value
 * type (TokenBean), and the body is parsed into it with Gson. When that type cannot be found
 * unambiguously (no such method, overloads with different types, a type variable), or it is
 * String, the body is delivered as text.
 */
final class CallerTypeConvert {

    private CallerTypeConvert() {
    }

    static <T> Converter<T> forCaller() {
        final Type type = callerValueType();
        return new Converter<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T convertResponse(Response response) throws Throwable {
                String text = response.body().string();
                if (type == null || type == String.class) {
                    return (T) text;
                }
                return (T) new Gson().fromJson(text, type);
            }
        };
    }

    /**
     * The type argument of the return type of the first method on the stack outside this library.
     */
    private static Type callerValueType() {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().startsWith("com.lzy.")) {
                continue;
            }
            try {
                Class<?> cls = Class.forName(frame.getClassName(), false,
                        CallerTypeConvert.class.getClassLoader());
                Type found = null;
                for (Method method : cls.getDeclaredMethods()) {
                    if (!method.getName().equals(frame.getMethodName())) {
                        continue;
                    }
                    Type returnType = method.getGenericReturnType();
                    if (!(returnType instanceof ParameterizedType)) {
                        return null;
                    }
                    Type[] args = ((ParameterizedType) returnType).getActualTypeArguments();
                    if (args.length != 1 || args[0] instanceof TypeVariable
                            || args[0] instanceof WildcardType) {
                        return null;
                    }
                    if (found != null && !found.equals(args[0])) {
                        return null;
                    }
                    found = args[0];
                }
                return found;
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }
}
