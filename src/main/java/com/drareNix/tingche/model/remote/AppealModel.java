/*
 * Fetches one page of a user's appeals. queryAppeals builds a JSON body from the user id and
 * paging values, adds version parameters, and posts it to the appeal endpoint. It then hands
 * either the parsed ComplaintBean list or an error to the caller's callback.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppealModel {

    public void queryAppeals(
            final ResultCallback<List<ComplaintBean>> callback,
            String userId, String pageNo, String pageSize){
        JSONObject object = new JSONObject();
        // A JSONException here is only printed, so the request still goes out with whatever keys
        // were set before it.
        try {
            object.put("hyid", userId);
            object.put("pageNo", pageNo);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Version parameters are added into the same object after the request fields, before it is
        // turned into text.
        AppConfig.getInstance().addVersionParams(object);
        HttpClient.postJson(
                "/mobile/user/getAppeal",
                object.toString(),
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try {
                             // A body flagged as failed passes the server's own message to
                             // onError. A parse error lands in the catch and reports
                             // ResultCode.EXCEPTION instead.
                             if (JsonParser.getInstance().isResultSuccess(result)) {
                                 List<ComplaintBean> list = JsonParser.getInstance().parseList(result, ComplaintBean[].class);
                                 callback.onSuccess(list);
                             } else {
                                 callback.onError(ResultCode.FAILED,
                                         JsonParser.getInstance().getResultMessage(result));
                             }
                         } catch (Exception e) {
                             callback.onError(ResultCode.FAILED,
                                     ResultCode.EXCEPTION);
                             e.printStackTrace();
                         }
                             }
                 });
    }
}
