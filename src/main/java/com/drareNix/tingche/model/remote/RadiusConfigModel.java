/*
 * Fetches the "radius" setting from the SDK config URL and stores its value in shared preferences
 * under "radius".
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.mode.bean.DeployParkBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.SharedPrefs;

import java.util.HashMap;

public class RadiusConfigModel {
    public void loadRadius(ResultCallback<String> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "radius");
        // Both keys are sent as form fields, with an empty tag and no version parameters.
        params.put("tdsourcetag", "s_pctim_aiomsg");
        HttpClient.postFormTagged(AppConfig.sdkConfigUrl, params, "", new ResponseHandler<String>(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        DeployParkBean radius =  JsonParser.getInstance().parseData(result, DeployParkBean.class);
                        // The value reaches callers through SharedPrefs. The callback hears from
                        // this handler only when parsing throws, and then as EXCEPTION.
                        SharedPrefs.getInstance().putInt("radius", radius.getValue());
                    }
                }catch (Exception e){
                    callback.onError(ResultCode.FAILED,
                            ResultCode.EXCEPTION);
                    e.printStackTrace();
                }
            }
        });
    }
}
