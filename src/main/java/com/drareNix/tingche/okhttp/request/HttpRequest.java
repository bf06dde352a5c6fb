package com.drareNix.tingche.okhttp.request;

import com.squareup.okhttp.Call;

/**
 * Handle of one queued request. After cancel() its callback hears nothing more.
 */
public class HttpRequest {
    private final Call call;

    public HttpRequest(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }

    public static class RequestBuilder extends com.drareNix.tingche.okhttp.request.builder.RequestBuilder {
    }
}
