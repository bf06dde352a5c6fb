/*
 * Fetches a member's complaint list: loadComplaintList posts the member id with the
 * AppConfig.addVersionParams entries and, when JsonParser reports success, parses the reply into
 * ComplaintAdviceBean items for the callback.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

public class ComplaintModel {

	public void loadComplaintList(final ResultCallback<List<ComplaintAdviceBean>> callback, String hyid, String state, String type) {
		HashMap<String, String> params = new HashMap<>();

		params.put("hyid", hyid);
		new AppConfig().addVersionParams(params);
		HttpClient.post("/mobile/user/getUserComplaintList", params, "/mobile/user/getUserComplaintList", new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						List<ComplaintAdviceBean> headerBeans = JsonParser.getInstance().parseList(response, ComplaintAdviceBean[].class);
						callback.onSuccess(headerBeans);
					} else {
						// A reply without the success flag passes the server's own message to
						// onError, whereas a parse or runtime failure below gets the generic
						// ResultCode message.
						callback.onError(ResultCode.EXCEPTION_CODE, JsonParser.getInstance().getResultMessage(response));
					}
				} catch (Exception e) {
					// printStackTrace runs after onError, so the caller is notified before the
					// trace is logged.
					callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
					e.printStackTrace();
				}
			}
		});
	}
}
