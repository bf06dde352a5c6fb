/*
 * Plate operations (load, save, add by number, clear and delete) each take a Context. Loading the
 * car list, loading a vehicle and removing a vehicle take only a user id or plate number. On the
 * view side, showVehicle and updateVehicle both take a VehicleBean but are separate calls.
 * showEmpty covers the no-data case, and onPlatesChanged carries no data.
 */
package com.drareNix.tingche.contract;

import android.content.Context;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

/**
 * Vehicle screen. The view gets the vehicle, plates and cars through separate callbacks. Model
 * holds the presenter's calls.
 */
public interface VehicleContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showVehicle(VehicleBean vehicleBean);

        void showParkPlates(List<ParkPlateBean> parkPlateBeans);

        void updateVehicle(VehicleBean vehicleBean);

        void showCars(List<CarBean> carBeans);

        void showEmpty();

        void onPlatesChanged();
    }

    interface Model extends Presenter {
        void loadPlates(Context context);

        void savePlate(Context context, ParkPlateBean plate);

        void addPlate(Context context, String plateNumber);

        void loadCarList(String userId);

        void loadVehicle(String userId, String plateNumber);

        void clearPlates(Context context);

        void deletePlate(Context context, ParkPlateBean plate);

        void removeVehicle(String plateNumber);
    }
}
