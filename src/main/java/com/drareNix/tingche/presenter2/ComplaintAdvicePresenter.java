/*
 * Presenter that loads the complaint and advice list through ComplaintModel and shows the returned
 * beans on the view. It shows no loading state, and its success handler checks getView() for null
 * before each update.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.ComplaintAdviceContract;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.model.remote.ComplaintModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.util.List;

public class ComplaintAdvicePresenter extends BasePresenter<ComplaintAdviceContract.View2> implements ComplaintAdviceContract.Model {

    private ComplaintModel complaintAdviceModel;

    public ComplaintAdvicePresenter() {
        this.complaintAdviceModel = new ComplaintModel();
    }

    /**
     * userId, fileId and mobile are forwarded in that order after the observer.
     */
    public void loadAdvice(String userId, String fileId, String mobile) {
        complaintAdviceModel.loadComplaintList(new BaseObserver<List<ComplaintAdviceBean>>(view) {
            @Override
            public void onSuccess(List<ComplaintAdviceBean> result) {
                // Unlike several other presenters, this override does not call BaseObserver's
                // onSuccess before updating the view.
                if (getView() != null) getView().showComplaintAdvices(result);
            }
        }, userId, fileId, mobile);
    }
}
