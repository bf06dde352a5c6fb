/*
 * Base for one-shot HTTP checks. Subclasses supply the URL and parameters, fetch sends the request
 * and passes successful replies to a callback, and cancel aborts it. Only the most recent request
 * handle is kept, so cancel affects only the last fetch.
 */
package com.drareNix.tingche.pushlibrary.platecheck.tasks;

import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.okhttp.request.HttpRequest;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;

public abstract class RemindTask {

    /**
     * Handle of the latest request; each fetch overwrites it.
     */
    private HttpRequest call;

    public abstract String getUrl();

    public abstract HashMap<String, String> getParams();

    /**
     * A null URL sends nothing. Null params choose GET, and otherwise POST is used. Replies that
     * fail the success check reach neither onSuccess nor onError. Exceptions thrown while parsing
     * or inside onSuccess are reported through onError with the ResultCode constants.
     */
    synchronized void fetch(final ResultCallback<String> callback) {
        if (getUrl() != null) {
            if (getParams() == null) {
                call = HttpClient.get(getUrl(), new ResponseHandler<String>(callback) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (JsonParser.getInstance().isResultSuccess(response)) {
                                callback.onSuccess(response);
                            }
                        } catch (Exception e) {
                            callback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                            e.printStackTrace();
                        }

                    }
                });
            } else {
                // getParams is called a second time here, so each call needs to return the same
                // entries.
                call = HttpClient.post(getUrl(), getParams(), getUrl(), new ResponseHandler<String>(callback) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (JsonParser.getInstance().isResultSuccess(response)) {
                                callback.onSuccess(response);
                            }
                        } catch (Exception e) {
                            callback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                            e.printStackTrace();
                        }

                    }
                });
            }
        }

    }


    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
