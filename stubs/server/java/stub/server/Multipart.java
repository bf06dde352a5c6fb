// Stand-in for the parking backend (and SMS gateway) used in runs and tests: a small multipart/form-data parser.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Splits a multipart/form-data body into its parts (fields and files). */
final class Multipart {
    private Multipart() {
    }

    static final class Part {
        String name, filename, contentType;
        byte[] data;
    }

    static List<Part> parse(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        String boundary = param(contentType, "boundary");
        if (boundary == null) return parts;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineBreak(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            Part part = readPart(body, start, end);
            if (part != null) parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static Part readPart(byte[] body, int start, int end) {
        byte[] crlf2 = {'\r', '\n', '\r', '\n'};
        byte[] lf2 = {'\n', '\n'};
        int headerEnd = indexOf(body, crlf2, start);
        int skip = 4;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, lf2, start);
            skip = 2;
        }
        if (headerEnd < 0 || headerEnd > end) return null;
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        Part part = new Part();
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                part.name = param(line, "name");
                part.filename = param(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                part.contentType = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        part.data = Arrays.copyOfRange(body, Math.min(headerEnd + skip, end), end);
        return part.name == null ? null : part;
    }

    /** Reads name="value" or name=value from a header line. */
    static String param(String header, String name) {
        String lower = header.toLowerCase(Locale.ROOT);
        int i = 0;
        while ((i = lower.indexOf(name + "=", i)) >= 0) {
            boolean atStart = i == 0 || lower.charAt(i - 1) == ' ' || lower.charAt(i - 1) == ';';
            int v = i + name.length() + 1;
            if (atStart) {
                if (v < header.length() && header.charAt(v) == '"') {
                    int close = header.indexOf('"', v + 1);
                    return header.substring(v + 1, close < 0 ? header.length() : close);
                }
                int close = header.indexOf(';', v);
                return header.substring(v, close < 0 ? header.length() : close).trim();
            }
            i = v;
        }
        return null;
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
