/*
 * Drives the order list screen by passing its requests to one OrderRemoteService and forwarding
 * parsed results to the attached view. Both fetch methods wrap the view in a BaseObserver and
 * handle only success here. The context from the constructor goes with each request.
 */
package com.drareNix.tingche.payment.presenter;

import android.content.Context;

import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.payment.contract.OrderListContract;
import com.drareNix.tingche.payment.data.remote.OrderRemoteService;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListContract.OrderListView>
        implements OrderListContract.OrderListBaseView {

    private OrderRemoteService orderService;
    private Context context;

    public OrderListPresenter(Context context) {
        this.context = context;
        this.orderService = new OrderRemoteService();
    }

    public void fetchOrderList(String userId, String pageNo, String whereOrder) {
        // No loading indicator is shown for list pages, unlike the price lookup below.
        orderService.queryOrderList(new BaseObserver<List<OrderCenterModel>>(getView()) {
            @Override
            public void onSuccess(List<OrderCenterModel> list) {
                if (getView() != null)
                    getView().onOrderListLoaded(list);
            }
        }, context, userId, pageNo, whereOrder);
    }

    public void fetchVehiclePrice(String plateNumber) {
        // getView is used without a null check here, so a view must be attached before
        // fetchVehiclePrice is called.
        getView().showLoading();
        orderService.queryVehiclePrice(new BaseObserver<VehicleBean>(getView()) {
            @Override
            public void onSuccess(VehicleBean data) {
                if (getView() != null)
                    getView().onVehiclePriceLoaded(data);
            }
        }, context, plateNumber);
    }
}
