/*
 * Fetches parking markers around a map position and hands them to a ResultCallback. A form map
 * with a coordinate, the zoom and the app version fields goes out through HttpClient. The response
 * handler then checks the success flag, parses a MapPark list and wraps it in a MapParkListResult.
 * Every failure path reports the same ResultCode error pair.
 */
package com.drareNix.tingche.model.query;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

/**
 *  地图停车场标签查询业务处理
 */

public class MapMarkerRequest {

    /**
     * 查询地图上的停车场标签信息
     * @param callback
     * @param versionCode
     */
    public void queryMapMarkers(final ResultCallback<MapParkListResult> callback, LatLng leftUp, LatLng rightDown, String map, int zoom, String versionCode) {
        // addVersionParams reads no AppConfig fields, so a fresh instance gives the same result as
        // the shared one.
        AppConfig config=new AppConfig();
        HashMap<String, String> maps=new HashMap<>();
        // Only the upper-left corner is sent, and a null leftUp throws here before any request
        // starts; doubles become text by concatenation, e.g. 31.23 gives "31.23".
        maps.put("lat", leftUp.latitude+"");
        maps.put("lng", leftUp.longitude+"");
        // The zoom level goes out under the key "distance", e.g. zoom 15 becomes "15".
        maps.put("distance", zoom+"");
        config.addVersionParams(maps);
        HttpClient.requestWithMap("/mobile/parking/mapParkingMarkerList", maps, "/mobile/parking/mapParkingMarkerList", new ResponseHandler<String>(callback) {
            @Override
            public void onResult(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        List<MapPark> lists = JsonParser.getInstance().parseList(result, MapPark[].class);
                        MapParkListResult entity = new MapParkListResult();
                        entity.setMapParkList(lists);
                        // onSuccess runs inside the try, so an exception thrown by the callback
                        // itself is caught and followed by onError.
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
    }
}
