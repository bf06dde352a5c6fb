/*
 * Posts a form request that deletes one history order for a member, then turns the JSON reply into
 * a single callback outcome. The server must report both a successful result and a true data field
 * before onSuccess receives the raw response. Every other outcome reaches onError with an error
 * code and a message.
 */
package com.drareNix.tingche.payment.data.remote;

import android.content.Context;

import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.crash.CrashHelper;

import java.util.HashMap;

public class DeleteOrderRemoteService {

    public void deleteOrderHistory(final ResultCallback<String> callback, final Context context,
                                   String hyId, String orderId) {
        String pathName = "/mobile/user/deleteAuthenticationOrderHis";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("hyid", hyId);
        HttpClient.postForm(pathName, params, pathName, new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        // A successful result whose data is not true still counts as a failed
                        // delete, so the caller gets the fixed DELETE_ERROR message rather than
                        // the server's.
                        if (JsonParser.getInstance().isDataTrue(response)) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(ResultCode.ERROR_CODE, ResultCode.DELETE_ERROR);
                        }
                    } else {
                        callback.onError(ResultCode.ERROR_CODE,
                                JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    // Any exception here lands in this catch and is reported to CrashHelper after
                    // the generic request error. This includes parsing failures and exceptions
                    // thrown by the callback itself.
                    callback.onError(ResultCode.ERROR_CODE, ResultCode.REQUEST_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }
}
