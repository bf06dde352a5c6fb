/*
 * A single shared OkHttp client that sends requests asynchronously and delivers results on the
 * Android main thread. request enqueues a call. The OkHttp worker then reads the body and,
 * depending on the callback's type, passes raw text or a Gson-decoded object to onSuccess, or an
 * exception to onFailure. Both post to the main-looper Handler, where the callback gets onResponse
 * or onError and then onAfter. Cookies persist in one CookieManager that every call shares.
 */
package com.drareNix.tingche.okhttp;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.drareNix.tingche.okhttp.callback.HttpCallback;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.JsonParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class HttpManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpManager instance;
    /**
     * Static, but assigned only in the constructor, so cancel throws a NullPointerException if it
     * runs before the first getInstance.
     */
    private static OkHttpClient client;
    private Handler handler;
    private Gson gson;

    private HttpManager() {
        client = new OkHttpClient();
        // A null store makes CookieManager use its default in-memory store; ACCEPT_ORIGINAL_SERVER
        // keeps only cookies whose domain matches the server that sent them.
        client.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        handler = new Handler(Looper.getMainLooper());
        // On API 23 and up, Gson skips final fields as well as the transient and static ones;
        // older versions reuse JsonParser's shared Gson.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            gson = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                    .create();
        } else {
            gson = JsonParser.getGson();
        }
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public static void cancel(Object tag) {
        client.cancel(tag);
    }

    public Call request(Request request, HttpCallback resultCallback) {
        // Substituting HttpCallback.DEFAULT means no later use of the callback, starting with
        // onBefore, needs a null check.
        if (resultCallback == null) resultCallback = HttpCallback.DEFAULT;
        AppLogger.getInstance().log("okhttpclient request = " + request.toString());
        final HttpCallback finalResultCallback = resultCallback;
        // onBefore runs on the caller's thread before the call exists, while onResponse and
        // onError arrive through the main-thread Handler.
        resultCallback.onBefore(request);
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A cancelled call reports nothing; its caller no longer wants the answer.
                if (call.isCanceled()) return;
                HttpManager.this.onFailure(request, e, finalResultCallback);
            }
            @Override
            public void onResponse(Response response) {
                AppLogger.getInstance().log("okhttpclient onResponse response.code = " + response.code());
                // Only 400–599 counts as failure, so 200, 204 or 304 go on to body parsing, while
                // 404 or 503 take the error branch.
                if (response.code() < 400 || response.code() > 599) {
                    try {
                        String string = response.body().string();
                        AppLogger.getInstance().log("okhttpclient onResponse" + string);
                        // A callback typed String gets the raw text; for any other type, gson
                        // decodes the text into that type first.
                        if (finalResultCallback.type == String.class) {
                            HttpManager.this.onSuccess(string, finalResultCallback);
                        } else {
                            Object object = gson.fromJson(string, (Type) finalResultCallback.type);
                            HttpManager.this.onSuccess(object, finalResultCallback);
                        }
                    } catch (IOException e) {
                        HttpManager.this.onFailure(response.request(), e, finalResultCallback);
                    } catch (JsonParseException e) {
                        HttpManager.this.onFailure(response.request(), e, finalResultCallback);
                    }
                } else {
                    try {
                        // The error body's text becomes the exception message, so onError sees
                        // what the server sent back, e.g. a 500 page.
                        HttpManager.this.onFailure(request, new RuntimeException(response.body().string()), finalResultCallback);
                    } catch (IOException e) {
                        e.printStackTrace();
                        HttpManager.this.onFailure(response.request(), e, finalResultCallback);
                    }
                }
            }
        });
        return call;
    }

    /**
     * A null callback is ignored; otherwise onError and then onAfter run, in that order, on the
     * main thread.
     */
    public void onFailure(final Request request, final Exception e, final HttpCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(request, e);
                    callback.onAfter();
                }
            });
        }
    }

    /**
     * Mirrors onFailure: onResponse and then onAfter, posted to the main thread and skipped for a
     * null callback.
     */
    public void onSuccess(final Object o, final HttpCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(o);
                    callback.onAfter();
                }
            });
        }
    }


    public Handler getHandler() {
        return handler;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
