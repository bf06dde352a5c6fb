/*
 * Presenter that submits a parking order: submitParkingOrder shows a loading state, then sends the
 * stored context and the bay, owner phone, duration and plate to an EvaluationModel through
 * insertEvaluation. On success it tells the view the order completed.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.drareNix.tingche.contract.SimpleCompletionContract;
import com.drareNix.tingche.model.remote.EvaluationModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

/**
 * 泊位订单
 *
 */
public class ParkOrderPresenter extends BasePresenter<SimpleCompletionContract.View2> implements SimpleCompletionContract.Model {
    private Context context;
    private EvaluationModel orderModel;

    public ParkOrderPresenter(Context context) {
        this.context = context;
        orderModel = new EvaluationModel();
    }

    /**
     * @param bayNo 泊位编号
     * @param bayName 泊位名称
     * @param carOwnerPhone 车主电话
     * @param duration 时长
     * @param sign 车牌号
     */
    @Override
    public void submitParkingOrder(String bayNo, String bayName, String carOwnerPhone, int duration, String sign) {
        getView().showLoading();
        orderModel.insertEvaluation(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String result) {
                // The returned string is not passed on; the view only learns that the call
                // succeeded, and only if still attached.
                if(getView() != null){
                    getView().onCompleted();
                }
            }
        },context,bayNo, bayName, carOwnerPhone, duration, sign);
    }
}
