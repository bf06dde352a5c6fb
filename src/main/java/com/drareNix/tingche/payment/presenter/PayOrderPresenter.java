/*
 * Runs payment requests for the attached view through one PayOrderApi and routes each success to
 * the callback that matches its route. Unlike the other presenters it takes no Context. Its
 * observers are built from the inherited view field, while the success handlers read getView().
 */
package com.drareNix.tingche.payment.presenter;

import com.drareNix.tingche.payment.contract.PayOrderContract;
import com.drareNix.tingche.payment.data.remote.PayOrderApi;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.util.HashMap;

/**
 * 订单支付 Presenter
 */
public class PayOrderPresenter extends BasePresenter<PayOrderContract.PayOrderView>
        implements PayOrderContract.PayOrderBaseView {

    private PayOrderApi orderApi;

    public PayOrderPresenter() {
        this.orderApi = new PayOrderApi();
    }

    public void payOrder(HashMap<String, String> params) {
        getView().showLoading();
        orderApi.payOrder(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String result) {
                if (getView() != null)
                    getView().onPayOrderSuccess(result);
            }
        }, params);
    }

    /**
     * Same flow as payOrder, but the request goes to the caller-supplied path and success calls
     * onPayOrderAtSuccess.
     */
    public void payOrderToPath(HashMap<String, String> params, String payPath) {
        getView().showLoading();
        orderApi.payOrderToPath(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String result) {
                if (getView() != null)
                    getView().onPayOrderAtSuccess(result);
            }
        }, params, payPath);
    }
}
