/*
 * Parking server calls: nearby parking lots around a point, the live vehicle state of one station,
 * and adding a parking record for a plate. loadNearbyParking posts a HashMap with the
 * AppConfig.addVersionParams entries, while the other two send a JSON string through
 * HttpClient.get without them. Every reply takes the same path: JsonParser checks the success
 * flag, then the data is parsed or the server message goes to onError, and any exception becomes
 * the generic ResultCode code and message.
 */
package com.drareNix.tingche.model.remote;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingModel {

	public void loadNearbyParking(final ResultCallback<List<MapPark>> callback, LatLng ll, String distance, String ctype) {

		HashMap<String, String> params = new HashMap<>();
		params.put("lat", ll.latitude + "");
		params.put("lng", ll.longitude + "");
		// distance is already a String, so appending "" only changes a null, which becomes the
		// text "null".
		params.put("distance", distance + "");
		params.put("ctype", ctype);
		new AppConfig().addVersionParams(params);

		HttpClient.post("/mobile/parking/nearbyOnlyParkingList", params, "/mobile/parking/nearbyOnlyParkingList", new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						final List<MapPark>  mapParks= JsonParser.getInstance().parseList(response, MapPark[].class);
						callback.onSuccess(mapParks);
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

	public void loadRealTimeVehicleState(final ResultCallback<List<ParkLogBean>> callback, String stationId) {
		JSONObject params = new JSONObject();
		// The JSON is built inside this try because JSONObject.put declares JSONException; if it
		// were thrown, no request would be sent and the callback would never be called.
		try {
			params.put("ckid", stationId);
			// The JSON text serves as the request parameters, e.g. {"ckid":"12"} for station id
			// 12.
			HttpClient.get("/mobile/InformationReport/realTimeVehicleState", params.toString(), new ResponseHandler<String>(callback) {
				@Override
				public void onResponse(String response) {
					try {
						if (JsonParser.getInstance().isResultSuccess(response)) {
							List<ParkLogBean> parkLogBeans = JsonParser.getInstance().parseList(response, ParkLogBean[].class);
							callback.onSuccess(parkLogBeans);
						} else {
							callback.onError(ResultCode.EXCEPTION_CODE, JsonParser.getInstance().getResultMessage(response));
						}
					} catch (Exception e) {
						callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addParkingRecord(final ResultCallback<Boolean> callback, String ckid, String code, String plateNumber) {
		JSONObject params = new JSONObject();
		try {
			params.put("ckid", ckid);
			params.put("code", code);
			params.put("plateNumber", plateNumber);
			HttpClient.get("/mobile/ratecod/addParkingRecordAjaxByUser", params.toString(), new ResponseHandler<String>(callback) {
				@Override
				public void onResponse(String response) {
					try {
						if (JsonParser.getInstance().isResultSuccess(response)) {
							// Success carries no data; the reply is only checked for its flag.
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
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
