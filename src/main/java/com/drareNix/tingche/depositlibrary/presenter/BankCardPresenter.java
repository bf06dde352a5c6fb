/*
 * Loads a user's bank cards and removes a card through BankCardListApi, passing each result to the
 * BankListContract view only if one is still attached. Both calls show the loading state first,
 * and no Context is involved.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.depositlibrary.contract.BankListContract;
import com.drareNix.tingche.depositlibrary.api.BankCardListApi;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.util.List;

public class BankCardPresenter extends BasePresenter<BankListContract.BankListView> implements BankListContract.Presenter {
    private BankCardListApi model = new BankCardListApi();

    @Override
    public void loadBankCards(String userId) {
        getView().showLoading();
        model.getBankList(new BaseObserver<List<BankCard>>(getView()) {
            @Override
            public void onSuccess(List<BankCard> jsonText) {
                if (getView() != null) {
                    getView().onBankCardsLoaded(jsonText);
                }
            }
        }, userId);
    }

    @Override
    public void bindCard(String userId, String bankcardid) {
        getView().showLoading();
        // Asks deleteBankcard to remove the card with this id for the user, and reports the reply
        // through onBankCardDeleted.
        model.deleteBankcard(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String bankJsonText) {
                if (getView() != null) {
                    getView().onBankCardDeleted(bankJsonText);
                }
            }
        }, userId, bankcardid);
    }
}
