package com.drareNix.tingche.contract;

import com.drareNix.tingche.presenter.Presenter;

/**
 * Only a loading toggle. Model sends the user info whose result sets it.
 */
public interface LoadingContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void setLoadingState(boolean loading);
    }

    interface Model extends Presenter {
        void updateEmail(String email);
    }
}
