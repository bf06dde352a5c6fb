package com.drareNix.tingche.okhttp.callback;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * The hooks HttpManager drives: onBefore on the calling thread, then onError or onResponse and
 * finally onAfter on the main thread. Every hook does nothing unless a subclass overrides it.
 */
public abstract class HttpCallback<T> {

    /**
     * Stands in for a null callback, so HttpManager needs no null checks.
     */
    public static final HttpCallback DEFAULT = new HttpCallback<String>() {
    };

    /**
     * The T of the subclass, e.g. String for new ResultCallback<String>(){...}. String gets the
     * raw body, any other type is mapped by Gson. A subclass that names no type gets String.
     */
    public final Type type;

    public HttpCallback() {
        type = typeOf(getClass());
    }

    private static Type typeOf(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (!(argument instanceof TypeVariable)) return argument;
        }
        return String.class;
    }

    public void onBefore(Request request) {
    }

    public void onError(Request request, Exception e) {
    }

    public void onResponse(T response) {
    }

    public void onAfter() {
    }
}
