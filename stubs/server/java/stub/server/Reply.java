// Stand-in for the parking backend (and SMS gateway) used in runs and tests: responses and the JSON envelope.
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** An HTTP answer. JSON answers use the envelope {"resultcode", "message", "data"}. */
final class Reply {
    final int status;
    final String contentType;
    final byte[] body;
    /** The resultcode of an envelope, for the request log; null for other answers. */
    final Integer resultcode;

    private Reply(int status, String contentType, byte[] body, Integer resultcode) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.resultcode = resultcode;
    }

    static Reply ok(Object data) {
        return envelope(1, "操作成功", data);
    }

    static Reply ok(String message, Object data) {
        return envelope(1, message, data);
    }

    static Reply fail(String message) {
        return envelope(0, message, null);
    }

    static Reply envelope(int resultcode, String message, Object data) {
        JsonObject o = Js.obj("resultcode", resultcode, "message", message, "data", data);
        return new Reply(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8), resultcode);
    }

    static Reply notFound(String path) {
        JsonObject o = Js.obj("resultcode", 0, "message", "接口不存在: " + path, "data", null);
        return new Reply(404, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8), 0);
    }

    static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body, null);
    }

    /** A file with "Range: bytes=N-" honoured (206 and the bytes from N on), as a file server does. */
    static Reply bytes(String contentType, byte[] body, String range) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("bytes=(\\d+)-").matcher(range == null ? "" : range.trim());
        if (!m.matches()) return bytes(contentType, body);
        int from = (int) Math.min(Long.parseLong(m.group(1)), body.length);
        return new Reply(206, contentType, java.util.Arrays.copyOfRange(body, from, body.length), null);
    }
}
