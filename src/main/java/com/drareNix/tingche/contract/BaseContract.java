/*
 * Generic contract: the view gets one string result, and Model adds nothing to Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.presenter.Presenter;

public interface BaseContract {


    interface View2 extends com.drareNix.tingche.presenter.View2 {
       void onResult(String result);
    }

    interface SubModel extends Presenter {
    }
}
