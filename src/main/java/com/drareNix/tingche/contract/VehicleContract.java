package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

/**
 * Vehicle screen. The view gets the vehicle, plates and cars through separate callbacks. Model
 * adds nothing to Presenter.
 */
public interface VehicleContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showVehicle(VehicleBean vehicleBean);

        void showParkPlates(List<ParkPlateBean> parkPlateBeans);

        void updateVehicle(VehicleBean vehicleBean);

        void showCars(List<CarBean> carBeans);

        void showEmpty();

        void hideLoading2();
    }

    interface Model extends Presenter {
    }
}
