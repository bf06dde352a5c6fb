/*
 * Submits a payment as a form post of caller-built parameters and maps the JSON reply onto a
 * ResultCallback. The post goes either to a fixed payment path or to a path the caller names. Both
 * methods follow one rule: a successful result hands the raw response to onSuccess, and a failed
 * result passes the server's own message to onError. Any exception yields REQUEST_ERROR and a
 * CrashHelper report. The class holds no state.
 */
package com.drareNix.tingche.payment.data.remote;

import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.crash.CrashHelper;

import java.util.HashMap;

/**
 * 订单支付 API 层
 */
public class PayOrderApi {

    /** 支付订单（使用默认接口） */
    public void payOrder(final ResultCallback<String> callback,
                          HashMap<String, String> params) {
        final String url = "/mobile/paymentorder/payOrder";
        HttpClient.postForm(url, params, url, new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        callback.onSuccess(response);
                    } else {
                        // The server's result message is passed through unchanged, so the caller
                        // receives the server's own wording rather than a fixed code text.
                        callback.onError(ResultCode.ERROR_CODE,
                                JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.ERROR_CODE, ResultCode.REQUEST_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    /** 支付订单（指定接口路径） */
    public void payOrderToPath(final ResultCallback<String> callback,
                                HashMap<String, String> params, String payPath) {
        // payPath is used as given in both path positions, with no prefix or check applied here.
        HttpClient.postForm(payPath, params, payPath, new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(ResultCode.ERROR_CODE,
                                JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.ERROR_CODE, ResultCode.REQUEST_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }
}
