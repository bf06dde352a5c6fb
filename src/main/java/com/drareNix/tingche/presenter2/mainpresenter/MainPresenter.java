/*
 * Each load method starts one request through markerRequest or parkInfoRequest and hands the
 * result to one view method, or does nothing if the view is gone by then. The view is read with
 * getView() twice: once when the observer is built and again when success arrives. Error handling
 * therefore uses the view as it was at request time, while success handling uses the current one.
 * release detaches the view and cancels the pending requests by path, so it ends this presenter's
 * use.
 */
package com.drareNix.tingche.presenter2.mainpresenter;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.contract.ParkEntityContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.MapParkingListResult;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.model.query.MapMarkerRequest;
import com.drareNix.tingche.model.query.ParkInfoRequest;
import com.drareNix.tingche.okhttp.HttpManager;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

import java.util.List;

/**
 * 地图首页：附近停车场标记、停车场详情（level 1）或实时车位（其他 level）、多个停车场的车位编码。
 */
public class MainPresenter extends BasePresenter<ParkEntityContract.View2> implements ParkEntityContract.Model {
    /**
     * Both request helpers are built once in the constructor and reused for every call, so
     * concurrent loads share them.
     */
    private MapMarkerRequest markerRequest;
    private ParkInfoRequest parkInfoRequest;

    public MainPresenter() {
        markerRequest = new MapMarkerRequest();
        parkInfoRequest = new ParkInfoRequest();
    }

    /**
     * 查询 leftUp 附近 distance 米内的停车场
     */
    public void loadNearbyParks(LatLng leftUp, LatLng rightDown, String map, int distance, String versionCode) {
        markerRequest.queryMapMarkers(new BaseObserver<MapParkListResult>(getView()) {
            @Override
            public void onSuccess(MapParkListResult result) {
                // The response can arrive after release has detached the view, so success is
                // dropped when getView() is null.
                if (getView() != null) {
                    getView().showParkEntity(result);
                }
            }
        }, leftUp, rightDown, map, distance, versionCode);
    }

    public void loadParkEntity(String ckid, int level) {
        // Only level 1 fetches the park's details as a MapPark; any other value, for example 2, 0
        // or -1, fetches the real-time state list instead.
        if (level == 1) {
            parkInfoRequest.queryParkDetails(new BaseObserver<MapPark>(getView()) {
                @Override
                public void onSuccess(MapPark result) {
                    if (getView() != null) {
                        getView().showMapPark(result);
                    }
                }
            }, ckid);
        } else {
            parkInfoRequest.queryRealTimeState(new BaseObserver<ParkLogListResult>(getView()) {
                @Override
                public void onSuccess(ParkLogListResult result) {
                    if (getView() != null) {
                        getView().showParkEntityDetail(result);
                    }
                }
            }, ckid);
        }
    }

    public void loadParks(String jsonAllParams) {
        // jsonAllParams is passed through unchanged, so callers must build the full query
        // themselves.
        parkInfoRequest.queryCodeInfo(new BaseObserver<List<MapParkingListResult>>(getView()) {
            @Override
            public void onSuccess(List<MapParkingListResult> result) {
                if (getView() != null) {
                    getView().showEntities(result);
                }
            }
        }, jsonAllParams);
    }

    /**
     * 解除界面并取消未完成的请求
     */
    public void release() {
        // Detaching first makes getView() null, so a response that slips past the cancels is
        // ignored by the null checks above.
        detach();
        // Four paths, one per endpoint behind the four queries above; a new query needs its path
        // added here to be cancelled too.
        HttpManager.cancel("/mobile/parking/mapParkingMarkerList");
        HttpManager.cancel("/mobile/parking/parkAndPriceDetails");
        HttpManager.cancel("/mobile/InformationReport/realTimeVehicleState");
        HttpManager.cancel("/mobile/ratecod/queryCodeInfoByCkids");
    }
}
