/*
 * Looks up a member by phone number: queryUserByPhone posts the number with the
 * AppConfig.addVersionParams entries and, when JsonParser reports success, parses the reply data
 * into a single User for the callback.
 */
package com.drareNix.tingche.model.remote;

import android.content.Context;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;

public class UserModel {

	public void queryUserByPhone(final ResultCallback<User> callback, Context context, String phone) {
		AppConfig config = new AppConfig();
		HashMap<String, String> params = new HashMap<>();
		params.put("phonenum", phone);
		config.addVersionParams(params);
		HttpClient.post("/mobile/user/queryByPhonenum", params, "/mobile/user/queryByPhonenum", new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						// parseData reads one object, unlike the list calls in the other models
						// that use parseList with an array class.
						User user = JsonParser.getInstance().parseData(response, User.class);
						callback.onSuccess(user);
					} else {
						// A rejected lookup forwards the server's message; a parse or runtime
						// failure gets the generic ResultCode message instead.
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
