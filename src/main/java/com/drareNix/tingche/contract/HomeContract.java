/*
 * Home screen contract whose view gets four separate results: the vehicle, the bottom section (the
 * same HomeBottom type HomeBottomContract uses), the parking order and the parking info carried in
 * a BannerEntity. Model declares no methods.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.entity.BannerEntity;
import com.drareNix.tingche.model.entity.OrderCenterResult;
import com.drareNix.tingche.presenter.Presenter;

public interface HomeContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showVehicle(VehicleBean vehicleBean);
        void showHomeBottom(HomeBottom homeBottom);

        void showParkingOrder(OrderCenterResult orderCenterResult);

        void showParkingInfo(BannerEntity bannerEntity);
    }

    interface Model extends Presenter {
    }
}
