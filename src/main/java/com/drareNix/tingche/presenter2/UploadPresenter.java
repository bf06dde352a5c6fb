/*
 * Presenter that uploads images, loads a yard list and posts a share form, using YardModel2 for
 * data and UploadModel for files. Each reply goes to the matching view method after a null check
 * on getView().
 */
package com.drareNix.tingche.presenter2;

import android.util.Pair;

import com.drareNix.tingche.contract.UploadImageContract;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.ImageUploader;
import com.drareNix.tingche.model.entity.YardListResult;
import com.drareNix.tingche.model.remote.UploadModel;
import com.drareNix.tingche.model.remote.YardModel2;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UploadPresenter extends BasePresenter<UploadImageContract.View2> implements UploadImageContract.Model {

    private YardModel2 dataModel;
    private ImageUploader uploadModel;

    public UploadPresenter() {
        this.dataModel = new YardModel2();
        this.uploadModel = new UploadModel();
    }

    /**
     * Needs an attached view for showLoading; the file pairs are forwarded unchanged.
     */
    public void uploadImages(Pair<String, File>[] files) {
        getView().showLoading();
        uploadModel.uploadImages(new BaseObserver<List<UploadImageBean>>(getView()) {
            @Override
            public void onSuccess(List<UploadImageBean> result) {
                if(getView() != null){
                    getView().showUploadedImages(result);
                }
            }
        }, files);
    }

    /**
     * userId and fileId go to queryYardList, and the YardListResult is shown through
     * showUploadResult.
     */
    public void loadList(String userId, String fileId) {
        getView().showLoading();
        dataModel.queryYardList(new BaseObserver<YardListResult>(getView()) {
            @Override
            public void onSuccess(YardListResult result) {
                if (getView() != null) getView().showUploadResult(result);
            }
        }, userId, fileId);
    }

    /**
     * Shows no loading state; the map is posted with userId, and the reply string reaches
     * onShareSubmitted.
     */
    public void submitForm(String userId, HashMap<String, String> map) {
        dataModel.postParkingShare(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) getView().onShareSubmitted(result);
            }
        }, userId, map);
    }
}
