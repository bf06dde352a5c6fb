/*
 * Invoice contract: Model loads the invoice content and a content list. The view gets a postage
 * message, the contents or an empty-data signal. The outer interface also extends View2 itself.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.InvoiceContentBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface InvoiceContract extends com.drareNix.tingche.presenter.View2 {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onPostageLoaded(String message);

        void showInvoiceContents(List<InvoiceContentBean> mCaptainContentListData);

        void onDataEmpty();
    }

    interface Model extends Presenter {
        void loadInvoiceContent();

        void loadContentList();
    }
}
