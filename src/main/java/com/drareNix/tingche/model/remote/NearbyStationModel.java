/*
 * Loads stations around a map point: loadNearbyStations sends the point and a radius by GET to an
 * absolute host URL, wraps the parsed MapPark list in a HomeBottom with a fixed label, and hands
 * it to the callback. Failure messages are taken from the app's string resources, and exceptions
 * go to CrashHelper rather than to the log.
 */
package com.drareNix.tingche.model.remote;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;

import java.util.HashMap;
import java.util.List;

public class NearbyStationModel {

	public void loadNearbyStations(final ResultCallback<HomeBottom> callback, LatLng center, int dis, final Context context) {

		AppConfig config = new AppConfig();
		HashMap<String, String> params = new HashMap<>();
		// Coordinates and radius are sent as their Java string forms, e.g. latitude 31.2 becomes
		// "31.2" and dis 500 becomes "500".
		String lat = center.latitude + "";
		String lng = center.longitude + "";
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("dis", dis + "");

		config.addVersionParams(params);
		HttpClient.get(UrlConfig.host + "station/action/getStationMsg", params, "parking", new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						List<MapPark> mapParkList = JsonParser.getInstance().parseList(response, MapPark[].class);
						HomeBottom homeBottom = new HomeBottom();
						homeBottom.setData(mapParkList);
						homeBottom.setMsg("慢行系统");
						callback.onSuccess(homeBottom);
					} else {
						// The message comes from the given Context, not from the server reply, so
						// that Context must still be able to resolve resources when the response
						// arrives.
						callback.onError(ResultCode.EXCEPTION_CODE, context.getResources().getString(R.string.get_data_failed));
					}
				} catch (Exception e) {
					callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
					CrashHelper.reportException(e);
				}
			}
		});
	}
}
