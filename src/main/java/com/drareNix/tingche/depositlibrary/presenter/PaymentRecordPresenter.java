/*
 * Loads and deletes monthly-payment records for the two record fragments through PaymentRecordApi.
 * Replies reach PaymentRecordView only while a view is attached.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.depositlibrary.contract.PaymentRecordContract;
import com.drareNix.tingche.depositlibrary.api.PaymentRecordApi;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.util.List;

public class PaymentRecordPresenter extends BasePresenter<PaymentRecordContract.PaymentRecordView> implements PaymentRecordContract.Presenter {
    private Context context;
    private PaymentRecordApi model;

    public PaymentRecordPresenter(Context context) {
        this.context = context;
        model = new PaymentRecordApi();
    }

    @Override
    public void requestPayment(String userId, String id) {
        getView().showLoading();
        // Shows the loading state, then asks deleteMonth to remove the record with this id for
        // userId. The reply triggers onRecordDeleted, which the history fragment answers by
        // reloading.
        model.deleteMonth(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String jsonText) {
                if (getView() != null) {
                    getView().onRecordDeleted(jsonText);
                }
            }
        }, context, userId, id);
    }

    @Override
    public void loadPaymentRecords(String userId, String status, String page, String pageSize) {
        model.getMonthList(new BaseObserver<List<PaymentRecordBean>>(view) {
            @Override
            public void onSuccess(List<PaymentRecordBean> jsonText) {
                if (getView() != null) {
                    getView().onRecordsLoaded(jsonText);
                }
            }
        }, context, userId, status, page, pageSize);
    }
}
