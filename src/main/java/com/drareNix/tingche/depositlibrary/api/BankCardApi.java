/*
 * Sends two bank-card requests: look up bank information for a card number, and add a card for a
 * user. Each method builds a parameter map and passes it to HttpClient.request, with the path
 * given both as the URL and as a second argument. The result comes back through the
 * ResultCallback. Any exception while handling the response becomes onError(CODE_ERROR, MSG_ERROR)
 * and is reported through CrashHelper.
 */
package com.drareNix.tingche.depositlibrary.api;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.crash.CrashHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class BankCardApi {


    public void getBankInfo(final ResultCallback<String> callback, final Context context, String cardNumber){
        HashMap<String, String> params = new HashMap<>();
        params.put("bankcard",cardNumber);

        HttpClient.request("/mobile/bankcard/getBankInfo", params, "/mobile/bankcard/getBankInfo", new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    // On success only the string in the response's "data" field is passed on; a
                    // server failure gives the localized get_data_failed text.
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        JSONObject object = new JSONObject(response);
                        callback.onSuccess(object.getString("data"));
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

    public void addBankcard(final ResultCallback<String> callback, final Context context,String userId,
                            String bankName,String bankCard,String openAccount,String accountBank){
        HashMap<String, String> params = new HashMap<>();
        // The arguments map to keys as follows: bankName is sent as "realname", openAccount as
        // "bankName", and accountBank as "accountbank".
        params.put("hyid",userId);
        params.put("realname",bankName);
        params.put("bankcard",bankCard);
        params.put("bankName",openAccount);
        params.put("accountbank",accountBank);

        HttpClient.request("/mobile/bankcard/addBankcard", params, "/mobile/bankcard/addBankcard", new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        // The whole raw response is passed on success; on failure the message is
                        // the server's own, taken through getResultMessage.
                        callback.onSuccess(response);
                    }else {
                        callback.onError(ResultCode.CODE_ERROR, JsonParser.getInstance().getResultMessage(response));
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }

}
