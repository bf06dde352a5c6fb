/*
 * Presenter for images. uploadImage sends one file through an UploadModel and shows the uploaded
 * image. changeAvatar sends a user id and an uploaded image address through a PictureModel held as
 * a BooleanCallback. Both show a loading state first and run the base observer success handling
 * before updating the view.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.ImageContract;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.BooleanCallback;
import com.drareNix.tingche.model.ImageUploader;
import com.drareNix.tingche.model.remote.PictureModel;
import com.drareNix.tingche.model.remote.UploadModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

import java.io.File;

/**
 * 图片上传
 *
 */
public class UploadPresenter2 extends BasePresenter<ImageContract.View2> implements ImageContract.Model {
    private ImageUploader uploadModel;
    private BooleanCallback codeModel;
    public UploadPresenter2() {
        uploadModel = new UploadModel();
        codeModel = new PictureModel();
    }

    /**
     * 上传图片
     *
     * @param file 图片文件对象
     */
    public void uploadImage(File file) {
        view.showLoading();
        uploadModel.uploadImage(new BaseObserver<UploadImageBean>(view) {
            @Override
            public void onSuccess(UploadImageBean result) {
                super.onSuccess(result);
                // The view is used here without the null check other presenters make, so it must
                // stay attached until the upload succeeds.
                view.showImage(result);
            }

        },file);

    }

    /**
     * 更换头像
     *
     * @param userId   用户id
     * @param imageSrc 已上传图片的地址
     */
    @Override
    public void changeAvatar(String userId, String imageSrc) {
        view.showLoading();
        codeModel.onResult(new BaseObserver<Boolean>(view) {
            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                // The Boolean result is not examined; any success leads to onImageCleared.
                view.onImageCleared();
            }

        },userId,imageSrc);

    }
}
