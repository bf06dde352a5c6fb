/*
 * Handles parking-space sharing: reading one share's details, changing a share's status, and
 * deleting a bin record by id. Each method posts a form map with HttpClient and turns the reply
 * into a ResultCallback call. Error messages come from string resources, so the Context passed in
 * is read inside the response handler and must still be usable when the reply arrives.
 */
package com.drareNix.tingche.model.remote;

import android.content.Context;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.qhzhtc.tingche.R;

import java.util.HashMap;

public class ParkingShareModel {

    /**
     * context is declared final because the anonymous handler reads it later to build the error
     * text.
     */
    public void queryShareInfo(final ResultCallback<ParkdetailsBean> callback, final Context context, String hyid, String shareid) {
        AppConfig config = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("shareid", shareid);
        config.addVersionParams(params);

        HttpClient.post("/mobile/ratecod/queryShareInfo", params, "/mobile/ratecod/queryShareInfo", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // The reply's data is mapped onto ParkdetailsBean and passed on as parsed.
                        ParkdetailsBean product = JsonParser.getInstance().parseData(result, ParkdetailsBean.class);
                        callback.onSuccess(product);
                    } else {
                        // A non-success reply and a parse exception both report get_data_failed,
                        // so the two cases look the same to the caller.
                        callback.onError(ResultCode.FAILURE, context.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(ResultCode.FAILURE, context.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }

    /**
     * The request carries shareid, parkingNumber and ckid exactly as given.
     */
    public void updateShareStatus(final ResultCallback<String> callback, final Context context, String shareid, String parkingNumber, String ckid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shareid", shareid);
        params.put("parkingNumber", parkingNumber);
        params.put("ckid", ckid);

        HttpClient.post("mobile/ratecod/updateShareZt", params, "mobile/ratecod/updateShareZt", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        // Beyond a success flag, the server must return the integer 1 as data. Any
                        // other value, such as 0, is reported as park_share_failed, and a
                        // successful call carries null.
                        if (JsonParser.getInstance().getIntData(result) == 1) {
                            callback.onSuccess(null);
                        } else {
                            callback.onError(ResultCode.FAILURE, context.getResources().getString(R.string.park_share_failed));
                        }
                    } else {
                        callback.onError(ResultCode.FAILURE, context.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(ResultCode.FAILURE, context.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }

    /**
     * Deletes a record by id. The reply is judged the same way as in updateShareStatus, with
     * park_delete_failed reported for any data value other than 1.
     */
    public void deleteParkingBin(final ResultCallback<String> callback, final Context context, String id) {
        AppConfig config = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        config.addVersionParams(params);

        HttpClient.post("mobile/ratecod/deleteBin", params, "mobile/ratecod/deleteBin", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        if (JsonParser.getInstance().getIntData(result) == 1) {
                            callback.onSuccess(null);
                        } else {
                            callback.onError(ResultCode.FAILURE, context.getResources().getString(R.string.park_delete_failed));
                        }
                    } else {
                        callback.onError(ResultCode.FAILURE, context.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the reply, such as one from malformed
                    // JSON, lands here and is reported as get_data_failed.
                    e.printStackTrace();
                    callback.onError(ResultCode.FAILURE, context.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }

}
