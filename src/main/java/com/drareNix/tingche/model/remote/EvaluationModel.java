/*
 * Sends a parking evaluation to the server and reports the outcome through a ResultCallback. The
 * form map is filled, passed to AppConfig.addVersionParams and then posted with HttpClient. The
 * anonymous ResponseHandler turns the reply into onSuccess or onError.
 */
package com.drareNix.tingche.model.remote;

import android.content.Context;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;

public class EvaluationModel {

    public void insertEvaluation(final ResultCallback<String> callback, Context context, String accid, String ckid, String hyid, int evaluationtype, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ckid", ckid);
        params.put("hyid", hyid);
        params.put("accid", accid);
        // The evaluation type is sent as its decimal text, so 3 becomes "3".
        params.put("evaluate", evaluationtype + "");
        // Remarks are sent only when content is non-null and non-empty. A null or empty content
        // leaves the remarks key out of the request entirely.
        if(content!=null && !"".equals(content)){
            params.put("remarks", content);
        }
        AppConfig config = new AppConfig();
        config.addVersionParams(params);

        HttpClient.post("/mobile/user/insertEvaluateParking", params, "/mobile/user/insertEvaluateParking", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // Success carries an empty string, not the server reply, so callers get no
                        // data back.
                        callback.onSuccess("");
                    } else {
                        callback.onError(ResultCode.FAILURE, JsonParser.getInstance().getResultMessage(result));
                    }

                } catch (Exception e) {
                    callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                    e.printStackTrace();
                }
            }
        });
    }

}
