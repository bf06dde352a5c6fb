/*
 * Fetches a list of yards filtered by city and area, and posts a parking-share submission. The
 * list call drops blank filters, adds version params and wraps the parsed YardBean objects in a
 * YardListResult. The share call posts a caller-built map to a caller-given path.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.entity.YardListResult;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class YardModel2 {

    public void queryYardList(final ResultCallback<YardListResult> callback, String city, String area) {
        HashMap<String, String> params = new HashMap<>();
        // Blank or null filters are left out of the map, so with both blank the server receives no
        // city or area key at all.
        if (!StringUtils.isBlank(city)) {
            params.put("city", city);
        }
        if (!StringUtils.isBlank(area)) {
            params.put("area", area);
        }
        AppConfig config = new AppConfig();
        config.addVersionParams(params);

        HttpClient.post("/mobile/ratecod/queryCnameList", params, "/mobile/ratecod/parkingSharePutIn", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        List<YardBean> list = JsonParser.getInstance().parseList(result, YardBean[].class);
                        YardListResult yardListResult = new YardListResult();
                        yardListResult.setYardList(list);
                        callback.onSuccess(yardListResult);
                    } else {
                        // Non-success replies and parse exceptions both report FAILURE with the
                        // generic message.
                        callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                    }
                } catch (Exception e) {
                    callback.onError(ResultCode.FAILURE, ResultCode.MSG_REQUEST_FAILED);
                    e.printStackTrace();
                }
            }
        });
    }

    //parkingSharePutIn
    public void postParkingShare(final ResultCallback<String> callback, String imgUrl, HashMap<String, String> params) {
        // The caller's own map is passed to addVersionParams rather than a copy, and it is posted
        // with imgUrl as the path.
        AppConfig config = new AppConfig();
        config.addVersionParams(params);
        HttpClient.post(imgUrl, params, "/mobile/ratecod/parkingSharePutIn", new ResponseHandler<String>(callback) {

            @Override
            public void onSuccess(String result) {
                // The raw reply goes straight to onSuccess with no success check or parsing, so
                // callers must inspect the text themselves.
                callback.onSuccess(result);
            }
        });
    }
}
