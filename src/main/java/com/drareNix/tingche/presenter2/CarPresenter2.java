/*
 * Presenter for a user's bound plates. Each of its three calls builds a BaseObserver around the
 * current view, hands it with the request arguments to one PlateNumberModel2, and on success
 * passes the result to a single view method. Deleting and loading a detail show a loading state
 * first, while loading the list does not. Every success callback checks that a view is still
 * attached before using it.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.CarContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.model.remote.PlateNumberModel2;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

import java.util.List;

/**
 * 车牌
 *
 */
public class CarPresenter2 extends BasePresenter<CarContract.View2> implements CarContract.Model {

    /**
     * Created in the constructor and reused for every request this presenter makes.
     */
    private PlateNumberModel2 carModel;

    public CarPresenter2() {
        carModel = new PlateNumberModel2();
    }

    /**
     * 解绑车牌
     * @param userId 用户id
     * @param carId 车牌id
     */
    @Override
    public void deleteCar(String userId, String carId) {
        getView().showLoading();
        // deleteCar unbinds: it calls deletePlateNumber with userId then carId, and shows the
        // returned message through onCarDeleted.
        carModel.deletePlateNumber(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String message) {
                if(getView() != null){
                    getView().onCarDeleted(message);
                }
            }

        },userId,carId);

    }

    /**
     * @param userId 用户id
     * @param pageIndex 页数
     * @param pageSize 页容量
     */
    @Override
    public void loadCars(String userId, String pageIndex, String pageSize) {
        // No loading state is shown here, and pageIndex and pageSize go to the model as the
        // strings given.
        carModel.queryPlateNumbers(new BaseObserver<List<CarBean>>(getView()) {
            @Override
            public void onSuccess(List<CarBean> cars) {
                if(getView() != null){
                    getView().showCars(cars);
                }
            }
        },userId, pageIndex, pageSize);
    }

    /**
     * @param userId 用户id
     * @param carId 车牌id
     */
    @Override
    public void loadCarDetail(String userId, String carId) {

        getView().showLoading();
        carModel.queryPlateNumberDetails(new BaseObserver<CarBean>(getView()) {
            @Override
            public void onSuccess(CarBean data) {
                if(getView() != null){
                    getView().showCar(data);
                }
            }
        },userId,carId);
    }
}
