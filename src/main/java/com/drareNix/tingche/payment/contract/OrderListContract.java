/*
 * Pairs the order list view with an empty presenter contract that OrderListPresenter implements;
 * the view receives either a parsed page of orders or one vehicle's price result.
 */
package com.drareNix.tingche.payment.contract;

import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.presenter.Presenter;
import com.drareNix.tingche.presenter.View2;

import java.util.List;

public interface OrderListContract {

    interface OrderListView extends View2 {
        void onOrderListLoaded(List<OrderCenterModel> list);

        void onVehiclePriceLoaded(VehicleBean vehicleBean);
    }

    interface OrderListBaseView extends Presenter {
    }
}
