/*
 * Fetches the detail of one illegal-parking report by member id and report id, and delivers it
 * either as a ParkReportDetainBean or as a FAILURE error through the callback.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;

public class IllegalDetailModel {

    public void queryIllegalDetail(final ResultCallback<ParkReportDetainBean> callback,String hyid, String illegalId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("id", illegalId);
        AppConfig config = new AppConfig();
        config.addVersionParams(params);

        HttpClient.post("/mobile/ratecod/queryIllegalDetailsById", params, "/mobile/ratecod/queryIllegalDetailsById", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // The reply's data is mapped onto ParkReportDetainBean, and the bean is
                        // passed on as parseData returns it, with no further checks.
                        ParkReportDetainBean bean = JsonParser.getInstance().parseData(result, ParkReportDetainBean.class);
                       
                        callback.onSuccess(bean);
                    } else {
                        // A non-success reply and an exception during parsing give the same
                        // FAILURE code and generic message, so callers cannot tell them apart.
                        callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                    e.printStackTrace();
                }
            }
        });
    }

}
