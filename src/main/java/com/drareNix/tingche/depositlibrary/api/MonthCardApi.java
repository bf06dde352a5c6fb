/*
 * Sends the month-card requests to the server and turns each reply into a callback result: a month
 * price, a charge result, a vehicle list, and a list of parking lots that offer month cards. Each
 * method fills a HashMap of request parameters and hands it to HttpClient.request with the
 * endpoint path and an anonymous ResponseHandler. That handler's onResponse then calls either
 * resultCallback.onSuccess or onError. A reply counts as good only when JsonParser.isResultSuccess
 * accepts it, and any exception while reading it becomes ResultCode.ERROR_CODE with
 * ResultCode.ERROR_MESSAGE. The methods share no fields, so calls are independent and may be made
 * in any order.
 */
package com.drareNix.tingche.depositlibrary.api;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.bean.CarBean;
import com.drareNix.tingche.depositlibrary.bean.ParkingEntity;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**月卡业务
 */
public class MonthCardApi {

    /**
     * 获取月卡价格
     *
     * @param resultCallback 结果回调
     * @param context
     * @param hyid
     * @param ckid
     */
    public void getMonthPrice(final ResultCallback<String> resultCallback, Context context, String hyid, String ckid) {
        // hyid and ckid are put as given, even when null or empty; unlike queryParkings, nothing
        // is left out of the map here.
        HashMap<String, String> map = new HashMap<>();
        map.put("hyid", hyid);
        map.put("ckid", ckid);
        HttpClient.request("/mobile/vip/getMonthPrice", map, "/mobile/vip/getMonthPrice",
                new ResponseHandler<String>(resultCallback) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // When the result is not a success, the server's own message from
                            // getResultMessage is forwarded instead of the generic one.
                            if (JsonParser.getInstance().isResultSuccess(response)) {
                                JSONObject object = new JSONObject(response);
                                // Only the data object is passed on, re-serialised as a JSON
                                // string for the caller to parse. If data is missing or not an
                                // object, getJSONObject throws and the catch below reports the
                                // generic error.
                                String monthPrice = object.getJSONObject("data").toString();
                                resultCallback.onSuccess(monthPrice);
                            } else {
                                resultCallback.onError(ResultCode.ERROR_CODE, JsonParser.getInstance()
                                        .getResultMessage(response));
                            }
                        } catch (Exception e) {
                            resultCallback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                            // Besides telling the caller, the exception is sent to CrashHelper;
                            // queryCars and queryParkings only print theirs.
                            CrashHelper.reportException(e);
                        }
                    }
                });
    }

    /**
     * 提交办理月卡的请求
     * @param resultCallback 结果回调
     * @param context
     * @param hyid
     * @param ckid
     * @param carno          车牌号
     * @param startDate      开始日期
     * @param keepMonth      办卡几个月
     * @param totalFee       金额
     * @param payType        支付类型: 0 为 Z, 1 为 W, 其他为 Q
     */
    public void chargeMonth(final ResultCallback<String> resultCallback, Context context, String hyid,
                            String ckid, String carno, String startDate,
                            String keepMonth, String totalFee, int payType) {
        // startDate, keepMonth and totalFee go out as strings exactly as the caller formatted
        // them; no dates or amounts are checked here.
        HashMap<String, String> map = new HashMap<>();
        map.put("hyid", hyid);
        map.put("carno", carno);
        map.put("startdate", startDate);
        map.put("keepmonth", keepMonth);
        map.put("totalfee", totalFee);
        map.put("ckid", ckid);
        // Maps the numeric pay type to a letter code: payType 0 sends Z and 1 sends W, while 2 or
        // -1 both fall through to Q.
        map.put("paytype", payType == 0 ? "Z" : payType == 1 ? "W" : "Q");
        HttpClient.request("/mobile/vip/chargeMonth", map, "/mobile/vip/chargeMonth",
                new ResponseHandler<String>(resultCallback) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (JsonParser.getInstance().isResultSuccess(response)) {
                                // The whole reply, not just its data part, goes to the caller, who
                                // must read anything it needs from the full JSON.
                                resultCallback.onSuccess(response);
                            } else {
                                resultCallback.onError(ResultCode.ERROR_CODE, JsonParser.getInstance()
                                        .getResultMessage(response));
                            }
                        } catch (Exception e) {
                            resultCallback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                            CrashHelper.reportException(e);
                        }
                    }
                });
    }

    /**
     * 获取车辆列表
     *
     * @param resultCallback 结果回调
     * @param hyid
     */
    public void queryCars(final ResultCallback<List<CarBean>> resultCallback, String hyid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hyid", hyid);
        // The map is handed to AppConfig.addVersionParams before the request is sent;
        // getMonthPrice and chargeMonth skip this step.
        AppConfig appConfig = new AppConfig();
        appConfig.addVersionParams(map);
        HttpClient.request("/mobile/user/queryPlatenumberAjax", map, "/mobile/user/queryPlatenumberAjax",
                new ResponseHandler<String>(resultCallback) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (JsonParser.getInstance().isResultSuccess(response)) {
                                // parseList reads the reply into a CarBean array and returns it as
                                // a List, which becomes the success value.
                                List<CarBean> carBeans = JsonParser.getInstance()
                                        .parseList(response, CarBean[].class);
                                resultCallback.onSuccess(carBeans);
                            } else {
                                resultCallback.onError(ResultCode.ERROR_CODE, JsonParser.getInstance()
                                        .getResultMessage(response));
                            }
                        } catch (Exception e) {
                            resultCallback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                            // A failure here is only printed to the stack trace, not reported
                            // through CrashHelper.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取可办理月卡的车场
     *
     * @param resultCallback 结果回调
     * @param city           市区
     * @param area           区
     */
    public void queryParkings(final ResultCallback<ParkingEntity> resultCallback, String city, String area) {
        HashMap<String, String> map = new HashMap<>();
        // city and area are added only when StringUtils.isEmpty says they hold text, so a blank
        // filter leaves its key out rather than sending an empty value. With both blank, the map
        // reaches AppConfig empty.
        if (!StringUtils.isEmpty(city)) {
            map.put("city", city);
        }
        if (!StringUtils.isEmpty(area)) {
            map.put("area", area);
        }

        AppConfig appConfig = new AppConfig();
        appConfig.addVersionParams(map);
        // Unlike the other calls, the third argument here is a different path from the endpoint.
        HttpClient.request("/mobile/ratecod/parkInfoListByVip", map,
                "/mobile/ratecod/parkingSharePutIn",
                new ResponseHandler<String>(resultCallback) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (JsonParser.getInstance().isResultSuccess(response)) {
                                // The reply is read as YardBean objects and then wrapped in a
                                // ParkingEntity, so the callback receives a single object.
                                List<YardBean> yardBeans = JsonParser.getInstance().parseList(response, YardBean[].class);
                                ParkingEntity parkingEntity = new ParkingEntity();
                                parkingEntity.setYardBeans(yardBeans);
                                resultCallback.onSuccess(parkingEntity);
                            } else {
                                // A failed result here yields the generic
                                // ResultCode.ERROR_MESSAGE; the server's message is not forwarded
                                // as in the other three methods.
                                resultCallback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                            }
                        } catch (Exception e) {
                            resultCallback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
