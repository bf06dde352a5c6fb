/*
 * Callback for an asynchronous result: either one success value, or an error code and message.
 */
package com.drareNix.tingche.presenter2;

/**
 * 接口回调
 *
 */
public interface ResultCallback <T>{

    void onSuccess(T result);

    void onError(int code, String msg);
}
