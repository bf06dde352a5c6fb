/*
 * Reports a banner click to the server: addAdsClick sends the banner id, plus whatever
 * AppConfig.addVersionParams adds, by GET and then tells the caller it succeeded.
 */
package com.drareNix.tingche.model.remote;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;

public class BannerModel {

	public void addAdsClick(final ResultCallback<String> callback, String id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("banner_id", id);
		new AppConfig().addVersionParams(params);
		// The handler is built with null rather than the callback, and the reply body is never
		// inspected, so any delivered response ends in onSuccess with an empty string.
		HttpClient.get(UrlConfig.webUrl + "omcs/mobile/banner/addAdsClick", params, "omcs/mobile/banner/addAdsClick", new ResponseHandler<String>(null) {
			@Override
			public void onResponse(String response) {
				callback.onSuccess("");
			}
		});
	}
}
