/*
 * Car contract: Model deletes a car, loads one page of a user's cars or one car's detail, with the
 * page values passed as strings. The view gets the deletion message, a single car or the car list.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface CarContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onCarDeleted(String message);

        void showCar(CarBean carBean);
        void showCars(List<CarBean> carBeans);

    }

    interface Model extends Presenter {
        void deleteCar(String userId, String carId);

        void loadCars(String userId, String pageIndex, String pageSize);

        void loadCarDetail(String userId, String carId);
    }
}
