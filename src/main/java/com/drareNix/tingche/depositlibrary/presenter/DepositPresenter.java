/*
 * Fetches a user's bank information and submits a new bank card through BankCardApi for an
 * AddBankCardContract view. Before delivering each result it checks that a view is still attached.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.contract.AddBankCardContract;
import com.drareNix.tingche.depositlibrary.api.BankCardApi;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

public class DepositPresenter extends BasePresenter<AddBankCardContract.AddBankCardView> implements AddBankCardContract.Presenter {
    private BankCardApi model;
    private Context context;

    public DepositPresenter(Context context) {
        this.context = context;
        model = new BankCardApi();
    }

    @Override
    public void loadDepositInfo(String userId) {
        // No loading state is shown here; the raw text reply goes to onBankInfoLoaded.
        model.getBankInfo(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String jsonText) {
                if (getView() != null) {
                    getView().onBankInfoLoaded(jsonText);
                }
            }
        }, context, userId);
    }

    @Override
    public void submitDeposit(String userId, String bankCode, String bankCard, String realName, String certiNumber) {
        getView().showLoading();
        // The card details are sent in the order received. On success the reply text is not passed
        // on; the view only gets onBankCardAdded.
        model.addBankcard(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String bankJsonText) {
                if (getView() != null) {
                    getView().onBankCardAdded();
                }
            }
        }, context, userId, bankCode, bankCard, realName, certiNumber);
    }
}
