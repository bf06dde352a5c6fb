/*
 * Fetches the notice message as a StringCallback: onResult posts the JSONObject filled by
 * AppConfig.addVersionParams to AppConfig.noticeUrl and, on a successful reply, stores it before
 * handing the raw text to the callback.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.application.AppContextHolder;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.model.StringCallback;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.SpUtils;

import org.json.JSONObject;

public class RemindInformModel implements StringCallback {
    @Override
    public void onResult(final ResultCallback<String> callback) {
        AppConfig config = new AppConfig();
        JSONObject jsonObject = new JSONObject();
        config.addVersionParams(jsonObject);
        HttpClient.post(AppConfig.noticeUrl,jsonObject.toString(), new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    // A reply without the success flag stores nothing and calls neither onSuccess
                    // nor onError.
                    if(JsonParser.getInstance().isResultSuccess(response)) {
                        // The raw reply and a true show flag are saved through SpUtils before
                        // onSuccess, so code running in onSuccess already finds both stored.
                        SpUtils.put(AppContextHolder.getContext(),"remind_inform_msg",response);
                        SpUtils.put(AppContextHolder.getContext(),"remind_inform_show",true);
                        callback.onSuccess(response);
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
                    e.printStackTrace();
                }
            }
        });
    }
}
