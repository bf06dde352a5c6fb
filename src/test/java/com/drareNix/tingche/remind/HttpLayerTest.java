/*
 * Exercises the app's HTTP stack through VehicleModel.queryUserPlateNumbers, first against the
 * test server and then against a local failing server. The helper plates turns whichever callback
 * fires into a string, so each case needs only one assertEquals: the plate list on resultcode 1,
 * or "error code message" otherwise. The failing cases repoint the static UrlConfig.apiUrl, and
 * the @After restores it so later tests reach the test server again.
 */
package com.drareNix.tingche.remind;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.model.remote.VehicleModel;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The HTTP layer: utils.HttpClient, ResponseHandler and HttpManager under a first-commit
 * model (VehicleModel, a path under UrlConfig.apiUrl): resultcode 1 reaches onSuccess; another
 * reply, an HTTP error status or a refused connection reaches onError with its ResultCode.
 */
@RunWith(AppTestRunner.class)
public class HttpLayerTest {
    /**
     * Captured when the test instance is created, before any test changes the shared static.
     */
    private final String apiUrl = UrlConfig.apiUrl;

    @Rule
    public final Start start = Start.app();

    @After
    public void restoreServer() {
        UrlConfig.apiUrl = apiUrl;
    }

    /** What the model hands its callback for the plates of a user: the plates or "error code message". */
    private static String plates(String hyid) {
        // A list holds the reply because the anonymous callback can't assign a local variable;
        // only the first entry is read.
        List<String> result = new ArrayList<>();
        new VehicleModel().queryUserPlateNumbers(new ResultCallback<List<CarBean>>() {
            public void onSuccess(List<CarBean> cars) {
                StringBuilder plates = new StringBuilder();
                for (CarBean car : cars) plates.append(car.getPlate_number()).append(' ');
                result.add(plates.toString().trim());
            }

            public void onError(int code, String message) {
                result.add("error " + code + " " + message);
            }
        }, hyid);
        // Blocks until either callback has added its entry.
        Ui.until("the reply", () -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void resultcode1IsSuccessAndAnotherReplyAnError() {
        assertEquals("藏A12345 藏A6F789 藏AC7788 藏A9Z100", plates("100001"));
        // An unknown user makes the server answer with another result code, which must arrive as
        // ResultCode.FAILURE with the server's message.
        assertEquals("error " + ResultCode.FAILURE + " 请先登录", plates("999999"));
    }

    @Test
    public void errorStatusesAndARefusedConnectionGoToTheErrorPath() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below through
        // getAddress.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> {
            // Paths under /missing/ answer 404 and all others answer 503; the -1 length sends no
            // body.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().startsWith("/missing/") ? 404 : 503, -1);
            ex.close();
        });
        failing.start();
        try {
            String base = "http://127.0.0.1:" + failing.getAddress().getPort();
            UrlConfig.apiUrl = base + "/missing/";
            // A 404 and a 503 must both map to the same SERVER_ERROR code and request-failed
            // message.
            assertEquals("error " + ResultCode.SERVER_ERROR + " " + ResultCode.MSG_REQUEST_FAILED, plates("100001"));
            UrlConfig.apiUrl = base + "/down/";
            assertEquals("error " + ResultCode.SERVER_ERROR + " " + ResultCode.MSG_REQUEST_FAILED, plates("100001"));
        } finally {
            // Stopped in finally so that a failed assertion doesn't leave the server running for
            // later tests.
            failing.stop(0);
        }

        int closedPort;
        // Binds a free port and closes it at once, so the request below finds nothing listening
        // and its connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        UrlConfig.apiUrl = "http://127.0.0.1:" + closedPort + "/";
        // A refused connection is reported as ResultCode.ERROR_CODE with the network-error text,
        // not as the server-error pair.
        assertEquals("error " + ResultCode.ERROR_CODE + " 网络异常，请检查网络连接", plates("100001"));
    }
}
