/*
 * Sends the requests behind a withdrawal flow: service fee information, user lookup by phone, pay
 * password check, the withdrawal request itself, and an amount check. Each method posts a
 * parameter map through HttpClient.request and reports through a ResultCallback. Some user ids
 * come from AppInfo and the phone number from SpUtils rather than from arguments. Error codes
 * differ by method: a rejected password, a non-1 resultcode, a failed user lookup and a failed
 * amount check use CODE_FAILED, while exceptions and the other server failures use CODE_ERROR.
 */
package com.drareNix.tingche.depositlibrary.api;

import android.content.Context;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.bean.ExchangeBean;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class DepositApi {

    public void getServiceMoney(final ResultCallback<ExchangeBean> callback,final Context context){

        HashMap<String, String> params = new HashMap<>();
        // The user id is the signed-in id held by the AppInfo singleton.
        params.put("hyid",AppInfo.getInstance().getUserId());

        HttpClient.request("/mobile/moneyback/serviceMoney",params,"/mobile/moneyback/serviceMoney",new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        if (JsonParser.getInstance().isResultSuccess(response)){
                            // parseData maps the response's data section onto ExchangeBean.
                            ExchangeBean exchange = JsonParser.getInstance().parseData(response, ExchangeBean.class);
                            callback.onSuccess(exchange);
                        }else {
                            callback.onError(ResultCode.CODE_ERROR,context.getResources().getString(R.string.get_data_failed));
                        }
                    }else {
                        // A server failure passes the whole raw response text as the error
                        // message.
                        callback.onError(ResultCode.CODE_ERROR,response);
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });

    }

    /**
     * 根据手机号码，查询用户信息
     */

    public void getUserByPhone(final ResultCallback<User> callback, final Context context
            , String phoneNumber){

        HashMap<String, String> params = new HashMap<>();
        // The phone number sent is the one stored in SpUtils under "user_phone".
        params.put("phonenum", SpUtils.getString(context, "user_phone"));

        HttpClient.request("/mobile/user/queryByPhonenum",params,"/mobile/user/queryByPhonenum",new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        User user = JsonParser.getInstance().parseData(response, User.class);
                        callback.onSuccess(user);
                    }else {
                        // A failed lookup reports CODE_FAILED with the localized get_data_failed
                        // text.
                        callback.onError(ResultCode.CODE_FAILED,context.getResources().getString(R.string.get_data_failed));
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });

    }

    public void checkPayPwd(final ResultCallback<String> callback, final Context context
            , String hyid, String payPwd){
        HashMap<String,String> map = new HashMap<>();

        map.put("hyid",hyid);
        map.put("payPwd",payPwd);


        HttpClient.request("/mobile/user/isPayPwd",map,"/mobile/user/isPayPwd",new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        JSONObject jsonObject = new JSONObject(response);
                        // Only the exact string "true" counts as a match; any other value, such as
                        // "false", is treated as a wrong password.
                        String isTrue = jsonObject.getString("data");
                        if ("true".equals(isTrue)){
                            callback.onSuccess(response);
                        }else {
                            callback.onError(ResultCode.CODE_FAILED,context.getResources().getString(R.string.input_password_error));
                        }
                    }else {
                        // A server failure reports CODE_ERROR and passes the raw response as the
                        // message.
                        callback.onError(ResultCode.CODE_ERROR,response);
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    public void createMoneyBack(final ResultCallback<String> callback, final Context context
            , String hyid, String money, String bankcard, String realname, String accountbank){
        HashMap<String,String> map = new HashMap<>();
        map.put("hyid",hyid);
        map.put("money",money);
        map.put("bankcard",bankcard);
        map.put("realname",realname);
        map.put("accountbank",accountbank);


        HttpClient.request("/mobile/moneyback/create",map,"/mobile/moneyback/create",new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    // The code reads resultcode directly instead of using JsonParser; for example,
                    // {"resultcode":0,"message":"m"} gives onError(CODE_FAILED, "m"), and a
                    // missing resultcode throws into the generic error below.
                    JSONObject jsonObject = new JSONObject(response);
                    int resultcode = jsonObject.getInt("resultcode");
                    if (resultcode == 1){
                        //验证返回值中resultcode = 1 再执行后续操作
                        callback.onSuccess(response);
                    }else {
                        callback.onError(ResultCode.CODE_FAILED,jsonObject.getString("message"));
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    /**
     * hyid	会员id	是
       money	提现金额	是
     */
    public void checkMoney(final ResultCallback<String> callback, final Context context
            , String hyid, String money){
        HashMap<String,String> map = new HashMap<>();
        // The hyid sent is the signed-in user id from AppInfo.
        map.put("hyid", AppInfo.getInstance().getUserId());
        map.put("money",money);


        HttpClient.request("/mobile/moneyback/checkMoney",map,"/mobile/moneyback/checkMoney",new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        if (JsonParser.getInstance().isResultSuccess(response)){
                            callback.onSuccess(response);
                        }else {
                            callback.onError(ResultCode.CODE_FAILED,context.getResources().getString(R.string.get_data_failed));
                        }
                    }else {
                        // When the amount is rejected, the server's own message is passed on with
                        // CODE_FAILED.
                        callback.onError(ResultCode.CODE_FAILED,JsonParser.getInstance().getResultMessage(response));
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.CODE_ERROR,ResultCode.MSG_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }

}
