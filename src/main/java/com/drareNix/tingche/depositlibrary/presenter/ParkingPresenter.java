/*
 * Drives the monthly-card parking screens. The car list, monthly price, monthly charge and parking
 * lookup go through MonthCardApi, while the payment-password check goes through DepositApi. Every
 * request first shows the view's loading state. A BaseObserver bound to the view then calls back
 * into ParkingContract.ParkingView only if a view is present.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.bean.CarBean;
import com.drareNix.tingche.depositlibrary.bean.ParkingEntity;
import com.drareNix.tingche.depositlibrary.contract.ParkingContract;
import com.drareNix.tingche.depositlibrary.api.DepositApi;
import com.drareNix.tingche.depositlibrary.api.MonthCardApi;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.util.List;

public class ParkingPresenter extends BasePresenter<ParkingContract.ParkingView> implements ParkingContract.Presenter {
    private MonthCardApi parkingModel;
    private DepositApi accountModel;
    private Context context;

    public ParkingPresenter(Context context) {
        this.context = context;
        // Both API objects live as long as the presenter: parkingModel handles the monthly-card
        // calls and accountModel handles the password check.
        parkingModel = new MonthCardApi();
        accountModel = new DepositApi();
    }

    @Override
    public void loadCarList(String userId) {
        getView().showLoading();
        // queryCars takes only the user id, with no context. onSuccess runs the BaseObserver
        // default first, then passes the list on through the view field.
        parkingModel.queryCars(new BaseObserver<List<CarBean>>(view) {
            @Override
            public void onSuccess(List<CarBean> jsonText) {
                super.onSuccess(jsonText);
                if (view != null) {
                    view.onCarsLoaded(jsonText);
                }
            }
        }, userId);
    }

    @Override
    public void bindCar(String carNo, String lpn) {
        getView().showLoading();
        // The car number and plate go to getMonthPrice, and the price reply reaches
        // onMonthPriceLoaded.
        parkingModel.getMonthPrice(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String jsonText) {
                if (getView() != null) {
                    getView().onMonthPriceLoaded(jsonText);
                }
            }
        }, context, carNo, lpn);
    }

    @Override
    public void applyMonthlyCard(String packageId, String month, String mark, String lpn, String lpc, String userId, int backMoney) {
        getView().showLoading();
        // All seven values, including backMoney as an int, go to chargeMonth in the order
        // received; the reply is reported through onMonthCharged.
        parkingModel.chargeMonth(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String jsonText) {
                if (getView() != null) {
                    getView().onMonthCharged(jsonText);
                }
            }
        }, context, packageId, month, mark, lpn, lpc, userId, backMoney);
    }

    @Override
    public void updateCarInfo(String passwd, String userId) {
        getView().showLoading();
        // The password is passed before the user id to checkPayPwd, and the reply goes to
        // onPayPasswordChecked.
        accountModel.checkPayPwd(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String jsonText) {
                if (getView() != null) {
                    getView().onPayPasswordChecked(jsonText);
                }
            }
        }, context, passwd, userId);
    }

    @Override
    public void loadParkingEntity(String carNo, String cityCode) {
        getView().showLoading();
        // Like loadCarList, this runs super.onSuccess before passing the ParkingEntity to
        // onParkingsLoaded.
        parkingModel.queryParkings(new BaseObserver<ParkingEntity>(view) {
            @Override
            public void onSuccess(ParkingEntity jsonText) {
                super.onSuccess(jsonText);
                if (view != null) {
                    view.onParkingsLoaded(jsonText);
                }
            }
        }, carNo, cityCode);
    }
}
