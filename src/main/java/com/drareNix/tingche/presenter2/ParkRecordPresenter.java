/*
 * Presenter for recorded vehicle reports. It loads a page of reports for a vehicle number and
 * deletes one report by user and report id, both through a single IllegalCarModel. Delete shows a
 * loading state first and listing does not. Each success callback passes the result on only while
 * a view is attached.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.EntityDContract;
import com.drareNix.tingche.model.entity.ParkReportListResult;
import com.drareNix.tingche.model.remote.IllegalCarModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

/**
 * 扣车记录列表
 *
 */
public class ParkRecordPresenter extends BasePresenter<EntityDContract.View2> implements EntityDContract.Model {
    private IllegalCarModel recordModel;

    public ParkRecordPresenter() {
        recordModel = new IllegalCarModel();
    }

    /**
     * 删除举报记录
     * @param userId 用户id
     * @param reportId 举报记录id
     */
    @Override
    public void deleteReport(String userId, String reportId) {
        // No null check here, so a view must be attached before deleteReport runs.
        getView().showLoading();
        // deleteReport removes the record through deleteIllegalCar. The returned message is shown
        // through onReportDeleted.
        recordModel.deleteIllegalCar(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String message) {
                if(getView() != null){
                    getView().onReportDeleted(message);
                }
            }
        },userId,reportId);
    }

    /**
     * 加载扣车记录列表数据
     *
     * @param vehicleNo 车辆号
     * @param pageIndex 页数
     * @param pageSize 页容量
     */
    @Override
    public void loadParkRecord(String vehicleNo, String pageIndex, String pageSize) {
        // Paging is passed as strings, and the whole ParkReportListResult goes to showReports.
        recordModel.queryIllegalList(new BaseObserver<ParkReportListResult>(getView()) {
            @Override
            public void onSuccess(ParkReportListResult data) {
                if(getView() != null){
                    getView().showReports(data);
                }
            }
        },vehicleNo, pageIndex, pageSize);
    }


}
