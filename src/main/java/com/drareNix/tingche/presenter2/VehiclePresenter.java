/*
 * Presenter for vehicle binding and unbinding screens built on PlateNumberModel and UploadModel.
 * Each action calls showLoading on the view first, so a view must be attached. Each reply is
 * handed to a view method only if getView() is still non-null. The stored Context is passed only
 * to the update and bind requests.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;
import android.util.Pair;

import com.drareNix.tingche.contract.UnbindContract;
import com.drareNix.tingche.mode.bean.UnBindVehicleBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.ImageUploader;
import com.drareNix.tingche.model.remote.PlateNumberModel;
import com.drareNix.tingche.model.remote.UploadModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.io.File;
import java.util.List;

public class VehiclePresenter extends BasePresenter<UnbindContract.View2> implements UnbindContract.Model {

    private ImageUploader uploadModel;
    private PlateNumberModel vehicleModel;
    /**
     * Used only by submitVehicleInfo and transferVehicle.
     */
    private Context context;

    public VehiclePresenter(Context context) {
        this.context = context;
        this.uploadModel = new UploadModel();
        this.vehicleModel = new PlateNumberModel();
    }

    /**
     * page is forwarded as a string, together with userId.
     */
    public void loadUnbindVehicles(String userId, String page) {
        getView().showLoading();
        vehicleModel.getUnboundVehicles(new BaseObserver<List<UnBindVehicleBean>>(view) {
            @Override
            public void onSuccess(List<UnBindVehicleBean> result) {
                // This is the only handler in the class that calls BaseObserver's onSuccess before
                // updating the view.
                super.onSuccess(result);
                if(getView() != null) getView().showUnbindVehicles(result);
            }
        }, userId, page);
    }

    /**
     * userId, unTie_record_id and mobile are passed to deletePlateNumber, and the Boolean reply
     * goes to setSubmitState.
     */
    public void bindVehicle(String userId, String unTie_record_id, String mobile) {
        getView().showLoading();
        vehicleModel.deletePlateNumber(new BaseObserver<Boolean>(view) {
            @Override
            public void onSuccess(Boolean result) {
                if (getView() != null) getView().setSubmitState(result);
            }
        }, userId, unTie_record_id, mobile);
    }

    public void submitVehicleInfo(String plate, String name, String phone, String reason) {
        // showLoading runs before the request, so the view must be attached here too.
        getView().showLoading();
        // Sends the context, plate, name, phone and reason to updatePlateNumber. The reply string
        // goes to onVehicleInfoSubmitted.
        vehicleModel.updatePlateNumber(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) getView().onVehicleInfoSubmitted(result);
            }
        }, context, plate, name, phone, reason);
    }

    /**
     * The file pairs go unchanged to uploadImages, and the image beans reach showImages.
     */
    public void uploadImages(Pair<String, File>[] files) {
        getView().showLoading();
        uploadModel.uploadImages(new BaseObserver<List<UploadImageBean>>(view) {
            @Override
            public void onSuccess(List<UploadImageBean> result) {
                if (getView() != null) getView().showImages(result);
            }
        }, files);
    }

    /**
     * The stored context goes first, then plate, name, phone and remark in that order to
     * bindPlateNumber.
     */
    public void transferVehicle(String plate, String name, String phone, String remark) {
        getView().showLoading();
        vehicleModel.bindPlateNumber(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) getView().showError(result);
            }
        }, context, plate, name, phone, remark);
    }
}
