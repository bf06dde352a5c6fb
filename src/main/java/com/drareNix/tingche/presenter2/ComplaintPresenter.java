/*
 * Presenter that queries complaint records through AppealModel and shows the returned list on the
 * view. It sets no loading state before the request.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.ComplaintContract;
import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.model.remote.AppealModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.util.List;

public class ComplaintPresenter extends BasePresenter<ComplaintContract.View2> implements ComplaintContract.Model {

    private AppealModel complaintModel;

    public ComplaintPresenter() {
        this.complaintModel = new AppealModel();
    }

    /**
     * carId, index and size are passed on as strings, unchanged and in that order.
     */
    public void loadComplaints(String carId, String index, String size) {
        complaintModel.queryAppeals(new BaseObserver<List<ComplaintBean>>(view) {
            @Override
            public void onSuccess(List<ComplaintBean> result) {
                // BaseObserver's onSuccess runs before the view is updated, and the view is
                // skipped if null by then.
                super.onSuccess(result);
                if (view != null) view.showComplaints(result);
            }
        }, carId, index, size);
    }
}
