/*
 * Asks the server to update a user. updateUser posts a SingleParam built from the user id, and
 * reports true only when the reply's data reads "true".
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.model.param.SingleParam;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import org.json.JSONObject;

public class UserUpdateModel {
    public void updateUser(final ResultCallback<Boolean> callback, String userId){
        HttpClient.postObject("/mobile/user/updateUser",
                new SingleParam(userId), new ResponseHandler<String>(callback) {
                    @Override
                    public void onSuccess(String result) {
                        try{
                            if(JsonParser.getInstance().isResultSuccess(result)){
                                JSONObject jsonObject = new JSONObject(result);
                                // getString turns a JSON boolean into its text, so a data value of
                                // true or "true" matches either way. A missing data field throws
                                // and reports EXCEPTION.
                                String bool = jsonObject.getString("data");
                                if(bool.equals("true")){
                                    callback.onSuccess(true);
                                }else{
                                    // Any other data value, such as false, counts as a failure and
                                    // forwards the server's message, the same as a failed flag.
                                    callback.onError(ResultCode.FAILED, JsonParser.getInstance().getResultMessage(result));
                                }
                            }else{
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
