/*
 * Submits member information and plates: addUserInfo sends a caller-built parameter string by GET
 * and reports true on success.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.crash.CrashHelper;

public class UserInfoModel {
	public void addUserInfo(final ResultCallback<Boolean> callback, String params) {
		// params is passed through untouched, so the caller must encode it and add any version
		// entries itself.
		HttpClient.get("/mobile/user/addUserInfoAndPlatenumlist", params, new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						callback.onSuccess(true);
					} else {
						// A server rejection uses FAILURE_CODE, which lets callers tell it from
						// the EXCEPTION_CODE of the catch below, where the exception also goes to
						// CrashHelper.
						callback.onError(ResultCode.FAILURE_CODE, JsonParser.getInstance().getResultMessage(response));
					}
				} catch (Exception e) {
					callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
					CrashHelper.reportException(e);
				}
			}
		});
	}
}
