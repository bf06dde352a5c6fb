/*
 * Presenter for invoice content. It asks an InvoiceContentModel for the invoice postage and for
 * the list of content options, and passes each result on to the attached view. Both callbacks are
 * built on the inherited view field and run the BaseObserver success handling before the view
 * update. Only the postage request shows a loading state first.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.InvoiceContract;
import com.drareNix.tingche.mode.bean.InvoiceContentBean;
import com.drareNix.tingche.model.remote.InvoiceContentModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

import java.util.List;

/**
 *  发票内容
 */

public class InvoiceContentPresenter extends BasePresenter<InvoiceContract.View2> implements InvoiceContract.Model{

    private InvoiceContentModel invoiceModel;

    public InvoiceContentPresenter() {
        invoiceModel = new InvoiceContentModel();
    }

    /**
     * 查询发票服务费
     */
    @Override
    public void loadInvoiceContent() {
        getView().showLoading();
        // The postage comes back as a plain string and is handed to onPostageLoaded.
        invoiceModel.queryInvoicePostage(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String result) {
                // The base handling runs before the null check, so it runs even when no view is
                // attached.
                super.onSuccess(result);
                if(view != null){
                    view.onPostageLoaded(result);
                }
            }
        });
    }

    /**
     * 查询发票内容
     */
    @Override
    public void loadContentList() {
        invoiceModel.queryInvoiceContent(new BaseObserver<List<InvoiceContentBean>>(view) {
            @Override
            public void onSuccess(List<InvoiceContentBean> result) {
                super.onSuccess(result);
                if(view != null){
                    view.showInvoiceContents(result);
                }
            }
        });
    }
}
