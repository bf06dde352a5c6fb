/*
 * Loads home-screen data from the server: banners, nearby map parks, the price of a vehicle by
 * plate, and pages of orders. Each network call has the same shape: build parameters, post, then
 * check the result flag in the handler, parse into a bean and report through the caller's
 * ResultCallback, with parse errors turned into ResultCode.EXCEPTION. Banners also pass through
 * the shared DataCacheDao. loadCache reads and ages an entry, and loadBanners serves that entry
 * before the network reply and writes the reply back.
 */
package com.drareNix.tingche.model.remote;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.db.dao.DataCacheDao;
import com.drareNix.tingche.mode.bean.DataCacheBean;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.entity.BannerEntity;
import com.drareNix.tingche.model.entity.OrderCenterResult;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.SpUtils;
import com.qhzhtc.tingche.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeModel {

    /**
     * One DAO is shared by loadCache and loadBanners, and entries are looked up and saved by the
     * full request URL.
     */
    private final DataCacheDao cache = DataCacheDao.getDataCacheInstance();

    /**
     * Returns null when nothing is stored for cacheUrl; otherwise it returns the stored entry
     * whatever its age.
     */
    public DataCacheBean loadCache(Context context, String cacheUrl){
        DataCacheBean dataCache = cache.getCache(context, cacheUrl);
        if(dataCache == null){
            return null;
        }else{
            // an entry older than 10 minutes is removed from the store, but still returned for this call
            if(DateUtils.minutesSince(DateUtils.parseMinuteMillis(dataCache.getTime())) > 10){
                cache.removeCache(context, dataCache);
            }
            return dataCache;
        }
    }

    /**
     * Delivers banners up to twice: first from a cached response, before the request is even sent,
     * then from the server reply. Callers must cope with onSuccess being called a second time.
     */
    public void loadBanners(
            final ResultCallback<BannerEntity> callback,
            final Context context, int pageNo) {

        // The full URL doubles as the cache key, so it must be identical at lookup and at save.
        final String cacheUrl = UrlConfig.appUrl + "/omcs/mobile/banner/getBannerTitlePic";

        DataCacheBean caches = loadCache(context, cacheUrl);
        if(caches != null) {
            String result = caches.getBase();
            // A cached body that fails to parse is only printed, and the network request below
            // still runs.
            try {
                List<com.drareNix.tingche.model.entity.banner.BannerEntity> banners = JsonParser.getInstance().parseList(result, com.drareNix.tingche.model.entity.banner.BannerEntity[].class);
                BannerEntity entity = new BannerEntity();
                entity.setBannerList(banners);
                callback.onSuccess(entity);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The request always asks for page "0" with size "10".
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNo", "0");
        param.put("pageSize", "10");
        new AppConfig().addVersionParams(param);
        HttpClient.postMap(cacheUrl, param, new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try{
                    if(JsonParser.getInstance().isResultSuccess(result)){
                        List<com.drareNix.tingche.model.entity.banner.BannerEntity> banners = JsonParser.getInstance().parseList(result, com.drareNix.tingche.model.entity.banner.BannerEntity[].class);

                        BannerEntity entity = new BannerEntity();
                        entity.setBannerList(banners);
                        // The callback is told before the cache is written. If saving throws, the
                        // catch reports EXCEPTION after onSuccess has already run.
                        callback.onSuccess(entity);

                        DataCacheBean dataCache = new DataCacheBean();
                        dataCache.setUrl(cacheUrl);
                        dataCache.setBase(result);
                        // The stored stamp has minute precision, and loadCache parses this same
                        // text to judge the entry's age.
                        dataCache.setTime(DateUtils.formatNow(
                                "yyyy-MM-dd HH:mm"));
                        cache.saveCache(context, dataCache);
                    }else{
                        // A failed result flag reports DATA_FAILED with the app's get_data_failed
                        // string rather than the server's message.
                        callback.onError(ResultCode.DATA_FAILED,
                                context.getResources().getString(R.string.get_data_failed));
                    }
                }catch (Exception ex){
                    callback.onError(ResultCode.FAILED,
                            ResultCode.EXCEPTION);
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches parking markers within distance of latLng. The coordinates and distance are sent as
     * decimal strings, and the request is tagged with the app's package name.
     */
    public void loadMapParks(
            final ResultCallback<HomeBottom> callback, final Context context,
            LatLng latLng, int distance){
        AppConfig config = new AppConfig();
        HashMap<String,String> param = new HashMap<>();
        param.put("lat", "" + latLng.latitude);
        param.put("lng", "" + latLng.longitude);
        param.put("distance", "" + distance);
        config.addVersionParams(param);
        HttpClient.postMapTagged("/mobile/parking/mapParkingMarkerList", param, context.getPackageName(),
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try {
                             // A successful flag gives a list wrapped in HomeBottom. A failed flag
                             // reports DATA_FAILED, and any parse error reports EXCEPTION.
                             if(JsonParser.getInstance().isResultSuccess(result)){
                                 if(result != null){
                                     List<MapPark> list = JsonParser.getInstance().parseList(result, MapPark[].class);
                                     HomeBottom data = new HomeBottom();
                                     data.setData(list);
                                     callback.onSuccess(data);
                                 }
                             }else{
                                 callback.onError(ResultCode.DATA_FAILED,
                                         context.getResources().getString(R.string.get_data_failed));
                             }
                         }catch (Exception ex){
                             callback.onError(ResultCode.FAILED,
                                     ResultCode.EXCEPTION);
                             ex.printStackTrace();
                         }
                             }
                 });
    }

    /**
     * 获取车辆计费
     */
    public void loadVehiclePrice(
            final ResultCallback<VehicleBean> callback, final Context context,
            String plateNumber){
        // Sends only the plate number as JSON, with no version parameters added. A JSONException
        // while building the body is printed, and no request is made.
        try{
            JSONObject object = new JSONObject();
            object.put("plateNumber", plateNumber);
            HttpClient.postJson("/mobile/paymentorder/CalculatedPrice",
                    object.toString(), new ResponseHandler<String>(callback) {
                        @Override
                        public void onSuccess(String result) {
                            try{
                                boolean success = JsonParser.getInstance().isResultSuccess(result);
                                if (success) {
                                    // getString returns the data field as text whatever its JSON
                                    // type, so a boolean false from the server equals "false" here
                                    // and is reported as NO_VEHICLE. Any other data is parsed as a
                                    // VehicleBean.
                                    String data = new JSONObject(result).getString("data");
                                    if("false".equals(data)){
                                        callback.onError(ResultCode.FAILED,
                                                ResultCode.NO_VEHICLE);
                                    }else {
                                        VehicleBean vehicle = JsonParser.getInstance().parseData(result, VehicleBean.class);
                                        callback.onSuccess(vehicle);
                                    }
                                } else {
                                    // Unlike the other home calls, a failed flag here reports
                                    // EXCEPTION rather than a data-failed message.
                                    callback.onError(ResultCode.FAILED,
                                            ResultCode.EXCEPTION);
                                }
                            }catch (Exception ex){
                                callback.onError(ResultCode.FAILED,
                                        ResultCode.EXCEPTION);
                                ex.printStackTrace();
                            }
                                }
                    });
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the endpoint by type. "1" gives queryAuthenticationOrderNow with bookType 0, "2"
     * gives queryShareInfoList with acczt 0, and "3" gives queryZuChe with zucheType 0. Any other
     * type leaves url empty and adds none of those keys.
     */
    public void loadOrders(
            final ResultCallback<OrderCenterResult> callback, final Context context, String type,
            int pageSize, int pageNo){
        String url = "";

        HashMap<String, String> param = new HashMap<>();
        // The user id is read from preferences under "user_id", not passed in by the caller.
        param.put("hyid", SpUtils.getString(context, "user_id"));
        // Coordinates are sent only when the app has a location; otherwise lat and lng are left
        // out.
        if(AppInfo.getInstance().getLocation() != null) {
            param.put("lat", ""+ AppInfo.getInstance().getLatLng().latitude);
            param.put("lng", ""+AppInfo.getInstance().getLatLng().longitude);
        }
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "" + pageSize);

        if("1".equals(type)){
            url = "/mobile/user/queryAuthenticationOrderNow";
            param.put("bookType", "0");
        }else if("2".equals(type)){
            url = "/mobile/ratecod/queryShareInfoList";
            param.put("acczt", "0");
        }else if("3".equals(type)){
            url = "/mobile/member/queryZuChe";
            param.put("zucheType", "0");
        }

        AppConfig config = new AppConfig();
        config.addVersionParams(param);
        HttpClient.postMapTagged(url, param, context.getPackageName(),
                 new ResponseHandler<String>(callback) {
                     @Override
                     public void onSuccess(String result) {
                         try{
                             if(JsonParser.getInstance().isResultSuccess(result)){
                                 if(result != null){
                                     List<OrderCenterModel> list = JsonParser.getInstance().parseList(result, OrderCenterModel[].class);
                                     OrderCenterResult model = new OrderCenterResult();
                                     model.setOrderCenterList(list);
                                     callback.onSuccess(model);
                                 }
                             }else{
                                 // A failed flag reports FAILED, not DATA_FAILED as in
                                 // loadMapParks, together with the get_data_failed string.
                                 callback.onError(ResultCode.FAILED,
                                         context.getResources().getString(R.string.get_data_failed));
                             }
                         }catch (Exception ex){
                             callback.onError(ResultCode.FAILED,
                                     ResultCode.EXCEPTION);
                             ex.printStackTrace();
                         }
                             }
                 });
    }
}
