/*
 * Sends member order queries as form or JSON posts and turns each JSON reply into a typed result
 * delivered through a ResultCallback. Each method builds its request, and its response handler
 * checks isResultSuccess first. On success, JsonParser parses the payload into a list or an
 * object. A failed result or any exception calls onError, and exceptions are also reported to
 * CrashHelper. The class keeps no state, so calls are independent; both list queries page ten at a
 * time and attach the device position only when one is known.
 */
package com.drareNix.tingche.payment.data.remote;

import android.content.Context;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRemoteService {

    /**
     * whereOrder selects the list: "1" sends current orders with bookType 0, "2" sends history
     * with acczt 0, and "3" rental orders with zucheType 0. pageNo is sent as given.
     */
    public void queryOrderList(final ResultCallback<List<OrderCenterModel>> callback, final Context context,
                               String userId, String pageNo, String whereOrder) {
        String pathNmae = "";
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", userId);
        // Coordinates are sent only when a location is available. They are read from getLatLng and
        // turned into text by string concatenation, so a position of 31.2, 121.5 goes out as the
        // strings "31.2" and "121.5".
        if (AppInfo.getInstance().getLocation() != null) {
            params.put("lat", AppInfo.getInstance().getLatLng().latitude + "");
            params.put("lng", AppInfo.getInstance().getLatLng().longitude + "");
        }
        // Concatenation turns a null pageNo into the text "null" rather than failing.
        params.put("pageNo", pageNo + "");
        // Page size is fixed at ten, whatever the list type.
        params.put("pageSize", "10");
        if ("1".equals(whereOrder)) {// 当前订单
            pathNmae = "/mobile/user/queryAuthenticationOrderNow";
            params.put("bookType", "0");
        } else if ("2".equals(whereOrder)) {// 历史订单
            pathNmae = "/mobile/user/queryAuthenticationOrderHis";
            params.put("acczt", "0");
        } else if ("3".equals(whereOrder)) {// 租车订单
            pathNmae = "/mobile/member/queryZuChe";
            params.put("zucheType", "0");
        }
        HttpClient.postForm(pathNmae, params, pathNmae, new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    // A successful result is parsed straight into an OrderCenterModel list. On a
                    // failed result the server's message is dropped and the generic REQUEST_ERROR
                    // is sent instead.
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        List<OrderCenterModel> list = JsonParser.getInstance().parseList(response,
                                OrderCenterModel[].class);
                        callback.onSuccess(list);
                    } else {
                        callback.onError(ResultCode.ERROR_CODE, ResultCode.REQUEST_ERROR);
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.ERROR_CODE, ResultCode.REQUEST_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    /**
     * Asks the server to price one vehicle by plate number, sending a JSON body rather than a
     * form.
     */
    public void queryVehiclePrice(final ResultCallback<VehicleBean> callback, final Context context,
                                  String plateNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("plateNumber", plateNumber);
            String pathName = "/mobile/paymentorder/CalculatedPrice";
            HttpClient.postJson(pathName, jsonObject.toString(), new ResponseHandler<String>(callback) {
                @Override
                public void onResponse(String response) {
                    try {
                        if (JsonParser.getInstance().isResultSuccess(response)) {
                            JSONObject json = new JSONObject(response);
                            // The server can signal a price failure through a data field whose
                            // text is false, which maps to VEHICLE_PRICE_ERROR. A missing data
                            // field makes getString throw, and the catch below turns that into
                            // REQUEST_ERROR.
                            if ("false".equals(json.getString("data"))) {
                                callback.onError(ResultCode.ERROR_CODE, ResultCode.VEHICLE_PRICE_ERROR);
                            } else {
                                // Any other data value is parsed as a VehicleBean.
                                VehicleBean vehicleBean = JsonParser.getInstance()
                                        .parseData(response, VehicleBean.class);
                                callback.onSuccess(vehicleBean);
                            }
                        } else {
                            callback.onError(ResultCode.ERROR_CODE, ResultCode.REQUEST_ERROR);
                        }
                    } catch (Exception e) {
                        callback.onError(ResultCode.ERROR_CODE, ResultCode.REQUEST_ERROR);
                        CrashHelper.reportException(e);
                    }
                }
            });
        } catch (JSONException e) {
            CrashHelper.reportException(e);
        }
    }

    /**
     * Loads one order's detail, by order id and member id, as a single RecoCenterModel.
     */
    public void queryRecoOrderDetail(final ResultCallback<RecoCenterModel> callback, final Context context,
                                     String hyId, String orderId) {
        String pathName = "/mobile/user/queryOrderHisDtails";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("hyid", hyId);
        HttpClient.postForm(pathName, params, pathName, new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        RecoCenterModel recoCenterModel = JsonParser.getInstance()
                                .parseData(response, RecoCenterModel.class);
                        callback.onSuccess(recoCenterModel);
                    } else {
                        // Unlike the list and price queries, a failed result here sends a
                        // localized get_data_failed string taken from the supplied context. If
                        // context is null, the resulting exception is caught below and
                        // REQUEST_ERROR is sent instead.
                        callback.onError(ResultCode.ERROR_CODE,
                                context.getResources().getString(PaymentResources.Strings.get_data_failed));
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.ERROR_CODE, ResultCode.REQUEST_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    public void queryRecoOrderList(final ResultCallback<List<RecoCenterModel>> callback, final Context context,
                                   String userId, String pageNo, String whereOrder) {
        // Posts to the same history path as queryOrderList does for whereOrder "2", but without
        // the acczt flag, and parses each entry as a RecoCenterModel.
        String pathNmae = "/mobile/user/queryAuthenticationOrderHis";
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", userId);
        if (AppInfo.getInstance().getLocation() != null) {
            params.put("lat", AppInfo.getInstance().getLatLng().latitude + "");
            params.put("lng", AppInfo.getInstance().getLatLng().longitude + "");
        }
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        HttpClient.postForm(pathNmae, params, pathNmae, new ResponseHandler<String>(callback) {
            @Override
            public void onResponse(String response) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        List<RecoCenterModel> list = JsonParser.getInstance().parseList(response,
                                RecoCenterModel[].class);
                        callback.onSuccess(list);
                    } else {
                        // As in the detail query, a failed result reports the localized
                        // get_data_failed string rather than the server's message.
                        callback.onError(ResultCode.ERROR_CODE,
                                context.getResources().getString(PaymentResources.Strings.get_data_failed));
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.ERROR_CODE, ResultCode.REQUEST_ERROR);
                    CrashHelper.reportException(e);
                }
            }
        });
    }
}
