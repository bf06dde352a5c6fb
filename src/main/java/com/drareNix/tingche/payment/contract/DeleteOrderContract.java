/*
 * Declares the delete-order screen's view callback, which receives the server's raw response
 * string, and an empty presenter contract.
 */
package com.drareNix.tingche.payment.contract;

import com.drareNix.tingche.presenter.Presenter;
import com.drareNix.tingche.presenter.View2;

public interface DeleteOrderContract {

    interface DeleteOrderView extends View2 {
        void onDeleteOrderSuccess(String result);
    }

    interface DeleteOrderBaseView extends Presenter {
    }
}
