/*
 * Presenter that lists parking near a point: loadNearbyPark sends the coordinate, event id and
 * paging numbers to a NearbyParkModel and shows the MapParkListResult on the view if one is
 * attached.
 */
package com.drareNix.tingche.presenter2;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.contract.ParkingEntityContract;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.model.remote.NearbyParkModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

/**
 * 泊位列表
 *
 */
public class NearbyParkPresenter extends BasePresenter<ParkingEntityContract.View2> implements ParkingEntityContract.Model {
    private NearbyParkModel nearbyModel;
    public NearbyParkPresenter() {
        nearbyModel = new NearbyParkModel();
    }

    /**
     * @param latlng 坐标
     * @param eventId 事件id
     * @param k 未传给模型
     * @param pageIndex 页数
     * @param pageSize 页容量
     */
    @Override
    public void loadNearbyPark(LatLng latlng, String eventId, String k, int pageIndex, int pageSize) {
        // pageIndex and pageSize stay ints here, unlike the string paging used elsewhere in this
        // package, and no loading state is shown first.
        nearbyModel.queryNearbyParks(new BaseObserver<MapParkListResult>(getView()) {
            @Override
            public void onSuccess(MapParkListResult result) {
                if(getView() != null){
                    getView().showEntity(result);
                }
            }
        },latlng, eventId, pageIndex, pageSize);
    }
}
