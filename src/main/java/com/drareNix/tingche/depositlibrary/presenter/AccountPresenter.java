/*
 * Passes account requests from a DepositContract view to DepositApi and hands each reply back to
 * that view. Each request wraps its callback in a BaseObserver built with the view. Each onSuccess
 * checks getView() for null, so a reply that arrives after the view detached is dropped. Every
 * method except loadExchangeRate first calls showLoading on getView() without a null check, so
 * those methods must be called while a view is attached.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.bean.ExchangeBean;
import com.drareNix.tingche.depositlibrary.contract.DepositContract;
import com.drareNix.tingche.depositlibrary.api.DepositApi;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

public class AccountPresenter extends BasePresenter<DepositContract.DepositView> implements DepositContract.Presenter {
    private DepositApi model;
    private Context context;

    /**
     * The context is kept and passed to every DepositApi call.
     */
    public AccountPresenter(Context context) {
        this.context = context;
        model = new DepositApi();
    }

    @Override
    public void loadUserInfo(String userId) {
        getView().showLoading();
        model.getUserByPhone(new BaseObserver<User>(getView()) {
            @Override
            public void onSuccess(User jsonText) {
                if (getView() != null) {
                    getView().onUserLoaded(jsonText);
                }
            }
        }, context, userId);
    }

    @Override
    public void changePassword(String userId, String payPass) {
        getView().showLoading();
        // Sends the user id and the payment password to checkPayPwd and reports the result through
        // onPayPasswordChecked.
        model.checkPayPwd(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String jsonText) {
                if (getView() != null) {
                    getView().onPayPasswordChecked(jsonText);
                }
            }
        }, context, userId, payPass);
    }

    @Override
    public void submitRecharge(String userId, String rechargeMoney, String bankCardId, String payPass, String remark) {
        getView().showLoading();
        // Passes all five arguments to createMoneyBack in the order received; the reply goes to
        // onMoneyBackCreated.
        model.createMoneyBack(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String jsonText) {
                if (getView() != null) {
                    getView().onMoneyBackCreated(jsonText);
                }
            }
        }, context, userId, rechargeMoney, bankCardId, payPass, remark);
    }

    @Override
    public void updateUserInfo(String userId, String rechargePrice) {
        getView().showLoading();
        // Sends the user id and the amount to checkMoney; its text reply reaches the view through
        // onMoneyChecked.
        model.checkMoney(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String jsonText) {
                if (getView() != null) {
                    getView().onMoneyChecked(jsonText);
                }
            }
        }, context, userId, rechargePrice);
    }


    @Override
    public void loadExchangeRate() {
        // No loading state is shown for this call, and the ExchangeBean reply goes to
        // onServiceMoneyLoaded.
        model.getServiceMoney(new BaseObserver<ExchangeBean>(getView()) {
            @Override
            public void onSuccess(ExchangeBean jsonText) {
                if (getView() != null) {
                    getView().onServiceMoneyLoaded(jsonText);
                }
            }
        }, context);
    }

}
