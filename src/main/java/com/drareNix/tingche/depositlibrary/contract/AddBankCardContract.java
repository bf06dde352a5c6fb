package com.drareNix.tingche.depositlibrary.contract;

import com.drareNix.tingche.presenter.View2;

/**
 * Add-bank-card screen. DepositPresenter reports under the on... names; the defaults hand them to
 * the names the screen implements.
 */
public interface AddBankCardContract {
    interface AddBankCardView extends View2 {
        void showBankName(String depositInfo);

        void onAddSuccess();

        default void onBankInfoLoaded(String depositInfo) {
            showBankName(depositInfo);
        }

        default void onBankCardAdded() {
            onAddSuccess();
        }
    }

    interface Presenter extends com.drareNix.tingche.presenter.Presenter {
        void loadDepositInfo(String cardNumber);

        void submitDeposit(String userId, String bankCode, String bankCard, String realName, String certiNumber);
    }
}
