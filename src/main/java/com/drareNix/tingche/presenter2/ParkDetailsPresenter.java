/*
 * Presenter for one parking bay. It loads the bay's share details, submits an order for it and
 * leaves it, each through a single ParkingShareModel that also gets the stored context. Loading
 * details and leaving show a loading state; submitting does not. Every success callback checks
 * that the view is still attached. The string results of submit and leave are not shown; they only
 * lead to showEmpty and onRefreshed.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.drareNix.tingche.contract.ParkDetailsContract;
import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.model.remote.ParkingShareModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

/**
 * 泊位详情
 *
 */
public class ParkDetailsPresenter extends BasePresenter<ParkDetailsContract.View2> implements ParkDetailsContract.Model{
    private Context context;
    /**
     * One model instance serves all three requests.
     */
    private ParkingShareModel parkDetailsModel;

    public ParkDetailsPresenter(Context context) {
        this.context = context;
        parkDetailsModel = new ParkingShareModel();
    }

    /**
     * 加载泊位详情
     *
     * @param bayNo 泊位编号
     * @param status
     */
    @Override
    public void loadParkDetails(String bayNo, String status) {
        // Called without a null check, so a view must be attached before loadParkDetails.
        getView().showLoading();
        parkDetailsModel.queryShareInfo(new BaseObserver<ParkdetailsBean>(getView()) {
            @Override
            public void onSuccess(ParkdetailsBean data) {
                if(getView() != null){
                    getView().showParkDetails(data);
                }
            }
        },context, bayNo, status);
    }

    /**
     * 预订泊位
     *
     * @param bayNo 泊位编号
     * @param state 下单方式
     * @param isPay 是否支付
     */
    @Override
    public void submitParkOrder(String bayNo, String state, String isPay) {
        // 泊位编号作为最后一个参数传给模型
        parkDetailsModel.updateShareStatus(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String result) {
                if(getView() != null){
                    getView().showEmpty();
                }
            }

        },context, state, isPay, bayNo);
    }

    /**
     * 离开车位
     *
     * @param parkInfo 车泊详情
     */
    @Override
    public void payOrder(String parkInfo) {
        getView().showLoading();
        // parkInfo goes to the model unchanged after the context.
        parkDetailsModel.deleteParkingBin(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String s) {
                if(getView() != null){
                    getView().onRefreshed();
                }
            }
        },context,parkInfo);

    }
}
