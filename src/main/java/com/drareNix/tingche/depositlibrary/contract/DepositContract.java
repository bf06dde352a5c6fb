package com.drareNix.tingche.depositlibrary.contract;

import com.drareNix.tingche.depositlibrary.bean.ExchangeBean;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter.View2;

/**
 * Withdrawal screen. AccountPresenter reports under the on...Loaded/Checked/Created names; the
 * defaults hand them to the names the screen implements. The flow: amount check (onCheckResult),
 * pay password check (onPasswordEntered), withdrawal created (onPaySuccess).
 */
public interface DepositContract {
    interface DepositView extends View2 {
        void showUser(User user);

        void showExchange(ExchangeBean exchangeBean);

        void onPaySuccess(String result);

        void onCheckResult(String result);

        void onPasswordEntered(String result);

        default void onUserLoaded(User user) {
            showUser(user);
        }

        default void onServiceMoneyLoaded(ExchangeBean exchangeBean) {
            showExchange(exchangeBean);
        }

        default void onMoneyBackCreated(String result) {
            onPaySuccess(result);
        }

        default void onMoneyChecked(String result) {
            onCheckResult(result);
        }

        default void onPayPasswordChecked(String result) {
            onPasswordEntered(result);
        }
    }

    interface Presenter extends com.drareNix.tingche.presenter.Presenter {
        void loadUserInfo(String userId);

        /** Checks the pay password. */
        void changePassword(String userId, String payPass);

        void submitRecharge(String userId, String rechargeMoney, String bankCardId, String payPass, String remark);

        /** Checks the amount against the balance and the service charge. */
        void updateUserInfo(String userId, String rechargePrice);

        void loadExchangeRate();
    }
}
