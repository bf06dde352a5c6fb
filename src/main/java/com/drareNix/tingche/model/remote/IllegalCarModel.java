/*
 * Lists and deletes illegal-parking reports for a member id through two form POSTs. Each method
 * builds a string map, hands it to AppConfig.addVersionParams and posts it. Its ResponseHandler
 * checks the reply with JsonParser and answers the ResultCallback with parsed data or a ResultCode
 * error.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.ParkReportBean;
import com.drareNix.tingche.model.entity.ParkReportListResult;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

public class IllegalCarModel {
    /**
     * Paging values are passed through as the given strings under pageNo and pageSize. No number
     * check is made here, so the server sees whatever text the caller supplies.
     */
    public void queryIllegalList(final ResultCallback<ParkReportListResult> callback, String hyid, String pageNum, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        AppConfig config = new AppConfig();
        config.addVersionParams(params);

        HttpClient.post("/mobile/ratecod/queryIllegalListByCkid", params, "/mobile/ratecod/queryIllegalListByCkid", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // The reply's list is parsed into ParkReportBean objects and wrapped in a
                        // ParkReportListResult, so the callback type stays a single result object.
                        List<ParkReportBean> list = JsonParser.getInstance().parseList(result, ParkReportBean[].class);
                        ParkReportListResult  parkReportListResult = new ParkReportListResult();
                        parkReportListResult.setParkReportList(list);
                        callback.onSuccess(parkReportListResult);
                    } else {
                        // A reply that is not a success yields SERVER_ERROR with the generic
                        // request-failed message. The server's own message is not passed on.
                        callback.onError(ResultCode.SERVER_ERROR, ResultCode.MSG_REQUEST_FAILED);
                    }
                } catch (Exception e) {
                    // Any exception during parsing, including malformed JSON, is turned into
                    // FAILURE.
                    callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                    e.printStackTrace();
                }
            }
        });
    }
    
    public void deleteIllegalCar(final ResultCallback<String> callback, String hyid, String illegalId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("id", illegalId);
        AppConfig config = new AppConfig();
        config.addVersionParams(params);

        HttpClient.post("/mobile/ratecod/deleteIllegalCar", params, "/mobile/ratecod/deleteIllegalCar", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // On success the raw reply string is handed to the callback unparsed.
                        callback.onSuccess(result);
                    } else {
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
