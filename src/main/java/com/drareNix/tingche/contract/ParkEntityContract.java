/*
 * Park entity contract whose view takes four results: a MapParkListResult, a ParkLogListResult, a
 * list of MapParkingListResult and one MapPark. Unlike MapParkDetailContract, its Model declares
 * no loader.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.MapParkingListResult;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface ParkEntityContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showParkEntity(MapParkListResult mapParkListResult);

        void showParkEntityDetail(ParkLogListResult parkLogListResult);

        void showEntities(List<MapParkingListResult> entities);

        void showMapPark(MapPark mapPark);
    }

    interface Model extends Presenter {
    }
}
