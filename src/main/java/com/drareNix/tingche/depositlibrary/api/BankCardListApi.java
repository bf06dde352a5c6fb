/*
 * Loads a user's bank cards and deletes a card, with the user identified by hyid. getBankList
 * parses the response into BankCard objects for display. Every failure, whether the server rejects
 * the request or parsing throws, reaches the callback as CODE_ERROR with the generic MSG_ERROR;
 * exceptions are also reported through CrashHelper.
 */
package com.drareNix.tingche.depositlibrary.api;

import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.crash.CrashHelper;

import java.util.HashMap;
import java.util.List;

public class BankCardListApi {


    public void getBankList(final ResultCallback<List<BankCard>> callback, String userId){
        HashMap<String,String> map = new HashMap<>();
        map.put("hyid",userId);

        HttpClient.request("/mobile/bankcard/selectAllInfo",map,"/mobile/bankcard/selectAllInfo",new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        // parseList takes the array type so the parsed array can be returned as a
                        // List.
                        List<BankCard> bankCards = JsonParser.getInstance().parseList(response,
                                BankCard[].class);
                        callback.onSuccess(bankCards);
                    }else {
                        // The server's own message is not passed on; the caller gets only the
                        // generic error text.
                        callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    public void deleteBankcard(final ResultCallback<String> callback,String userId,String bankTenNum){
        HashMap<String,String> map = new HashMap<>();
        map.put("hyid",userId);
        // The bankTenNum argument is sent under the key "bankcard".
        map.put("bankcard",bankTenNum);

        HttpClient.request("/mobile/bankcard/deleteBankcard",map,"/mobile/bankcard/selectAllInfo",new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        // On success the raw response is handed back; the caller is expected to
                        // reload the list itself.
                        callback.onSuccess(response);
                    }else {
                        callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }


}
