/*
 * Presenter for sign-in: login shows a loading state, sends account, password and imei to a
 * LoginModel, and passes the returned User to the attached view.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.UserInfoContract;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.model.remote.LoginModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

/**
 *  登录
 */

public class LoginPresenter extends BasePresenter<UserInfoContract.View2> implements UserInfoContract.Model {


    private final LoginModel loginModel;

    public LoginPresenter() {
        loginModel = new LoginModel();
    }
    @Override
    public void login(String account, String password, String imei) {
        // showLoading is called on the view field without a null check, so a view must be attached
        // before login.
        view.showLoading();
        loginModel.login(new BaseObserver<User>(getView()) {
            @Override
            public void onSuccess(User result) {
                super.onSuccess(result);
                if(view != null){
                    view.showUser(result);
                }
            }
        },account,password,imei);
    }

}
