/*
 * Presenter for yard records that loads the yard list, submits a form map and uploads images,
 * using YardModel and UploadModel. Each action shows loading first, so a view must be attached.
 * Each reply reaches the view only if getView() is non-null when it arrives.
 */
package com.drareNix.tingche.presenter2;

import android.util.Pair;

import com.drareNix.tingche.contract.YardContract;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.ImageUploader;
import com.drareNix.tingche.model.remote.UploadModel;
import com.drareNix.tingche.model.remote.YardModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class YardPresenter extends BasePresenter<YardContract.View2> implements YardContract.Model {

    private YardModel yardModel;
    private ImageUploader uploadModel;

    public YardPresenter() {
        this.yardModel = new YardModel();
        this.uploadModel = new UploadModel();
    }

    /**
     * userId and fileId go to loadYardList, and the YardBean list goes to showYards.
     */
    public void loadYards(String userId, String fileId) {
        getView().showLoading();
        yardModel.loadYardList(new BaseObserver<List<YardBean>>(view) {
            @Override
            public void onSuccess(List<YardBean> result) {
                if (getView() != null) getView().showYards(result);
            }
        }, userId, fileId);
    }

    public void submitYard(String userId, HashMap<String, String> map) {
        // Loading is shown before the map is sent.
        getView().showLoading();
        // The map is sent together with the user id to submitComplaint. The reply string goes to
        // onComplaintSubmitted.
        yardModel.submitComplaint(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) getView().onComplaintSubmitted(result);
            }
        }, userId, map);
    }

    /**
     * The file pairs go unchanged to uploadImages, and the uploaded image beans are shown through
     * showImages.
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
}
