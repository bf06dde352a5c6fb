/*
 * Loads one page of a user's invoices. queryInvoices sends the user id and paging strings with
 * version parameters, then parses the reply's list into Invoice beans and reports it, or an error,
 * through the callback.
 */
package com.drareNix.tingche.model.remote;

import android.content.Context;

import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.qhzhtc.tingche.R;

import java.util.HashMap;
import java.util.List;

public class InvoiceListModel {

    public void queryInvoices(
            final ResultCallback<List<Invoice>> callback,
            final Context context, String userId, String pageNo, String pageSize){
        HashMap<String, String> param = new HashMap<>();
        param.put("hyid", userId);
        // Page number and size are passed through as strings, so the caller decides their format
        // and range.
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);

        AppConfig config = new AppConfig();
        config.addVersionParams(param);
        // The request is tagged with its own endpoint path.
        HttpClient.postMapTagged(
                 "/mobile/user/queryInvoiceInfo", param, "/mobile/user/queryInvoiceInfo",
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try{
                             if(JsonParser.getInstance().isResultSuccess(result)){
                                 List<Invoice> list = JsonParser.getInstance().parseList(result, Invoice[].class);
                                 callback.onSuccess(list);
                             }else{
                                 // A failed flag reports the get_data_failed string, read from
                                 // context at reply time, rather than the server's message.
                                 callback.onError(ResultCode.FAILED,
                                         context.getResources().getString(R.string.get_data_failed));
                             }
                         }catch (Exception e){
                             // A list parse error reports ResultCode.EXCEPTION and prints the
                             // stack trace.
                             callback.onError(ResultCode.FAILED,
                                     ResultCode.EXCEPTION);
                             e.printStackTrace();
                         }
                             }
                 });
    }
}
