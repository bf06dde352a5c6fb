/*
 * Car list contract: the view toggles a loading state and receives lists of cars and uploaded
 * images. Model adds no methods to Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface CarListContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void setLoadingState(boolean loading);
        void showCars(List<CarBean> carBeans);
        void showImages(List<UploadImageBean> uploadImageBeans);
    }

    interface Model extends Presenter {
    }
}
