// Stand-in for the parking backend (and SMS gateway) used in runs and tests: one parsed request.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request with all its parameters merged into one JsonObject: query string, url-encoded form,
 * JSON body (its members) and multipart fields. Uploaded files are kept apart in {@link #files}.
 */
final class Req {
    /** Form or query keys whose value, when it is a JSON object, is merged in as well. */
    private static final String[] WRAPPER_KEYS = {"params", "param", "json", "data", "body"};

    final String path;
    final JsonObject p = new JsonObject();
    final List<Multipart.Part> files = new ArrayList<>();
    /** The Range header ("bytes=N-" of a resumed download), or null. */
    String range;

    Req(String path) {
        this.path = path;
    }

    static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path);
        r.range = ex.getRequestHeaders().getFirst("Range");
        r.addQuery(ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        r.addBody(type == null ? "" : type, body);
        return r;
    }

    void addQuery(String rawQuery) {
        if (rawQuery == null || rawQuery.isEmpty()) return;
        String decoded = decode(rawQuery);
        if (mergeJson(decoded)) return;
        addForm(rawQuery);
    }

    void addBody(String contentType, byte[] body) {
        if (body.length == 0) return;
        String lower = contentType.toLowerCase();
        if (lower.startsWith("multipart/")) {
            for (Multipart.Part part : Multipart.parse(contentType, body)) {
                if (part.filename != null) {
                    files.add(part);
                } else {
                    put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (mergeJson(text)) return;
        if (lower.contains("x-www-form-urlencoded") || text.contains("=")) {
            addForm(text);
        }
    }

    private void addForm(String raw) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(key, value);
        }
    }

    private void put(String key, String value) {
        p.add(key, new JsonPrimitive(value));
        for (String w : WRAPPER_KEYS) {
            if (w.equals(key)) {
                mergeJson(value);
            }
        }
    }

    /** Merges the members of a JSON object text; false if the text is no JSON object. */
    private boolean mergeJson(String text) {
        JsonElement e = Js.tryParse(text);
        if (e == null || !e.isJsonObject()) return false;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            p.add(m.getKey(), m.getValue());
        }
        return true;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** The first non-blank value among the keys, trimmed; null when none ("null" counts as blank). */
    String s(String... keys) {
        for (String k : keys) {
            String v = Js.str(p, k, null);
            if (v != null) {
                v = v.trim();
                if (!v.isEmpty() && !"null".equals(v)) return v;
            }
        }
        return null;
    }

    String get(String key, String def) {
        String v = s(key);
        return v == null ? def : v;
    }

    int i(String key, int def) {
        String v = s(key);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String key, double def) {
        String v = s(key);
        if (v == null) return def;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean b(String key) {
        return Js.bool(p, key);
    }

    /** A JSON array parameter, also when it was sent as a string holding JSON. */
    JsonArray arr(String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonElement parsed = e.isJsonPrimitive() ? Js.tryParse(e.getAsString()) : null;
        return parsed != null && parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
    }
}
