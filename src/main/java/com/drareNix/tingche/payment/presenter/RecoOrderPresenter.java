/*
 * Loads order details and paged order lists for the attached view through one OrderRemoteService,
 * using the context given at construction. The detail fetch shows loading first and so needs an
 * attached view; the list fetch shows none. Success results are forwarded only if the view is
 * still present when the reply arrives.
 */
package com.drareNix.tingche.payment.presenter;

import android.content.Context;

import com.drareNix.tingche.payment.contract.RecoOrderContract;
import com.drareNix.tingche.payment.data.remote.OrderRemoteService;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

import java.util.List;

public class RecoOrderPresenter extends BasePresenter<RecoOrderContract.RecoOrderView>
        implements RecoOrderContract.RecoOrderBaseView {

    private OrderRemoteService orderService;
    private Context context;

    public RecoOrderPresenter(Context context) {
        this.context = context;
        this.orderService = new OrderRemoteService();
    }

    public void fetchRecoOrderDetail(String hyId, String orderId) {
        getView().showLoading();
        orderService.queryRecoOrderDetail(new BaseObserver<RecoCenterModel>(getView()) {
            @Override
            public void onSuccess(RecoCenterModel data) {
                if (getView() != null)
                    getView().onRecoOrderLoaded(data);
            }
        }, context, hyId, orderId);
    }

    public void fetchRecoOrderList(String hyId, String pageNo, String whereOrder) {
        // The list is requested from the history query, ten entries per page, for whatever page
        // the caller passes.
        orderService.queryRecoOrderList(new BaseObserver<List<RecoCenterModel>>(getView()) {
            @Override
            public void onSuccess(List<RecoCenterModel> list) {
                if (getView() != null)
                    getView().onRecoOrderListLoaded(list);
            }
        }, context, hyId, pageNo, whereOrder);
    }
}
