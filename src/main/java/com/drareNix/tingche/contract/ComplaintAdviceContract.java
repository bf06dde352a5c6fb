/*
 * Complaint-advice contract: the view receives a list of ComplaintAdviceBean, and Model adds no
 * methods to Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface ComplaintAdviceContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showComplaintAdvices(List<ComplaintAdviceBean> complaintAdviceBeans);
    }

    interface Model extends Presenter {
    }
}
