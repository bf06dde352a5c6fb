package com.drareNix.tingche.utils;

import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * HTTP callback of the models. The body goes onResponse -> onSuccess -> onResult, so a model
 * overrides whichever one it likes and parses the envelope itself. A failed request (no
 * connection, timeout, HTTP 4xx/5xx) goes to the presenter's callback as onError, unless that
 * callback is null.
 */
public abstract class ResponseHandler<T> extends ResultCallback<T> {
    private final com.drareNix.tingche.presenter2.ResultCallback<?> resultCallback;

    public ResponseHandler(com.drareNix.tingche.presenter2.ResultCallback<?> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess(T response) {
        onResult(response);
    }

    public void onResult(T result) {
    }

    @Override
    public void onFailure(Request request, Exception e) {
        if (resultCallback == null) return;
        if (e instanceof SocketTimeoutException) {
            resultCallback.onError(ResultCode.ERROR_CODE, "连接已超时");
        } else if (e instanceof IOException) {
            resultCallback.onError(ResultCode.ERROR_CODE, "网络异常，请检查网络连接");
        } else {
            // HttpManager reports an HTTP error status as a RuntimeException holding the body.
            resultCallback.onError(ResultCode.SERVER_ERROR, ResultCode.MSG_REQUEST_FAILED);
        }
    }
}
