/*
 * Presenter for the profile screen that submits user info through UserInfoModel and uploads image
 * files through UploadModel. Each action shows loading first and, once BaseObserver's onSuccess
 * has run, reports the reply to the view if it is still attached.
 */
package com.drareNix.tingche.presenter2;

import android.util.Pair;

import com.drareNix.tingche.contract.UploadStatusContract;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.ImageUploader;
import com.drareNix.tingche.model.remote.UploadModel;
import com.drareNix.tingche.model.remote.UserInfoModel;
import com.drareNix.tingche.model.remote.YardModel2;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.io.File;
import java.util.List;

public class ProfilePresenter extends BasePresenter<UploadStatusContract.View2> implements UploadStatusContract.Model {

    private YardModel2 model;
    private UserInfoModel profileModel;
    /**
     * Typed by the ImageUploader interface; the constructor fills it with an UploadModel.
     */
    private ImageUploader uploadModel;
    public ProfilePresenter() {
        this.model = new YardModel2();
        this.profileModel = new UserInfoModel();
        this.uploadModel = new UploadModel();
    }

    public void updateProfile(String params) {
        // getView() is used unchecked, so a view must be attached before this call.
        getView().showLoading();
        // The params string goes unchanged to addUserInfo, and the Boolean reply goes to
        // setLoadingState.
        profileModel.addUserInfo(new BaseObserver<Boolean>(view) {
            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                if (view != null) view.setLoadingState(result);
            }
        }, params);
    }

    public void uploadImages(String userId, Pair<String, File>[] files) {
        getView().showLoading();
        // Only the file pairs are forwarded; the uploaded image beans go to showImages.
        uploadModel.uploadImages(new BaseObserver<List<UploadImageBean>>(view) {
            @Override
            public void onSuccess(List<UploadImageBean> result) {
                super.onSuccess(result);
                if (view != null) view.showImages(result);
            }
        },files);
    }
}
