/*
 * Supplies park lists for search. loadLocalParks reads MapPark rows stored in the local database,
 * searchParks asks the server for parks near a point, and refreshLocalParks deletes the stored
 * rows before reading back. Both local methods call the callback before they return, while
 * searchParks reports from its response handler. Every path wraps the list in a MapParkListResult.
 */
package com.drareNix.tingche.model.remote;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.db.dao.BaseDao;
import com.drareNix.tingche.db.DatabaseHelper;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

public class ParkSearchModel {

    //加载本地停车场信息
    public void loadLocalParks(ResultCallback<MapParkListResult> callback, Context context){
        // Rows come from BaseDao.queryLatest on the "time" column of the DatabaseHelper database,
        // and the list is passed on as returned.
        List<MapPark> maps = BaseDao.getInstance().queryLatest(MapPark.class,
                DatabaseHelper.class, context, "time", false);

        MapParkListResult result = new MapParkListResult();
        result.setMapParkList(maps);
        callback.onSuccess(result);
    }

    public void searchParks(
            final ResultCallback<MapParkListResult> callback, LatLng latLng,
            LatLng dst,
            String fuzzySearch, int pageNo, int pageSize){
        HashMap<String, String> param = new HashMap<>();
        param.put("lat", ""+latLng.latitude);
        param.put("lng", ""+latLng.longitude);
        // The destination is optional: when dst is null, no dstLng or dstLat key is sent.
        if(dst != null){
            param.put("dstLng", "" + dst.longitude);
            param.put("dstLat", "" + dst.latitude);
        }
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "" + pageSize);
        // fuzzySearch is sent as given under its own key, and the version parameters are added
        // next.
        param.put("fuzzySearch", fuzzySearch);
        new AppConfig().addVersionParams(param);
        HttpClient.postMapTagged(
                 "/mobile/parking/searchParkings", param, "/mobile/parking/searchParkings",
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try {
                             if (JsonParser.getInstance().isResultSuccess(result)) {
                                 List<MapPark> list = JsonParser.getInstance().parseList(result, MapPark[].class);
                                 // The size is only logged and does not affect what is reported.
                                 AppLogger.getInstance().log("OKHTTP mapParks SIEZ = " + list.size());
                                 MapParkListResult model = new MapParkListResult();
                                 model.setMapParkList(list);
                                 callback.onSuccess(model);
                             } else {
                                 // A failed flag forwards the server's message, while a parse
                                 // error reports EXCEPTION.
                                 callback.onError(ResultCode.FAILED,
                                         JsonParser.getInstance().getResultMessage(result));
                             }
                         } catch (Exception e) {
                             callback.onError(ResultCode.FAILED,
                                     ResultCode.EXCEPTION);
                             e.printStackTrace();
                         }
                             }
                 });
    }

    public void refreshLocalParks(ResultCallback<MapParkListResult> callback, Context context){
        // Every stored MapPark row is deleted first, so the query that follows reads the table
        // after deletion and the caller receives whatever it returns.
        BaseDao.getInstance().deleteAll(MapPark.class, DatabaseHelper.class, context);
        List<MapPark> list = BaseDao.getInstance().queryLatest(MapPark.class,
                DatabaseHelper.class, context, "time", false);

        MapParkListResult model = new MapParkListResult();
        model.setMapParkList(list);
        callback.onSuccess(model);
    }

}
