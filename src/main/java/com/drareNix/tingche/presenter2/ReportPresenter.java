package com.drareNix.tingche.presenter2;

import android.util.Pair;

import com.drareNix.tingche.contract.ReportDetainContract;
import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.ImageUploader;
import com.drareNix.tingche.model.entity.YardListResult;
import com.drareNix.tingche.model.remote.IllegalDetailModel;
import com.drareNix.tingche.model.remote.UploadModel;
import com.drareNix.tingche.model.remote.YardModel2;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 上报
 *
 */
public class ReportPresenter extends BasePresenter<ReportDetainContract.View2> implements ReportDetainContract.Model {

    /**
     * The yard model serves vehicle info and report submission. The illegal detail model serves
     * detain details, and the uploader serves images.
     */
    private YardModel2 vehicleModel;
    private IllegalDetailModel reportModel;
    private ImageUploader imageModel;
    public ReportPresenter() {
        vehicleModel =  new YardModel2();
        reportModel = new IllegalDetailModel();
        imageModel = new UploadModel();
    }

    /**
     * @param code 包号
     * @param areaId 区域id
     */
    @Override
    public void loadVehicleInfo(String code, String areaId) {
        // This must only be called while a view is attached, because getView() is used here
        // without a null check.
        getView().showLoading();
        // code and areaId go to queryYardList in that order. The result is shown through
        // showYardList.
        vehicleModel.queryYardList(new BaseObserver<YardListResult>(getView()) {
            @Override
            public void onSuccess(YardListResult result) {
                if(getView() != null){
                    getView().showYardList(result);
                }
            }
        },code,areaId);
    }

    /**
     * @param orderNo 订单号
     * @param newParams 新参数
     */
    @Override
    public void submitReport(String orderNo, HashMap<String, String> newParams) {
        // No loading state is shown. The report is posted through postParkingShare with the order
        // number and then the parameter map as given. The returned text goes to onReportSubmitted.
        vehicleModel.postParkingShare(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String result) {
                if(getView() != null){
                    getView().onReportSubmitted(result);
                }
            }
        },orderNo,newParams);
    }

    /**
     * @param imageFiles File列表
     */
    @Override
    public void uploadReportImages(Pair<String, File>[] imageFiles) {
        // This must only be called while a view is attached, because getView() is used here
        // without a null check.
        getView().showLoading();
        // The whole pair array goes to the uploader in one call. The uploaded results come back as
        // a single list for showImages.
        imageModel.uploadImages(new BaseObserver<List<UploadImageBean>>(getView()) {
            @Override
            public void onSuccess(List<UploadImageBean> result) {
                if(getView() != null){
                    getView().showImages(result);
                }
            }
        },imageFiles);
    }
    /**
     * 扣车详情
     *
     * @param parkId 车泊id
     * @param areaId 区域id
     */
    @Override
    public void loadReportDetain(String parkId, String areaId) {
        // No loading state is shown. The park id and area id are forwarded in that order.
        reportModel.queryIllegalDetail(new  BaseObserver<ParkReportDetainBean>(getView()){

            @Override
            public void onSuccess(ParkReportDetainBean result) {
                if(getView() != null){
                    getView().showReportDetain(result);
                }
            }
        },parkId,areaId);
    }


}
