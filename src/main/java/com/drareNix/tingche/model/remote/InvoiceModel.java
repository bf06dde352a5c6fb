/*
 * Reads invoice data for a user. querySystemInvoiceConfig returns the "values" text from the
 * reply's data object, and queryInvoiceApplyList returns one page of invoice application records
 * as RecordBean entries. Both add version parameters, tag the request with its path, and pass the
 * server's message to onError when the result flag is false.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InvoiceModel {
    public void querySystemInvoiceConfig(
            final ResultCallback<String> callback,
            String userId){
        AppConfig config = new AppConfig();
        HashMap<String,String> param = new HashMap<>();
        param.put("hyid", userId);
        config.addVersionParams(param);
        HttpClient.postMapTagged(
                 "/mobile/user/querySystemInvoiceConfig", param, "/mobile/user/querySystemInvoiceConfig",
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try{
                             if(JsonParser.getInstance().isResultSuccess(result)){
                                 JSONObject jsonObject = new JSONObject(result);
                                 // The reply must hold a data object with a values field. If
                                 // either is missing, the JSON call throws and the catch reports
                                 // EXCEPTION.
                                 String invoiceConfig = jsonObject.getJSONObject("data").getString("values");
                                 callback.onSuccess(invoiceConfig);
                             }else{
                                 // A failed flag forwards the server's own message text rather
                                 // than a local string.
                                 callback.onError(ResultCode.FAILED, JsonParser.getInstance().getResultMessage(result));
                             }
                         } catch (Exception e) {
                             callback.onError(ResultCode.FAILED, ResultCode.EXCEPTION);
                             e.printStackTrace();
                         }
                             }
                 });
    }

    public void queryInvoiceApplyList(
            final ResultCallback<List<RecordBean>> callback, String userId,
            String pageNo, String pageSize){
        AppConfig config = new AppConfig();
        HashMap<String,String> param = new HashMap<>();
        param.put("hyid", userId);
        // String.valueOf returns a String argument unchanged, but a null page argument becomes the
        // text "null".
        param.put("pageNo", String.valueOf(pageNo));
        param.put("pageSize", String.valueOf(pageSize));

        config.addVersionParams(param);
        HttpClient.postMapTagged(
                 "/mobile/user/invoiceApplyList", param, "/mobile/user/invoiceApplyList",
                 new com.drareNix.tingche.okhttp.callback.ResultCallback<String>(){
                     @Override
                     public void onFailure(com.squareup.okhttp.Request request, Exception e) {
                         AppLogger.getInstance().log(e);
                         callback.onError(ResultCode.FAILED, ResultCode.EXCEPTION);
                     }

                     @Override
                     public void onSuccess(String result) {
                         try{
                             if(JsonParser.getInstance().isResultSuccess(result)){
                                 // A successful flag whose list cannot be parsed falls to the
                                 // catch below, not to the server-message branch.
                                 List<RecordBean> list = JsonParser.getInstance().parseList(result, RecordBean[].class);
                                 callback.onSuccess(list);
                             }else{
                                 callback.onError(ResultCode.FAILED, JsonParser.getInstance().getResultMessage(result));
                             }
                         }catch (Exception e){
                             callback.onError(ResultCode.FAILED, ResultCode.EXCEPTION);
                             e.printStackTrace();
                         }
                             }
                 });
    }
}
