package com.drareNix.tingche.contract;

import com.drareNix.tingche.presenter.Presenter;

/**
 * Single string message callback; Model requests an invoice for orders.
 */
public interface MessageContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onInvoiceRequested(String message);
    }

    interface Model extends Presenter {
        void requestInvoice(String orderIdList, String invoiceId);
    }
}
