/*
 * Implements BooleanCallback by posting a member's new picture value and reporting true when the
 * server confirms the change. The form map gets hyid and img, plus version params, before the
 * POST.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.model.BooleanCallback;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class PictureModel implements BooleanCallback {

    @Override
    public void onResult(final ResultCallback<Boolean> callback, String hyid, String img) {
        AppConfig appConfig = new AppConfig();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hyid", hyid);
        params.put("img", img);
        appConfig.addVersionParams(params);
        HttpClient.post("/mobile/user/changePicture", params, "/mobile/user/changePicture", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    // An empty reply is rejected before JsonParser checks it. Both that case and a
                    // non-success reply are reported as SERVER_ERROR with the server's message.
                    if (StringUtils.isEmpty(result) || !JsonParser.getInstance().isResultSuccess(result)) {
                        callback.onError(ResultCode.SERVER_ERROR, JsonParser.getInstance().getResultMessage(result));
                } else { 
                        // data must read as a boolean. true gives onSuccess(true) and false gives
                        // SERVER_ERROR. A missing data field makes org.json throw, which ends as
                        // FAILURE below.
                        if(new JSONObject(result).getBoolean("data")){
                            callback.onSuccess(true);
                }else {
                            callback.onError(ResultCode.SERVER_ERROR, JsonParser.getInstance().getResultMessage(result));
                }
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                    e.printStackTrace();
                }
            }
        });
    }
}
