package com.drareNix.tingche.contract;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.presenter.Presenter;

/**
 * One callback taking a MapParkListResult; Model loads a page of nearby parks.
 */
public interface ParkingEntityContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showEntity(MapParkListResult mapParkListResult);
    }

    interface Model extends Presenter {
        void loadNearbyPark(LatLng latlng, String eventId, String k, int pageIndex, int pageSize);
    }
}
