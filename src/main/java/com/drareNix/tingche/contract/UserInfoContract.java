package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter.Presenter;

/**
 * One showUser callback, as in UserContract; the Model logs in.
 */
public interface UserInfoContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showUser(User user);
    }

    interface Model extends Presenter {
        void login(String account, String password, String imei);
    }
}
