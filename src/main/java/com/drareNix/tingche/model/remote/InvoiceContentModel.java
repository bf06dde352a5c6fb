/*
 * Fetches two invoice settings from the server, sending nothing but the version parameters.
 * queryInvoiceContent returns the list of InvoiceContentBean entries, and queryInvoicePostage
 * returns the postage as text. Both post a map tagged with the endpoint path. Both map any failed
 * flag or parse error to FAILED with ResultCode.EXCEPTION, so the server's message never reaches
 * the caller.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.mode.bean.InvoiceContentBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InvoiceContentModel {

    public void queryInvoiceContent(
            final ResultCallback<List<InvoiceContentBean>> callback){
        // The map starts empty, and only the version parameters fill it.
        HashMap<String, String> param = new HashMap<>();

        AppConfig config2 = new AppConfig();
        config2.addVersionParams(param);
        // The endpoint path is passed twice: once as the URL and once as the request tag.
        HttpClient.postMapTagged(
                 "/mobile/user/queryInvoiceContent", param, "/mobile/user/queryInvoiceContent",
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try{
                             // A list parse error falls into the catch and is reported the same
                             // way as a failed flag.
                             if(JsonParser.getInstance().isResultSuccess(result)){
                                 List<InvoiceContentBean> list = JsonParser.getInstance().parseList(result, InvoiceContentBean[].class);
                                 callback.onSuccess(list);
                             }else{
                                 callback.onError(ResultCode.FAILED,
                                         ResultCode.EXCEPTION);
                             }
                         }catch (Exception e){
                             callback.onError(ResultCode.FAILED,
                                     ResultCode.EXCEPTION);
                             e.printStackTrace();
                         }
                             }
                 });
    }

    /**
     * Delivers the payment field of the reply's data object as a string.
     */
    public void queryInvoicePostage(final ResultCallback<String> callback){
        HashMap<String, String> param = new HashMap<>();

        AppConfig config2 = new AppConfig();
        config2.addVersionParams(param);
        HttpClient.postMapTagged(
                 "/mobile/user/queryInvoicePostage", param, "/mobile/user/queryInvoicePostage",
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try{
                             if(JsonParser.getInstance().isResultSuccess(result)){
                                 JSONObject jsonObject = new JSONObject(result);
                                 // getJSONObject throws when data is missing or not an object, and
                                 // getString throws when payment is absent. Both land in the catch
                                 // and report EXCEPTION.
                                 String postage = jsonObject.getJSONObject("data").getString("payment");
                                 callback.onSuccess(postage);
                             }else{
                                 callback.onError(ResultCode.FAILED,
                                         ResultCode.EXCEPTION);
                             }}catch (Exception e){
                             callback.onError(ResultCode.FAILED,
                                     ResultCode.EXCEPTION);
                             e.printStackTrace();
                         }
                             }
                 });
    }
}
