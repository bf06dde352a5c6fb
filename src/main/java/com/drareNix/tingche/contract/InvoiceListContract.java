package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

/**
 * Single invoice list callback; Model queries a page of invoices.
 */
public interface InvoiceListContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showInvoices(List<Invoice> invoices);
    }

    interface Model extends Presenter {
        void queryInvoices(String invoiceTitle, String pageIndex, String pageSize);
    }
}
