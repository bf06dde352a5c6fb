/*
 * Presenter that looks up a user by phone through UserModel and shows the User on the view. It
 * keeps the Context given at construction for the request.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.drareNix.tingche.contract.UserContract;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.model.remote.UserModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

public class UserPresenter extends BasePresenter<UserContract.View2> implements UserContract.Model {
    private UserModel userModel;

    private Context context;

    public UserPresenter(Context context) {
        this.context = context;
        this.userModel = new UserModel();
    }

    /**
     * Attaches the view through the base class, which loadUser then reads via getView().
     */
    public void setView(UserContract.View2 view) {
        attachView(view);
    }

    /**
     * Sets no loading state. The context and phone are forwarded, and showUser runs only if a view
     * is attached when the reply arrives.
     */
    public void loadUser(String phone) {
        userModel.queryUserByPhone(new BaseObserver<User>(getView()) {
            @Override
            public void onSuccess(User result) {
                if (getView() != null) getView().showUser(result);
            }
        }, context, phone);
    }
}
