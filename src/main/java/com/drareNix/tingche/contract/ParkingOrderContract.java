/*
 * Park search contract: Model loads parks for an integer area, or searches between two LatLng
 * corners with a keyword and page. The view shows or updates a MapParkListResult, or gets a search
 * error message.
 */
package com.drareNix.tingche.contract;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.presenter.Presenter;

public interface ParkingOrderContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showEntityRecord(MapParkListResult entityRecord);

        void updateEntityRecord(MapParkListResult entityRecord);

        void showSearchError(String message);
    }

    interface Model extends Presenter {
        void loadParks(int area);

        void searchParks(LatLng leftPoint, LatLng rightPoint, String keyword, int pageIndex, int pageSize);
    }
}
