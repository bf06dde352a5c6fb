/*
 * Presenter for account verification that updates the email through a UserUpdateModel and reports
 * the outcome to the view.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.LoadingContract;
import com.drareNix.tingche.model.remote.UserUpdateModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

/**
 * 认证
 *
 */
public class VerifyPresenter2 extends BasePresenter<LoadingContract.View2> implements LoadingContract.Model{

    private UserUpdateModel verifyModel;
    public VerifyPresenter2() {
        verifyModel = new UserUpdateModel();
    }

    /**
     * 修改邮箱
     * @param email 邮箱地址
     */
    @Override
    public void updateEmail(String email) {
        // getView is called here without a null check, while the callback uses the view field and
        // checks it.
        getView().showLoading();
        // email is sent through updateUser. The Boolean result is passed straight to
        // setLoadingState.
        verifyModel.updateUser(new BaseObserver<Boolean>(view) {
            @Override
            public void onSuccess(Boolean result) {
                // Base success handling runs before the view sees the result.
                super.onSuccess(result);
                if(view != null){
                    view.setLoadingState(result);
                }
            }

        },email);
    }
}
