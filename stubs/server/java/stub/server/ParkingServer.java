// Stand-in for the parking backend (and SMS gateway) used in runs and tests: the HTTP server.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's backend calls over an in-memory store
 * seeded from parking-data.json. The app's base URLs are apiUrl = appUrl = baseUrl() + "app/" and
 * webUrl = baseUrl(). SMS codes are printed as "SMS to PHONE: CODE". The JDK's HttpServer listens
 * on an inner port behind a {@link SlashFront}, which tidies the "//" paths HttpServer would refuse.
 * Set the system property stub.server.quiet=true to drop the one-line request log.
 */
public final class ParkingServer {
    private final HttpServer http;
    private final SlashFront front;
    private final ExecutorService executor;
    private final Store store;
    private final Routes routes = new Routes();
    private final boolean quiet = Boolean.getBoolean("stub.server.quiet");

    private ParkingServer(int port, Path seedFile) throws IOException {
        store = new Store(Store.loadSeed(seedFile));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "parking-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        try {
            front = new SlashFront(port, http.getAddress().getPort(), executor);
        } catch (IOException e) {
            http.stop(0);
            executor.shutdownNow();
            throw e;
        }
        store.base = "http://127.0.0.1:" + front.port() + "/";
        store.reset();
        MapHandlers.register(routes, store);
        VehicleHandlers.register(routes, store);
        PaymentHandlers.register(routes, store);
        InvoiceHandlers.register(routes, store);
        ComplaintHandlers.register(routes, store);
        AccountHandlers.register(routes, store);
        DepositHandlers.register(routes, store);
        RemindHandlers.register(routes, store);
        ShareHandlers.register(routes, store);
        WebHandlers.register(routes, store);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed from the class path. */
    public static ParkingServer start(int port) {
        return start(port, null);
    }

    /** Starts a server with the seed read from a file (null = the class-path resource /parking-data.json). */
    public static ParkingServer start(int port, Path seedFile) {
        try {
            return new ParkingServer(port, seedFile);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the parking stand-in server: " + e.getMessage(), e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** Puts the store back to the seed (times count again from now). */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** The last SMS code sent to the phone (also after it was used), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** Sets a user's wallet balance: the app's own top-ups go through billing stand-ins that never pay. */
    public void setBalance(String phone, double balance) {
        synchronized (store) {
            store.byPhone(phone).balance = balance;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path seed = args.length > 1 ? Path.of(args[1]) : null;
        ParkingServer server = start(port, seed);
        System.out.println(server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        String path = "/";
        try {
            path = Routes.normalize(URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8));
            Routes.Endpoint endpoint = routes.find(path);
            if (endpoint == null) {
                ex.getRequestBody().readAllBytes();
                reply = Reply.notFound(path);
            } else {
                Req req = Req.parse(ex, path);
                synchronized (store) {
                    reply = endpoint.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("服务器处理出错：" + e);
        }
        if (!quiet) {
            System.out.println("[parking-server] " + ex.getRequestMethod() + " " + path + " -> "
                    + (reply.resultcode == null ? String.valueOf(reply.status) : "resultcode " + reply.resultcode));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
