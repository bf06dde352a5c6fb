package com.drareNix.tingche.contract;

import com.drareNix.tingche.model.entity.DetailEntity;
import com.drareNix.tingche.presenter.Presenter;

/**
 * The detail entity and a message string arrive through separate callbacks. Model is empty.
 */
public interface DetailContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showMessage10(String message);

        void showDetail(DetailEntity detail);
    }

    interface Model extends Presenter {
    }
}
