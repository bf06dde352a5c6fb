/*
 * Vehicle server calls for a member. loadCarList posts the member id with the
 * AppConfig.addVersionParams entries and parses the reply into a list of CarBean, and addAppeal
 * posts an appeal built from three values. Both hand results to a ResultCallback through a
 * ResponseHandler, and each reply has three outcomes: parsed success, a server-reported failure
 * passed on with its own message, or an exception mapped to the generic ResultCode exception code
 * and message.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.model.param.TripleParam;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

public class CarModel {

	public void loadCarList(final ResultCallback<List<CarBean>> callback, String hyid) {
		final HashMap<String, String> params = new HashMap<>();

		params.put("hyid", hyid);
		new AppConfig().addVersionParams(params);
		String url = "/mobile/user/queryPlatenumberAjax";
		HttpClient.post(url, params, url, new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						List<CarBean> carBeans = JsonParser.getInstance().parseList(response, CarBean[].class);
						callback.onSuccess(carBeans);
					} else {
						callback.onError(ResultCode.EXCEPTION_CODE, JsonParser.getInstance().getResultMessage(response));
					}
				} catch (Exception e) {
					callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
					e.printStackTrace();
				}
			}
		});
	}


	public void addAppeal(final ResultCallback<Boolean> callback, String bankNumber,String hyid,String phoneNumber,String appealId) {
		// TripleParam takes hyid, appealId and phoneNumber in that order; only these values are
		// sent, and no addVersionParams call is made for this request.
		TripleParam param = new TripleParam(hyid,appealId,phoneNumber);
		HttpClient.post("/mobile/user/addAppeal", param, new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						callback.onSuccess(true);
					} else {
						callback.onError(ResultCode.EXCEPTION_CODE, JsonParser.getInstance().getResultMessage(response));
					}
				} catch (Exception e) {
					callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
					e.printStackTrace();
				}
			}
		});
	}
}
