package com.drareNix.tingche.okhttp.request.builder;

import com.drareNix.tingche.okhttp.HttpManager;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.HttpRequest;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one POST and queues it on HttpManager. The body is the multipart body when one is set,
 * else the form of params when params is not null, else the json (or content) text, else an
 * empty form. url is used as given, so pass a full address.
 */
public class RequestBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private Object tag;
    private HashMap<String, String> params;
    private String json;
    private MultipartBuilder multipart;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * HttpManager.cancel(tag) cancels every request with this tag.
     */
    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder params(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder json(String json) {
        this.json = json;
        return this;
    }

    /**
     * The same as json: the text is sent as the JSON body.
     */
    public RequestBuilder content(String content) {
        return json(content);
    }

    public RequestBuilder body(MultipartBuilder multipart) {
        this.multipart = multipart;
        return this;
    }

    /**
     * The callback hears back on the main thread.
     */
    public HttpRequest execute(ResultCallback<String> callback) {
        RequestBody body;
        if (multipart != null) {
            body = multipart.build();
        } else if (params != null) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty one.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            body = form.build();
        } else if (json != null) {
            body = RequestBody.create(JSON, json);
        } else {
            body = new FormEncodingBuilder().build();
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        return new HttpRequest(HttpManager.getInstance().request(request, callback));
    }
}
