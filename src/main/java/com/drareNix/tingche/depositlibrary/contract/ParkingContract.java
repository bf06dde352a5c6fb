/*
 * Pairs the monthly card screen with its presenter through forwarding defaults. An implementer
 * supplies only the abstract methods: five on the view and five on the presenter. A caller can use
 * either the abstract name or its default alias, and both reach the same code. Overriding a
 * default cuts that link, because the alias would no longer reach the abstract method.
 */
package com.drareNix.tingche.depositlibrary.contract;

import com.drareNix.tingche.depositlibrary.bean.CarBean;
import com.drareNix.tingche.depositlibrary.bean.ParkingEntity;
import com.drareNix.tingche.presenter.View2;

import java.util.List;

/**
 * Monthly card payment (MonthlyPaymentActivity with ParkingPresenter). The two use different names
 * for the same calls; the defaults hand each name on to the one the other side implements.
 */
public interface ParkingContract {
    interface ParkingView extends View2 {
        /**
         * Has no alias, so both sides use this name directly.
         */
        void onCarsLoaded(List<CarBean> data);

        void onBalanceLoaded(String data);

        void onPayResult(String data);

        void onParkingLoaded(ParkingEntity entity);

        void onPasswordConfirmed(String data);

        /**
         * The month price reply is delivered to onBalanceLoaded, which is the method the screen
         * implements.
         */
        default void onMonthPriceLoaded(String data) {
            onBalanceLoaded(data);
        }

        default void onMonthCharged(String data) {
            onPayResult(data);
        }

        default void onParkingsLoaded(ParkingEntity entity) {
            onParkingLoaded(entity);
        }

        default void onPayPasswordChecked(String data) {
            onPasswordConfirmed(data);
        }
    }

    interface Presenter extends com.drareNix.tingche.presenter.Presenter {
        void loadCarList(String userId);

        void bindCar(String userId, String yardId);

        /**
         * All amounts, dates and month counts travel as strings; payType is the only int.
         */
        void applyMonthlyCard(String userId, String yardId, String plateNumber, String startDate, String months,
                              String amount, int payType);

        void updateCarInfo(String userId, String payPwd);

        void loadParkingEntity(String city, String district);

        default void loadCars(String userId) {
            loadCarList(userId);
        }

        /** Month price and balance for a car park. */
        default void loadMonthlyInfo(String userId, String yardId) {
            // Month info is fetched through bindCar, so overriding bindCar changes what this call
            // does.
            bindCar(userId, yardId);
        }

        default void loadParkingList(String city, String district) {
            loadParkingEntity(city, district);
        }

        default void pay(String userId, String yardId, String plateNumber, String startDate, String months,
                         String amount, int payType) {
            applyMonthlyCard(userId, yardId, plateNumber, startDate, months, amount, payType);
        }

        /** Checks the pay password. */
        default void submitPayment(String userId, String payPwd) {
            updateCarInfo(userId, payPwd);
        }
    }
}
