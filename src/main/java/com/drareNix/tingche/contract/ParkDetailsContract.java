/*
 * Parking-bay contract keyed by bay number. Model loads a bay's details for a given status,
 * submits an order with a state and a pay flag, and pays with a single parkInfo string. Every
 * argument is a String.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.presenter.Presenter;

/**
 * Details, the empty state and refresh completion are separate callbacks.
 */
public interface ParkDetailsContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showEmpty();

        void showParkDetails(ParkdetailsBean parkdetailsBeans);
        void onRefreshed();

    }

    interface Model extends Presenter {
        void loadParkDetails(String bayNo, String status);
        void submitParkOrder(String bayNo, String state, String isPay);
        void payOrder(String parkInfo);
    }
}
