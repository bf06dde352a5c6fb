// Stand-in for the parking backend (and SMS gateway) used in runs and tests: the path table.
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Maps request paths to endpoints, tolerant of the double slashes and "/app" prefixes the app sends. */
final class Routes {
    interface Endpoint {
        Reply handle(Req r) throws Exception;
    }

    private final Map<String, Endpoint> exact = new HashMap<>();
    private final List<Map.Entry<String, Endpoint>> prefixes = new ArrayList<>();

    void add(String path, Endpoint e) {
        exact.put(path, e);
    }

    /** Every path below the prefix (used for served files). */
    void addPrefix(String prefix, Endpoint e) {
        prefixes.add(Map.entry(prefix, e));
    }

    /** Collapses runs of "/" and drops a trailing "/". */
    static String normalize(String path) {
        String p = path == null || path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** The endpoint for a normalized path: exact, then without a leading "/app", then by prefix. */
    Endpoint find(String path) {
        Endpoint e = exact.get(path);
        if (e == null && path.startsWith("/app/")) e = exact.get(path.substring(4));
        if (e != null) return e;
        for (String p : new String[]{path, path.startsWith("/app/") ? path.substring(4) : path}) {
            for (Map.Entry<String, Endpoint> m : prefixes) {
                if (p.startsWith(m.getKey())) return m.getValue();
            }
        }
        return null;
    }
}
