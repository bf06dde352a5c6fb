/*
 * Complaint list contract: the view takes a list of ComplaintBean, and Model declares nothing
 * beyond Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface ComplaintContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showComplaints(List<ComplaintBean> complaintBeans);
    }

    interface Model extends Presenter {
    }
}
