/*
 * Deletes a payment record and loads a user's records page by page. getMonthList parses the
 * response into PaymentRecordBean objects for display. A server failure gives CODE_ERROR with the
 * localized get_data_failed text; any exception gives the generic error and a CrashHelper report.
 */
package com.drareNix.tingche.depositlibrary.api;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.crash.CrashHelper;

import java.util.HashMap;
import java.util.List;

public class PaymentRecordApi {


    public void deleteMonth(final ResultCallback<String> callback, final Context context
            , String hyid, String id){
        // The capacity of 2 matches the two entries put below; it is only a sizing hint.
        HashMap<String,String> map = new HashMap<>(2);
        map.put("hyid",hyid);
        // The id names the record to delete, together with the owning user's hyid.
        map.put("id",id);

        HttpClient.request("/mobile/vip/deleteMonth", map,  "/mobile/vip/deleteMonth", new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        callback.onSuccess(response);
                    }else {
                        callback.onError(ResultCode.CODE_ERROR,context.getResources().getString(R.string.get_data_failed));
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR, ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    public void getMonthList(final ResultCallback<List<PaymentRecordBean>> callback, final Context context
            , String id, String flag, String limit, String startPage){
        // With the default load factor of 0.75, capacity 4 gives a threshold of 3, so the table
        // resizes once when the fourth entry goes in, as it does whenever limit is present.
        HashMap<String,String> map = new HashMap<>(4);
        map.put("hyid",id);
        map.put("flag",flag);
        // A null limit leaves the key out of the request entirely.
        if (limit!=null){
            map.put("limit",limit);
        }
        // startPage is sent under the key "pageSize".
        map.put("pageSize",startPage);


        HttpClient.request("/mobile/vip/getMonthList",map,"/mobile/vip/getMonthList",new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        List<PaymentRecordBean> paymentBalanceList = JsonParser.getInstance().parseList(response,
                                PaymentRecordBean[].class);
                        // The parsed list goes to the callback as is; an empty list is passed
                        // through as a success.
                        callback.onSuccess(paymentBalanceList);
                    }else {
                        callback.onError(ResultCode.CODE_ERROR,context.getResources().getString(R.string.get_data_failed));
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });

    }

}
