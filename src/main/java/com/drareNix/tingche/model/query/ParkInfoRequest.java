/*
 * Queries parking lots by ckid in three ways: live vehicle state, details with prices, and code
 * information for a set of ckids. Each method sends through HttpClient with a ResponseHandler that
 * wraps the caller's ResultCallback, checks the success flag with JsonParser and then parses
 * either a list or a single object. A false flag, a parse error and a body-building error all
 * reach the callback as the same ResultCode pair, so callers cannot tell them apart.
 */
package com.drareNix.tingche.model.query;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.entity.MapParkingListResult;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车场信息查询处理类
 */

public class ParkInfoRequest {

    /**
     * 查询停车场实时车辆状态
     * @param callback
     * @param ckid
     */
    public void queryRealTimeState(final ResultCallback<ParkLogListResult> callback, String ckid) {
        // Builds the JSON body holding the ckid key, which is sent as text through requestWithJson
        // rather than as form fields.
        JSONObject object = new JSONObject();
        try {
            object.put("ckid", ckid);
            HttpClient.requestWithJson("/mobile/InformationReport/realTimeVehicleState", object.toString(), new ResponseHandler<String>(callback) {
                @Override
                public void onResult(String result) {
                    try {
                        if (JsonParser.getInstance().isResultSuccess(result)) {
                            // Parsed with the ParkLogBean array type, then wrapped so that the
                            // callback receives a ParkLogListResult.
                            List<ParkLogBean> parkLogList = JsonParser.getInstance().parseList(result, ParkLogBean[].class);
                            ParkLogListResult entity = new ParkLogListResult();
                            entity.setParkLogList(parkLogList);
                            // onSuccess is inside the try, so an exception thrown by the callback
                            // itself is also followed by onError.
                            callback.onSuccess(entity);
                        }else{
                            callback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                        }
                    }catch (Exception e){
                        callback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            callback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }

    /**
     * 根据ckid查询停车场详细信息
     * @param callback
     * @param ckid
     */
    public void queryParkDetails(final ResultCallback<MapPark> callback, String ckid) {
        // Unlike the map marker query, this form map holds only ckid, and no version fields are
        // added.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("ckid", ckid);
        HttpClient.requestWithMap("/mobile/parking/parkAndPriceDetails", maps, "/mobile/parking/parkAndPriceDetails", new ResponseHandler<String>(callback) {
            @Override
            public void onResult(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // The response carries one object, so parseData builds a single MapPark
                        // rather than a list.
                        MapPark bean = JsonParser.getInstance().parseData(result, MapPark.class);
                        callback.onSuccess(bean);
                    }else{
                        callback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据ckids查询编码信息列表
     * @param callback
     * @param ckids
     */
    public void queryCodeInfo(final ResultCallback<List<MapParkingListResult>> callback, String ckids) {
        // ckids becomes the whole body text, in the slot where queryRealTimeState passes
        // serialized JSON, so the caller must supply it already formatted.
        HttpClient.requestWithJson("/mobile/ratecod/queryCodeInfoByCkids", ckids, new ResponseHandler<String>(callback) {
            @Override
            public void onResult(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // parseStringList gets the MapParkingListResult array type and the name
                        // "list"; its result goes to the callback as is, with no wrapper.
                        List<MapParkingListResult> lists = JsonParser.getInstance().parseStringList(result, MapParkingListResult[].class, "list");
                        callback.onSuccess(lists);
                    }else{
                        callback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.ERROR_CODE, ResultCode.ERROR_MESSAGE);
                    e.printStackTrace();
                }
            }
        });
    }
}
