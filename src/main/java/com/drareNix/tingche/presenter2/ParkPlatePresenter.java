/*
 * Presenter for plate numbers that mixes a local store with remote lookups. The local calls (load,
 * save, add, clear, delete) run on the calling thread against a ParkPlateDao and report to the
 * view at once. The remote calls go through a VehicleModel with a BaseObserver and report only
 * when the request succeeds. Saves and adds end with showEmpty, and loading local plates ends with
 * showParkPlates. The remote calls end in showCars, showVehicle or updateVehicle.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.VehicleContract;
import com.drareNix.tingche.db.dao.ParkPlateDao;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.remote.VehicleModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;
import com.drareNix.tingche.utils.DateUtils;

import java.util.List;

/**
 * 车牌号
 *
 */
public class ParkPlatePresenter extends BasePresenter<VehicleContract.View2> implements VehicleContract.Model {
    private VehicleModel plateModel;
    /**
     * Obtained once from getPlateDaoInstance and used by every local method.
     */
    private ParkPlateDao plateDb;

    public ParkPlatePresenter() {
        plateModel = new VehicleModel();
        plateDb = ParkPlateDao.getPlateDaoInstance();
    }

    /**
     * 加载本地停车号
     *
     * @param mContext 上下文
     */
    @Override
    public void loadPlates(Context mContext) {
        // The query runs on the calling thread, and the list goes to the view only if one is
        // attached.
        List<ParkPlateBean> currPlates = plateDb.queryPlates(mContext, 0, false);
        if(getView() != null){
            getView().showParkPlates(currPlates);
        }
    }

    /**
     * 本地数据库更新停车号
     *
     * @param mContext 上下文
     * @param currPlate 停车号
     */
    @Override
    public void savePlate(Context mContext, ParkPlateBean currPlate) {
        // The update time is overwritten before saving, so any value the caller set is replaced by
        // text in the pattern year-month-day hour:minute:second.
        currPlate.setUpdateTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        plateDb.savePlate(mContext, currPlate);
        if(getView() != null){
            getView().showEmpty();
        }
    }

    /**
     * 本地数据库新增停车号
     * @param plateNum 停车号
     * @param mContext 上下文
     */
    @Override
    public void addPlate(Context mContext, String plateNum) {
        ParkPlateBean plate = new ParkPlateBean();
        plate.setPlateNumber(plateNum);
        plate.setUpdateTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        // The new plate belongs to the user id that AppInfo holds at the moment of the call.
        plate.setUserId(AppInfo.getInstance().getUserId());
        plateDb.savePlate(mContext, plate);
        if(getView() != null){
            getView().showEmpty();
        }
    }

    /**
     * 加载已绑车辆列表
     *
     * @param params 参数
     */
    @Override
    public void loadCarList(String params) {
        // No loading state is shown here; the params string goes to queryUserPlateNumbers
        // unchanged.
        plateModel.queryUserPlateNumbers(new BaseObserver<List<CarBean>>(view) {
            @Override
            public void onSuccess(List<CarBean> result) {
                if(getView() != null){
                    getView().showCars(result);
                }
            }
        },params);
    }

    /**
     * 加载车辆
     *
     * @param plateNumInfo 车牌号
     * @param parkentity 地点
     */
    @Override
    public void loadVehicle(String plateNumInfo, String parkentity) {
        // Called without a null check, so a view must be attached.
        getView().showLoading();
        plateModel.queryPriceByPlate(new BaseObserver<VehicleBean>(getView()) {
            @Override
            public void onSuccess(VehicleBean result) {
                if(getView() != null){
                    getView().showVehicle(result);
                }
            }
        },plateNumInfo,parkentity);
    }

    /**
     * 清空本地停车号
     * @param mContext 上下文
     */
    @Override
    public void clearPlates(Context mContext) {
        // Clearing and deleting are local only and end with onPlatesChanged, while saves end with
        // showEmpty.
        plateDb.clearPlates(mContext);
        if(getView() != null){
            getView().onPlatesChanged();
        }
    }

    /**
     * 本地删除停车号
     * @param mContext 上下文
     * @param plate 车牌号
     */
    @Override
    public void deletePlate(Context mContext, ParkPlateBean plate) {
        // The given bean is passed to deletePlate as is, and onPlatesChanged follows without
        // waiting for anything else.
        plateDb.deletePlate(mContext, plate);
        if(getView() != null){
            getView().onPlatesChanged();
        }
    }

    /**
     * 更新管制车辆
     *
     * @param parkParams 车场管理
     */
    @Override
    public void removeVehicle(String parkParams) {
        getView().showLoading();
        // Unlike loadVehicle, this success path runs the base observer's onSuccess before updating
        // the view.
        plateModel.queryArrearagePrice(new BaseObserver<VehicleBean>(view) {
            @Override
            public void onSuccess(VehicleBean result) {
                super.onSuccess(result);
                if(getView() != null){
                    getView().updateVehicle(result);
                }
            }
        },parkParams);
    }
}
