/*
 * The view receives a single HomeBottom object, and Model adds no methods to Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.presenter.Presenter;

public interface HomeBottomContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showHomeBottom(HomeBottom homeBottom);
    }

    interface Model extends Presenter {
    }
}
