package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.drareNix.tingche.contract.MessageContract;
import com.drareNix.tingche.model.remote.InvoiceDeleteModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

/**
 *  发票请求
 */

public class InvoiceRequestPresenter extends BasePresenter<MessageContract.View2> implements MessageContract.Model {

    private InvoiceDeleteModel invoiceModel;
    private Context context;

    public InvoiceRequestPresenter(Context context) {
        this.context = context;
        invoiceModel = new InvoiceDeleteModel();
    }

    /**
     * @param invoiceId 发票id
     */
    @Override
    public void requestInvoice(String orderIdList, String invoiceId) {
        // This must only be called while a view is attached, because getView() is used here
        // without a null check.
        getView().showLoading();
        // The model gets the context, then the order id list, then the invoice id. The returned
        // text is shown through onInvoiceRequested.
        invoiceModel.deleteInvoice(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String data) {
                if(getView() != null){
                    getView().onInvoiceRequested(data);
                }
            }
        },context, orderIdList,invoiceId);
    }
}
