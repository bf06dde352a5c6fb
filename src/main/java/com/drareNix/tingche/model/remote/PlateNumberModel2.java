/*
 * Talks to the plate-number endpoints for one member: a paged list, the details of one plate, and
 * deletion. Each method builds a form map with hyid, adds version params and posts it. The reply
 * is mapped onto CarBean objects or a plain status through the ResultCallback. Every non-success
 * reply and every exception in these three methods yields FAILURE with a generic message, never
 * the server's own text.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PlateNumberModel2 {

    /**
     * pageNo and pageSize are passed on as unchanged strings, so the caller decides both the
     * numbering and the size.
     */
    public void queryPlateNumbers(final ResultCallback<List<CarBean>> callback, String hyid, String pageNo, String pageSize) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hyid", hyid);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        AppConfig config = new AppConfig();
        config.addVersionParams(params);
        HttpClient.post("/mobile/user/queryPlatenumberAjax", params, "/mobile/user/queryPlatenumberAjax", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // The reply's data array is parsed into CarBean objects and handed to the
                        // callback as a plain list, with no wrapper result type.
                        List<CarBean> list = JsonParser.getInstance().parseList(result, CarBean[].class);
                        callback.onSuccess(list);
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

    /**
     * Fetches one plate's record for the member. The reply's data is mapped onto a single CarBean.
     */
    public void queryPlateNumberDetails(final ResultCallback<CarBean> callback, String hyid, String plateNumber) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hyid", hyid);
        params.put("plate_number", plateNumber);
        AppConfig config = new AppConfig();
        config.addVersionParams(params);

        HttpClient.post("/mobile/user/queryPlatenumberDtails", params, "/mobile/user/queryPlatenumberDtails", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        CarBean bean = JsonParser.getInstance().parseData(result, CarBean.class);
                        callback.onSuccess(bean);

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

    public void deletePlateNumber(final ResultCallback<String> callback, String hyid, String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hyid", hyid);
        // The id argument is sent under the plate_number key, the same key queryPlateNumberDetails
        // uses for the plate text.
        params.put("plate_number", id);
        AppConfig config = new AppConfig();
        config.addVersionParams(params);
        HttpClient.post("/mobile/user/deletePlatenumberAjax", params, "/mobile/user/deletePlatenumberAjax", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // Success needs data to be an integer above zero. Data 1 passes the raw
                        // reply to onSuccess and data 0 gives MSG_OPERATION_FAILED. A missing data
                        // field throws and ends as MSG_REQUEST_FAILED.
                        if(new JSONObject(result).getInt("data")>0){
                            callback.onSuccess(result);
}else {
                            callback.onError(ResultCode.FAILURE, ResultCode.MSG_OPERATION_FAILED);
                        }
                    } else {
                        // A non-success flag from the server is reported with the request-failed
                        // text, not the operation-failed text used for a zero count.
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
