/*
 * Covers the payment record list. The view receives one page of records or a deletion result, and
 * the presenter takes the status and paging values as strings.
 */
package com.drareNix.tingche.depositlibrary.contract;

import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.presenter.View2;

import java.util.List;

public interface PaymentRecordContract {
    interface PaymentRecordView extends View2 {
        void onRecordDeleted(String result);

        void onRecordsLoaded(List<PaymentRecordBean> beans);
    }

    interface Presenter extends com.drareNix.tingche.presenter.Presenter {
        /** Deletes the record. */
        void requestPayment(String userId, String id);

        void loadPaymentRecords(String userId, String status, String page, String pageSize);
    }
}
