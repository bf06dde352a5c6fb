/*
 * Starts a history-order delete for the attached view and forwards a successful response to
 * onDeleteOrderSuccess. The service call uses the context given at construction. showLoading runs
 * first, so a view must be attached before deleteOrder is called.
 */
package com.drareNix.tingche.payment.presenter;

import android.content.Context;

import com.drareNix.tingche.payment.contract.DeleteOrderContract;
import com.drareNix.tingche.payment.data.remote.DeleteOrderRemoteService;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

public class DeleteOrderPresenter extends BasePresenter<DeleteOrderContract.DeleteOrderView>
        implements DeleteOrderContract.DeleteOrderBaseView {

    private DeleteOrderRemoteService deleteService;
    private Context context;

    public DeleteOrderPresenter(Context context) {
        this.context = context;
        this.deleteService = new DeleteOrderRemoteService();
    }

    public void deleteOrder(String hyId, String orderId) {
        getView().showLoading();
        deleteService.deleteOrderHistory(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String result) {
                // The response arrives later, so the view is fetched again, and the call is
                // skipped if the view is gone.
                if (getView() != null)
                    getView().onDeleteOrderSuccess(result);
            }
        }, context, hyId, orderId);
    }
}
