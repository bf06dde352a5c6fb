package com.drareNix.tingche.okhttp.callback;

import com.squareup.okhttp.Request;

/**
 * 网络请求回调
 * Every hook has a body, so a subclass overrides only the ones it needs: onError falls through
 * to onFailure, onResponse to onSuccess, and onBefore calls onStart and then onRequest.
 */
public abstract class ResultCallback<T> extends HttpCallback<T> {

    @Override
    public void onBefore(Request request) {
        onStart();
        onRequest(request);
    }

    @Override
    public void onError(Request request, Exception e) {
        onFailure(request, e);
    }

    @Override
    public void onResponse(T response) {
        onSuccess(response);
    }

    public void onStart() {
    }

    public void onRequest(Request request) {
    }

    public void onFailure(Request request, Exception e) {
    }

    public void onSuccess(T response) {
    }

    /**
     * Download progress from 0 to 1, on the main thread; the last call is exactly 1.
     */
    public void onProgress(float progress) {
    }
}
