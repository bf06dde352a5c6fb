/*
 * Presenter for the car list screen that forwards user actions to CarModel and UploadModel. Each
 * action shows loading on the view and sends a request with a BaseObserver bound to the view. The
 * observer reports the reply back through the view only if a view is still present when the reply
 * arrives.
 */
package com.drareNix.tingche.presenter2;

import android.util.Pair;

import com.drareNix.tingche.contract.CarListContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.ImageUploader;
import com.drareNix.tingche.model.remote.CarModel;
import com.drareNix.tingche.model.remote.UploadModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.util.List;

public class CarPresenter extends BasePresenter<CarListContract.View2> implements CarListContract.Model {

    /**
     * Handles the car list and appeal requests.
     */
    private CarModel carModel;
    /**
     * Typed by the ImageUploader interface but always built as UploadModel in the constructor.
     */
    private ImageUploader uploadModel;

    public CarPresenter() {
        this.carModel = new CarModel();
        this.uploadModel = new UploadModel();
    }

    public void loadCars(String userId) {
        // getView() is used without a null check, so a view must be attached before any of these
        // methods runs.
        getView().showLoading();
        // BaseObserver's own onSuccess runs first, then the list goes to showCars.
        carModel.loadCarList(new BaseObserver<List<CarBean>>(view) {
            @Override
            public void onSuccess(List<CarBean> result) {
                super.onSuccess(result);
                if (view != null) view.showCars(result);
            }
        }, userId);
    }

    public void submitAppeal(String userId, String params, String images, String remark) {
        getView().showLoading();
        // The Boolean reply from addAppeal is handed straight to setLoadingState.
        carModel.addAppeal(new BaseObserver<Boolean>(view) {
            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                if (view != null) view.setLoadingState(result);
            }
        }, userId, params, images, remark);
    }

    /**
     * The raw Pair array is forwarded as is to uploadImages; each uploaded image's bean reaches
     * showImages.
     */
    public void uploadImages(Pair[] files) {
        getView().showLoading();
        uploadModel.uploadImages(new BaseObserver<List<UploadImageBean>>(view) {
            @Override
            public void onSuccess(List<UploadImageBean> result) {
                super.onSuccess(result);
                if (view != null) view.showImages(result);
            }
        }, files);
    }
}
