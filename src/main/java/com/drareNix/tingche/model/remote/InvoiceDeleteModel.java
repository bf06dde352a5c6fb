/*
 * Deletes one invoice record for a user. deleteInvoice posts the user id and invoice id with
 * version parameters, and on a successful result flag passes the raw response text to the
 * callback.
 */
package com.drareNix.tingche.model.remote;

import android.content.Context;

import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.qhzhtc.tingche.R;

import java.util.HashMap;

public class InvoiceDeleteModel {

    public void deleteInvoice(
            final ResultCallback<String> callback,
            final Context context, String userId, String invoiceId){
        HashMap<String, String> param = new HashMap<>();
        // Both ids are sent exactly as given, under the keys hyid and id.
        param.put("hyid", userId);
        param.put("id", invoiceId);

        AppConfig config = new AppConfig();
        config.addVersionParams(param);
        HttpClient.postMapTagged(
                 "/mobile/user/deleteInvoiceRecord", param, "/mobile/user/deleteInvoiceRecord",
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try{
                             if(JsonParser.getInstance().isResultSuccess(result)){
                                 // The whole response body is delivered as-is, so callers that
                                 // need its fields must parse it themselves.
                                 callback.onSuccess(result);
                             }else{
                                 // A failed flag reports the app's get_data_failed string, so
                                 // context must still be usable when the reply arrives. Parse
                                 // errors report EXCEPTION.
                                 callback.onError(ResultCode.FAILED,
                                         context.getResources().getString(R.string.get_data_failed));
                             }

                         }catch (Exception e){
                             callback.onError(ResultCode.FAILED,
                                     ResultCode.EXCEPTION);
                             e.printStackTrace();
                         }
                             }
                 });
    }
}
