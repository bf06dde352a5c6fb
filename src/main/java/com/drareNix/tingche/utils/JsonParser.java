/*
 * Parses JSON response strings with org.json and Gson, mostly reading a top-level data field, and
 * checks status fields such as resultcode, data and code. getInstance creates the shared instance
 * lazily and also fills the static Gson, which parseData, toJson, mapToJson and parseObject use.
 * The list parsers build a fresh Gson for each call. None of this is synchronized.
 */
package com.drareNix.tingche.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    private static JsonParser instance;
    private static Gson gson;

    /**
     * Calling getInstance first ensures the static gson is set before any instance method reads
     * it.
     */
    public static JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
            gson = getGson();
        }
        return instance;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public int getIntData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return object.getInt("data");
    }

    /**
     * data must be a JSON object; it is reserialized and bound to type by Gson, and a missing or
     * non-object data throws JSONException.
     */
    public <T> T parseData(String json, Type type) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONObject dataObject = object.getJSONObject("data");
        return gson.fromJson(dataObject.toString(), type);
    }

    /**
     * 将对象转换成json化
     *
     * @param src
     * @return
     */
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * 将Map转换成json化
     *
     * @return
     */
    public String mapToJson(Map<String, String> map) {
        return gson.toJson(map);
    }

    /**
     * 解析data字段的数组数据
     *
     * @param jsonBody
     * @param tClass
     * @param <T>
     * @return
     */
    public <T> java.util.List<T> parseList(String jsonBody, java.lang.Class<T[]> tClass) throws org.json.JSONException {
        // data must be an array; Gson binds it to the array class and Arrays.asList wraps it, so
        // the list has a fixed size and cannot grow.
        JSONObject object = new org.json.JSONObject(jsonBody);
        JSONArray jsonArray = object.getJSONArray("data");
        return Arrays.asList(new Gson().fromJson(jsonArray.toString(), tClass));
    }

    /**
     * 解析指定字段数据
     *
     * @param jsonBody
     * @param tClass
     * @param field
     * @param <T>
     * @return
     * @throws org.json.JSONException
     */
    public <T> List<T> parseListField(String jsonBody, Class<T[]> tClass, String field) throws org.json.JSONException {
        JSONObject object = new org.json.JSONObject(jsonBody);
        // Reads the named array inside the data object, e.g. field items reads data.items.
        JSONObject dataObj = object.getJSONObject("data");
        JSONArray jsonArray = dataObj.getJSONArray(field);
        return Arrays.asList(new Gson().fromJson(jsonArray.toString(), tClass));
    }

    /**
     * 将Json数据解析成相应的映射对象
     *
     * @param jsonData
     * @param type
     * @return
     */
    public <T> T parseObject(String jsonData, Type type) {
        return gson.fromJson(jsonData, type);
    }

    /**
     * 解析data字段字符串中的列表数据
     *
     * @param jsonBody
     * @param tClass
     * @param field
     * @param <T>
     * @return
     * @throws org.json.JSONException
     */
    public <T> java.util.List<T> parseStringList(String jsonBody, java.lang.Class<T[]> tClass, String field) throws org.json.JSONException {
        JSONObject object = new org.json.JSONObject(jsonBody);
        // data is read as a string that itself holds a JSON array, which Gson then parses.
        String jsonArray = object.getString("data");
        return Arrays.asList(new Gson().fromJson(jsonArray.toString(), tClass));
    }


    /**
     * 判断请求是否成功
     *
     * @param result 请求解析的字符串
     * @return true:返回请求成功  false：返回失败
     */
    public boolean isResultSuccess(String result) throws org.json.JSONException {
        // Empty or null input gives false. Otherwise resultcode must be present and an int, else
        // JSONException is thrown, and only the value 1 counts as success.
        if (!TextUtils.isEmpty(result)) {
            JSONObject object = new org.json.JSONObject(result);
            int isSuccess = object.getInt("resultcode");
            if (isSuccess == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isDataTrue(String result) throws org.json.JSONException {
        if (!TextUtils.isEmpty(result)) {
            JSONObject object = new org.json.JSONObject(result);
            // Same rule as isResultSuccess, applied to an integer data field.
            int isSuccess = object.getInt("data");
            if (isSuccess == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isCodeZero(String result) throws org.json.JSONException {
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObj = new org.json.JSONObject(result);
            // Here success is a code of 0 rather than 1.
            int err = jsonObj.getInt("code");
            if (err == 0)
                return true;
        }
        return false;
    }


    /**
     * 获取请求错误返回的信息
     *
     * @param result 请求解析的字符串
     * @return 返回字符串的message
     */
    public String getResultMessage(String result) throws org.json.JSONException {
        JSONObject object = new org.json.JSONObject(result);

        // getString also accepts a numeric resultcode, so 1 and "1" both match. Any other code
        // returns the message field, and 1 returns a fixed fallback text.
        return !"1".equals(object.getString("resultcode")) ? object.getString("message") : "数据错误";
    }
}
