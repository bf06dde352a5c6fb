/*
 * Manages a member's license plates on the server: binding a plate, listing plates that can be
 * unbound, deleting a plate and updating a car's photos. bindPlateNumber and updatePlateNumber
 * post HashMaps with the AppConfig.addVersionParams entries and return the raw reply text, while
 * getUnboundVehicles and deletePlateNumber send a JSON string by GET and return a parsed list or
 * true. Each reply is checked with JsonParser before onSuccess, a rejected one passes the server
 * message to onError, and exceptions map to the generic ResultCode pair.
 */
package com.drareNix.tingche.model.remote;

import android.content.Context;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.UnBindVehicleBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlateNumberModel {

	public void bindPlateNumber(final ResultCallback<String> callback, Context context, String hyid, String plate_number, String img, String frontFaceImg) {
		HashMap<String, String> params = new HashMap<>();

		params.put("hyid", hyid);
		params.put("plate_number", plate_number);
		// frontFaceImg is only sent together with img; a front photo passed without img is not put
		// into the request.
		if (null != img) {//如果有图片
			params.put("img", img);
			params.put("frontfaceimg", frontFaceImg);//正面照
		}
		// The presence of img also picks the endpoint: with an image the plate goes to
		// bindingPlatenumber, without one to addPlatenumberAjax.
		String url = null != img ? "/mobile/user/bindingPlatenumber" : "/mobile/user/addPlatenumberAjax";
		new AppConfig().addVersionParams(params);
		HttpClient.post(url, params, url, new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						// The whole reply text is handed on, so the caller parses any returned
						// data itself.
						callback.onSuccess(response);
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

	public void getUnboundVehicles(final ResultCallback<List<UnBindVehicleBean>> callback, String hyid, String platenumber) {
		JSONObject params = new JSONObject();
		// The JSON is assembled in this try because JSONObject.put declares JSONException; if it
		// were thrown, nothing would be sent and the callback would stay silent.
		try {
			params.put("hyid", hyid);
			params.put("platenumber", platenumber);
			HttpClient.get("/mobile/bind/getPlateNumber" ,params.toString() , new ResponseHandler<String>(callback) {
				@Override
				public void onResponse(String response) {
					try {
						if (JsonParser.getInstance().isResultSuccess(response)) {
							List<UnBindVehicleBean> vehicleBeans = JsonParser.getInstance().parseList(response, UnBindVehicleBean[].class);
							callback.onSuccess(vehicleBeans);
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

	public void deletePlateNumber(final ResultCallback<Boolean> callback, String id, String hyid, String platenumber) {
		JSONObject params = new JSONObject();
		try {
			params.put("id",id);
			params.put("hyid", hyid);
			params.put("platenumber", platenumber);
			HttpClient.get("/mobile/bind/delPlateNumber", params.toString(), new ResponseHandler<String>(callback) {
				@Override
				public void onResponse(String response) {
					try {
						if (JsonParser.getInstance().isResultSuccess(response)) {
							// Deletion reports only true; nothing from the reply is passed on.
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

	public void updatePlateNumber(final ResultCallback<String> callback, Context context, String hyid, String id, String img, String frontFaceImg) {

		HashMap<String, String> params = new HashMap<>();
		params.put("id", id);
		params.put("hyid", hyid);
		// Unlike bindPlateNumber, both image fields are always put here, so a null img or
		// frontFaceImg is stored in the map as null.
		params.put("img", img);
		params.put("frontfaceimg", frontFaceImg);

		new AppConfig().addVersionParams(params);
		HttpClient.post("/mobile/user/updateMyCar", params, "/mobile/user/updateMyCar", new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						callback.onSuccess(response);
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
