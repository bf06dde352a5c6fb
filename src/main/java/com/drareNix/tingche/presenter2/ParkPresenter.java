/*
 * Presenter for the map park screen with three actions on ParkingModel: nearby parking, vehicle
 * state logs and a parking record. Each shows loading through the view field, calls BaseObserver's
 * onSuccess first, and then updates the view if it is still present.
 */
package com.drareNix.tingche.presenter2;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.contract.MapParkContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.remote.ParkingModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.util.List;

public class ParkPresenter extends BasePresenter<MapParkContract.View2> implements MapParkContract.Model {

    private ParkingModel parkModel;

    public ParkPresenter() {
        this.parkModel = new ParkingModel();
    }

    public void loadParkList(LatLng location, String carId, String type) {
        // The view field is dereferenced unchecked, so a view must be attached first.
        view.showLoading();
        // location, carId and type go to loadNearbyParking, and the MapPark list reaches
        // showMapParks.
        parkModel.loadNearbyParking(new BaseObserver<List<MapPark>>(view) {
            @Override
            public void onSuccess(List<MapPark> result) {
                super.onSuccess(result);
                if(view != null) view.showMapParks(result);
            }
        }, location, carId, type);
    }

    public void loadParkLog(String carType) {
        view.showLoading();
        // Only carType is sent; the ParkLogBean list goes to showParkLogs.
        parkModel.loadRealTimeVehicleState(new BaseObserver<List<ParkLogBean>>(view) {
            @Override
            public void onSuccess(List<ParkLogBean> result) {
                super.onSuccess(result);
                if(view != null) view.showParkLogs(result);
            }
        }, carType);
    }

    public void verifyPayment(String licenseNo, String bluetoothData, String carType) {
        view.showLoading();
        // licenseNo, bluetoothData and carType are passed to addParkingRecord, and the Boolean
        // reply is handed to setLoadingState.
        parkModel.addParkingRecord(new BaseObserver<Boolean>(view) {
            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                if(view != null) view.setLoadingState(result);
            }
        }, licenseNo, bluetoothData, carType);
    }
}
