package com.drareNix.tingche.contract;

import com.drareNix.tingche.presenter.Presenter;

/**
 * One onCompleted callback and an empty Model.
 */
public interface CompletionContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onCompleted();
    }

    interface Model extends Presenter {
    }
}
