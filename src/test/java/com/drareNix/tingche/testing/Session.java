package com.drareNix.tingche.testing;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.UserCache;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test set-up for jobs that need somebody logged in: logs in by SMS code on the replacement
 * server and stores the user as the app does after a login (UserCache.saveUser).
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
        } catch (org.json.JSONException e) {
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
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
