/*
 * Presenter for the home screen that sends banner, map park, vehicle price, order and radius
 * requests. All of them go through models and a context that exist only after bindContext. Each
 * reply reaches the matching view method, and the view is checked for null when the reply arrives.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.contract.HomeContract;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.entity.BannerEntity;
import com.drareNix.tingche.model.entity.OrderCenterResult;
import com.drareNix.tingche.model.remote.HomeModel;
import com.drareNix.tingche.model.remote.RadiusConfigModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

public class HomePresenter extends BasePresenter<HomeContract.View2> implements HomeContract.Model {

    /**
     * Null until bindContext runs, like vehicleModel and context, so every load method depends on
     * that call coming first.
     */
    private HomeModel bottomModel;
    private RadiusConfigModel vehicleModel;
    private Context context;

    /**
     * Uses loadBanners, and the BannerEntity result goes to showParkingInfo.
     */
    public void loadParkingInfo(int id) {
        bottomModel.loadBanners(new BaseObserver<BannerEntity>(view) {
            @Override
            public void onSuccess(BannerEntity result) {
                if (getView() != null) getView().showParkingInfo(result);
            }
        }, context, id);
    }

    /**
     * Calling again replaces both models and the context; requests already sent keep their own
     * observers.
     */
    public void bindContext(Context context) {
        this.bottomModel = new HomeModel();
        this.vehicleModel = new RadiusConfigModel();
        this.context = context;
    }

    /**
     * Needs an attached view for showLoading; location and radius are forwarded with the stored
     * context.
     */
    public void loadBottom(LatLng location, int radius) {
        getView().showLoading();
        bottomModel.loadMapParks(new BaseObserver<HomeBottom>(getView()) {
            @Override
            public void onSuccess(HomeBottom result) {
                if (getView() != null) getView().showHomeBottom(result);
            }
        }, context, location, radius);
    }

    /**
     * The plate is sent with the stored context, and the VehicleBean reply goes to showVehicle.
     */
    public void loadVehicle(String plate) {
        getView().showLoading();
        bottomModel.loadVehiclePrice(new BaseObserver<VehicleBean>(getView()) {
            @Override
            public void onSuccess(VehicleBean result) {
                if (getView() != null) getView().showVehicle(result);
            }
        }, context, plate);
    }


    /**
     * index and size are passed as ints; this request shows no loading state first.
     */
    public void loadRecords(String userId, int index, int size) {
        bottomModel.loadOrders(new BaseObserver<OrderCenterResult>(view) {
            @Override
            public void onSuccess(OrderCenterResult result) {
                if (getView() != null) getView().showParkingOrder(result);
            }
        }, context, userId, index, size);
    }

    /**
     * Goes through vehicleModel, so it also needs bindContext to have run.
     */
    public void refreshData() {
        vehicleModel.loadRadius(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String result) {
            }
        });
    }
}
