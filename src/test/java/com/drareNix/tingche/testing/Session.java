package com.drareNix.tingche.testing;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.UserCache;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * The tests' side of the replacement server: logs in by SMS code and stores the user as the app
 * does after a login (UserCache.saveUser), and posts to, reads from and asks the server directly.
 */
public final class Session {
    private Session() {
    }

    /** Demo user 100001 of the server's data file: balance 200.00, pay password, bound plates. */
    public static final String DEMO_PHONE = "13800000001";

    public static User login(String phone) {
        post("mobile/user/sendNote", "phonenum=" + phone + "&notetype=L");
        String code = AppTestRunner.server().lastSmsCode(phone);
        String reply = post("mobile/user/login", "phonenum=" + phone + "&checkcode=" + code + "&logintype=2");
        try {
            User user = JsonParser.getGson().fromJson(new JSONObject(reply).getJSONObject("data").toString(), User.class);
            UserCache.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            return user;
        } catch (JSONException e) {
            throw new IllegalStateException(reply, e);
        }
    }

    /** A form POST to the replacement server's API, answered synchronously. */
    public static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestRunner.server().baseUrl() + "app/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return read(c);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page from the replacement server, as the web view would read it. */
    public static String get(String url) throws IOException {
        return read(new URL(url).openConnection());
    }

    private static String read(URLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user as the server keeps it (queryByPhonenum). */
    public static JSONObject user(String phone) {
        try {
            return new JSONObject(post("mobile/user/queryByPhonenum", "phonenum=" + phone)).getJSONObject("data");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's wallet balance on the server, e.g. "200.00". */
    public static String balance(String phone) {
        try {
            return user(phone).getString("zhye");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
