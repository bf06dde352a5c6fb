/*
 * Queries parking lots near a map coordinate, page by page, and returns them wrapped in a
 * MapParkListResult. Coordinates, radius and paging are turned into strings and version params are
 * added. The reply is then parsed into MapPark objects.
 */
package com.drareNix.tingche.model.remote;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

public class NearbyParkModel {

    /**
     * 查询附近的停车场和停车场费率
     */
    public void queryNearbyParks(final ResultCallback<MapParkListResult> callback, LatLng latlng, String range, int pageNum, int pageSize) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Latitude and longitude are sent as Java's default double text, so 36.6 becomes "36.6". A
        // null latlng throws here, before any request is made.
        params.put("lat", latlng.latitude + "");
        params.put("lng", latlng.longitude + "");
        // range is already a String, so appending empty text only turns a null range into the text
        // "null".
        params.put("distance", range + "");
        // The int paging values become decimal text, so pageNum 2 and pageSize 10 are sent as "2"
        // and "10".
        params.put("pageNo", pageNum + "");
        params.put("pageSize", pageSize + "");
        AppConfig config = new AppConfig();
        config.addVersionParams(params);
        HttpClient.post("/mobile/parking/nearbyParkAndPriceList", params, "/mobile/parking/nearbyParkingList", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                       List<MapPark> list = JsonParser.getInstance().parseList(result, MapPark[].class);
                        MapParkListResult mapParkResult=new MapParkListResult();
                        mapParkResult.setMapParkList(list);
                        callback.onSuccess(mapParkResult);
                    } else {
                        // When the server reports failure, its own message is forwarded. The
                        // parse-exception path below uses the generic text instead.
                        callback.onError(ResultCode.FAILURE, JsonParser.getInstance().getResultMessage(result));
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                    e.printStackTrace();
                }
            }
        });
    }
}
