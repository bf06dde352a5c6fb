/*
 * Asks the server for the newest app version by GET with the AppConfig.addVersionParams entries
 * and a fixed type value, parsing a successful reply into a single UpgradeBean for the callback.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;

public class UpgradeModel {

	public void loadUpgradeInfo(final ResultCallback<UpgradeBean> callback) {
		AppConfig config = new AppConfig();
		HashMap<String, String> params = new HashMap<>();
		config.addVersionParams(params);
		// type is put after addVersionParams, so this value wins if that call ever adds the same
		// key.
		params.put("type", "1");
		HttpClient.get(AppConfig.newestVersionUrl, params, AppConfig.newestVersionUrl, new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						UpgradeBean deviceBean = JsonParser.getInstance().parseData(response, UpgradeBean.class);
						callback.onSuccess(deviceBean);
					} else {
						// A reply without the success flag is reported with the literal code 4 and
						// a fixed message instead of the server's text, which keeps it apart from
						// the ResultCode exception path.
						callback.onError(4, "暂无新版本更新");
					}
				} catch (Exception e) {
					callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
					e.printStackTrace();
				}
			}
		});
	}
}
