/*
 * Logs a user in by phone number. login picks password or code fields by login type, adds version
 * parameters and posts to the login endpoint. It then parses the reply's data into a User for the
 * callback.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;

public class LoginModel {

    public void login(
            final ResultCallback<User> callback,
            String phoneNum, String password, String loginType){
        HashMap<String, String> params = new HashMap<>();
        params.put("phonenum", phoneNum);
        // loginType must not be null, because equals is called on it. Type "2" sends the second
        // argument as checkcode, and every other type sends it as password; logintype is sent
        // either way.
        if(loginType.equals("2")) {
            params.put("checkcode", password);
            params.put("logintype", loginType);
        }else{
            params.put("password", password);
            params.put("logintype", loginType);
        }

        new AppConfig().addVersionParams(params);
        HttpClient.postMapTagged("/mobile/user/login", params, "/mobile/user/login",
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try{
                             if(JsonParser.getInstance().isResultSuccess(result)){
                                 User user = JsonParser.getInstance().parseData(result, User.class);
                                 callback.onSuccess(user);
                             }else{
                                 // A rejected login forwards the server's message, while a reply
                                 // that fails to parse as a User reports EXCEPTION.
                                 callback.onError(ResultCode.FAILED, JsonParser.getInstance().getResultMessage(result));
                             }
                         }catch (Exception ex){
                             callback.onError(ResultCode.FAILED, ResultCode.EXCEPTION);
                             ex.printStackTrace();
                         }
                             }
                 });
    }
}
