/*
 * Parking-yard server calls: loadYardList posts optional city and area filters with the
 * AppConfig.addVersionParams entries and parses the reply into YardBean items, and submitComplaint
 * posts a caller-built map to a caller-given URL and returns the raw reply.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class YardModel {

	public void loadYardList(final ResultCallback<List<YardBean>> callback, String cityName, String isServer) {
		HashMap<String, String> params = new HashMap<>();
		// Empty filters are left out of the request rather than sent as empty values, so with both
		// empty only the addVersionParams entries are posted.
		if (!StringUtils.isEmpty(cityName)) {
			params.put("city", cityName);
		}
		if(!StringUtils.isEmpty(isServer)) {
			// isServer is sent under the key area.
			params.put("area", isServer);
		}
		new AppConfig().addVersionParams(params);
		HttpClient.post("/mobile/ratecod/queryCnameList", params, "/mobile/ratecod/parkingSharePutIn", new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						List<YardBean> yardBeans = JsonParser.getInstance().parseList(response, YardBean[].class);
						callback.onSuccess(yardBeans);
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

	public void submitComplaint(final ResultCallback<String> callback, String complaintUrl, HashMap<String, String> params) {
		// addVersionParams gets the caller's own map, not a copy.
		new AppConfig().addVersionParams(params);
		HttpClient.post(complaintUrl, params, "/mobile/user/insertUserComplainRecord", new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				// There is no success check or try here: whatever reply text arrives goes straight
				// to onSuccess.
				callback.onSuccess(response);
			}
		});
	}
}
