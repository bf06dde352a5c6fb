/*
 * Map park detail contract: Model loads one park by id at an integer level. The view shows that
 * MapPark or a ParkLogListResult.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.presenter.Presenter;

public interface MapParkDetailContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showParkEntityDetail(ParkLogListResult parkLogListResult);
        void showMapPark(MapPark mapPark);
    }

    interface Model extends Presenter {
        void loadMapPark(String parkId, int level);
    }
}
