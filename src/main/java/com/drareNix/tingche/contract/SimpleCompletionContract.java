/*
 * Submits a parking order for a bay, with the bay's name, the owner's phone, an int duration and a
 * sign string. The view only hears when it is completed.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.presenter.Presenter;

/**
 * One onCompleted callback; Model submits a parking evaluation.
 */
public interface SimpleCompletionContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onCompleted();
    }

    interface Model extends Presenter {
        void submitParkingOrder(String bayNo, String bayName, String carOwnerPhone, int duration, String sign);
    }
}
