package com.drareNix.tingche.depositlibrary.contract;

import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.presenter.View2;

import java.util.List;

/**
 * Bank card list. BankCardPresenter reports under the on... names; the defaults hand them to the
 * names the screen implements.
 */
public interface BankListContract {
    interface BankListView extends View2 {
        void showBankCards(List<BankCard> data);

        void onBankChanged(String message);

        default void onBankCardsLoaded(List<BankCard> data) {
            showBankCards(data);
        }

        default void onBankCardDeleted(String message) {
            onBankChanged(message);
        }
    }

    interface Presenter extends com.drareNix.tingche.presenter.Presenter {
        void loadBankCards(String userId);

        /** Unbinds (deletes) the card. */
        void bindCard(String userId, String bankcardid);
    }
}
