/*
 * Pairs a view with an empty presenter contract; the view receives either one parsed order detail
 * or a parsed page of orders, both as RecoCenterModel.
 */
package com.drareNix.tingche.payment.contract;

import com.drareNix.tingche.presenter.Presenter;
import com.drareNix.tingche.presenter.View2;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

import java.util.List;

public interface RecoOrderContract {

    interface RecoOrderView extends View2 {
        void onRecoOrderLoaded(RecoCenterModel recoCenterModel);

        void onRecoOrderListLoaded(List<RecoCenterModel> list);
    }

    interface RecoOrderBaseView extends Presenter {
    }
}
