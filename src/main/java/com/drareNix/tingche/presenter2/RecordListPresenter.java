/*
 * Presenter for parking records. It checks invoicing settings for an enterprise and lists records
 * in a time range, both through one InvoiceModel, with observers built on the inherited view
 * field. Only the settings query shows a loading state. The list query handles failure by
 * refreshing the view instead of using the base error handling.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.RecordContract;
import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.model.remote.InvoiceModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

import java.util.List;

/**
 * 停车记录
 *
 */
public class RecordListPresenter extends BasePresenter<RecordContract.View2> implements RecordContract.Model{
    private InvoiceModel recordModel;

    public RecordListPresenter() {
        recordModel = new InvoiceModel();
    }

    /**
     * 查询开票状态
     * @param enterpriseId 企业id
     */
    @Override
    public void queryRecordStatus(String enterpriseId) {
        getView().showLoading();
        // The invoice config comes back as a string and is shown through onInvoiceConfigLoaded.
        recordModel.querySystemInvoiceConfig(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String info) {
                super.onSuccess(info);
                if(view != null){
                    view.onInvoiceConfigLoaded(info);
                }
            }

        }, enterpriseId);
    }

    /**
     * 查询停车记录
     * @param enterpriseId 企业id
     * @param starttime 开始时间
     * @param endtime 结束时间
     */
    @Override
    public void queryRecords(String enterpriseId, String starttime, String endtime) {
        // starttime and endtime go to the model as the given strings, in that order, after
        // enterpriseId.
        recordModel.queryInvoiceApplyList(new BaseObserver<List<RecordBean>>(view) {
            @Override
            public void onError(int code,String error) {
                // super.onError is not called here, so on failure the only effect is onRefreshed
                // on an attached view, whatever the code.
                if(view != null){
                    view.onRefreshed();
                }
            }

            @Override
            public void onSuccess(List<RecordBean> result) {
                super.onSuccess(result);
                if(view != null){
                    view.showRecords(result);
                }
            }

        },enterpriseId, starttime, endtime);

    }
}
