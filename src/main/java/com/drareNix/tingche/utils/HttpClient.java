package com.drareNix.tingche.utils;

import com.drareNix.tingche.okhttp.HttpManager;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.HttpRequest;
import com.drareNix.tingche.okhttp.request.builder.RequestBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The models' requests. A url that does not start with "http" is a path under UrlConfig.apiUrl.
 * Maps are posted as forms, strings as JSON bodies and other objects as their Gson JSON; get sends
 * its parameters in the query string. The tag (the url when none is given) lets
 * HttpManager.cancel(tag) stop the request; the returned HttpRequest cancels just this one.
 * The callback hears back on the main thread.
 */
public class HttpClient {

    private static String fullUrl(String url) {
        return url.startsWith("http") ? url : UrlConfig.apiUrl + url;
    }

    public static HttpRequest get(String url, ResultCallback<String> callback) {
        return get(url, new HashMap<String, String>(), url, callback);
    }

    /**
     * params is a JSON object; each of its keys becomes a query parameter, with nested values as
     * their JSON text.
     */
    public static HttpRequest get(String url, String params, ResultCallback<String> callback) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(params);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key).toString());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("params is not a JSON object: " + params, e);
        }
        return get(url, map, url, callback);
    }

    public static HttpRequest get(String url, HashMap<String, String> params, String tag, ResultCallback<String> callback) {
        HttpUrl.Builder builder = HttpUrl.parse(fullUrl(url)).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Encoded here, because HttpUrl leaves characters such as { } [ ] as they are and
            // servers refuse them.
            builder.addEncodedQueryParameter(encode(entry.getKey()), encode(entry.getValue()));
        }
        Request request = new Request.Builder().url(builder.build()).tag(tag).build();
        return new HttpRequest(HttpManager.getInstance().request(request, callback));
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HttpRequest post(String url, HashMap<String, String> params, String tag, ResultCallback<String> callback) {
        return new RequestBuilder().url(fullUrl(url)).tag(tag).params(params).execute(callback);
    }

    public static HttpRequest post(String url, String json, ResultCallback<String> callback) {
        return postJson(url, json, callback);
    }

    public static HttpRequest post(String url, Object object, ResultCallback<String> callback) {
        return postObject(url, object, callback);
    }

    public static HttpRequest postForm(String url, HashMap<String, String> params, String tag, ResultCallback<String> callback) {
        return post(url, params, tag, callback);
    }

    public static HttpRequest postFormTagged(String url, HashMap<String, String> params, String tag, ResultCallback<String> callback) {
        return post(url, params, tag, callback);
    }

    public static HttpRequest postMap(String url, HashMap<String, String> params, ResultCallback<String> callback) {
        return post(url, params, url, callback);
    }

    public static HttpRequest postMapTagged(String url, HashMap<String, String> params, String tag, ResultCallback<String> callback) {
        return post(url, params, tag, callback);
    }

    public static HttpRequest request(String url, HashMap<String, String> params, String tag, ResultCallback<String> callback) {
        return post(url, params, tag, callback);
    }

    public static HttpRequest requestWithMap(String url, HashMap<String, String> params, String tag, ResultCallback<String> callback) {
        return post(url, params, tag, callback);
    }

    public static HttpRequest postJson(String url, String json, ResultCallback<String> callback) {
        return new RequestBuilder().url(fullUrl(url)).tag(url).json(json).execute(callback);
    }

    public static HttpRequest requestWithJson(String url, String json, ResultCallback<String> callback) {
        return postJson(url, json, callback);
    }

    public static HttpRequest postObject(String url, Object object, ResultCallback<String> callback) {
        return postJson(url, JsonParser.getGson().toJson(object), callback);
    }
}
