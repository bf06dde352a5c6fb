/*
 * User contract: the view receives one User, and Model declares no methods beyond Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter.Presenter;

public interface UserContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showUser(User user);
    }

    interface Model extends Presenter {
    }
}
