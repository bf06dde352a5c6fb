package com.drareNix.tingche.contract;

import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.presenter.Presenter;

/**
 * One callback taking a MapParkListResult. Model adds nothing to Presenter.
 */
public interface ParkingEntityContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showEntity(MapParkListResult mapParkListResult);
    }

    interface Model extends Presenter {
    }
}
