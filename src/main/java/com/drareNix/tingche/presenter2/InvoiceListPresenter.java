/*
 * Presenter that pages through issued invoices filtered by invoice title. queryInvoices hands an
 * observer, the stored context and the filter and paging strings to an InvoiceListModel. It shows
 * the returned list on the view if one is still attached, and no loading state is shown.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.drareNix.tingche.contract.InvoiceListContract;
import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.model.remote.InvoiceListModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

import java.util.List;

/**
 *  发票列表
 */

public class InvoiceListPresenter extends BasePresenter<InvoiceListContract.View2> implements InvoiceListContract.Model {

    private InvoiceListModel invoiceListModel;
    /**
     * Kept from construction and passed to the model on every query.
     */
    private Context context;

    public InvoiceListPresenter(Context context) {
        this.context = context;
        invoiceListModel = new InvoiceListModel();
    }

    /**
     * 查询列表
     * @param invoiceTitle 发票抬头
     * @param pageIndex 页数
     * @param pageSize 页容量
     */
    @Override
    public void queryInvoices(String invoiceTitle, String pageIndex, String pageSize) {
        invoiceListModel.queryInvoices(new BaseObserver<List<Invoice>>(getView()) {
            @Override
            public void onSuccess(List<Invoice> invoiceBeans) {
                if(getView() != null){
                    getView().showInvoices(invoiceBeans);
                }
            }

        },context,invoiceTitle, pageIndex, pageSize);
    }
}
