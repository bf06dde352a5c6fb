/*
 * Looks up a member's plates and asks the server to calculate parking charges for a plate.
 * queryUserPlateNumbers posts a form map like the other models. The two price methods instead post
 * a JSON body with HttpClient.postJson to the same CalculatedPrice endpoint, and they differ only
 * in the fields they send. A price reply whose data reads as false is delivered as a null success,
 * so callers must check for null before using the bean.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleModel {

    public void queryUserPlateNumbers(final ResultCallback<List<CarBean>> callback, String accid) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The accid argument is sent under the hyid key, and no paging values are sent.
        params.put("hyid", accid);
        AppConfig config = new AppConfig();
        config.addVersionParams(params);
        HttpClient.post("/mobile/user/queryPlatenumberAjax", params, "/mobile/user/queryPlatenumberAjax", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        List<CarBean> list = JsonParser.getInstance().parseList(result, CarBean[].class);

                        callback.onSuccess(list);
                    } else {
                        // On a non-success reply the server's own message is forwarded as FAILURE.
                        callback.onError(ResultCode.FAILURE, JsonParser.getInstance().getResultMessage(result));
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a one-field JSON body, {"plateNumber":...}, and posts it as JSON text rather than as
     * form fields.
     */
    public void queryPriceByPlate(final ResultCallback<VehicleBean> callback, String accid, String plateNumber) {
        JSONObject body = new JSONObject();
        try {
            body.put("plateNumber", plateNumber);

            HttpClient.postJson("/mobile/paymentorder/CalculatedPrice", body.toString(), new ResponseHandler<String>(callback) {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (JsonParser.getInstance().isResultSuccess(result)) {
                            // When data reads as the text false, onSuccess gets null. Otherwise
                            // data is mapped onto a VehicleBean. A missing data field throws and
                            // becomes FAILURE.
                            if ("false".equals(new JSONObject(result).getString("data"))) {
                                callback.onSuccess(null);
                            } else {
                                VehicleBean bean = JsonParser.getInstance().parseData(result, VehicleBean.class);

                                callback.onSuccess(bean);
                            }
                        } else {
                            callback.onError(ResultCode.SERVER_ERROR, JsonParser.getInstance().getResultMessage(result));
                        }
                    } catch (Exception e) {
                        callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询金额
     */
    public void queryArrearagePrice(final ResultCallback<VehicleBean> callback,String plateNumber) {
        // Sends the same request as queryPriceByPlate with two extra fields, arrearage true and
        // isPay 0, giving a body such as {"plateNumber":...,"arrearage":true,"isPay":0}.
        JSONObject body = new JSONObject();
        try {
            body.put("plateNumber", plateNumber);
            body.put("arrearage", true);
            body.put("isPay", 0);

            HttpClient.postJson("/mobile/paymentorder/CalculatedPrice", body.toString(), new ResponseHandler<String>(callback) {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (JsonParser.getInstance().isResultSuccess(result)) {
                            // Reply handling matches queryPriceByPlate: data reading as false
                            // gives a null success, other data gives a VehicleBean, and a
                            // non-success flag gives SERVER_ERROR with the server's message.
                            if ("false".equals(new JSONObject(result).getString("data"))) {
                                callback.onSuccess(null);
                            } else {
                                VehicleBean bean = JsonParser.getInstance().parseData(result, VehicleBean.class);
                                callback.onSuccess(bean);
                            }
                        } else {
                            callback.onError(ResultCode.SERVER_ERROR, JsonParser.getInstance().getResultMessage(result));
                        }
                    } catch (Exception e) {
                        callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
