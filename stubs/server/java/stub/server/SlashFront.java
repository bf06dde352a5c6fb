// Stand-in for the parking backend (and SMS gateway) used in runs and tests: the front socket that tidies request paths.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

/**
 * The public port. The app joins base URLs and paths into request targets such as
 * "//file/uploadFile", which the JDK's HttpServer refuses outright ("Bad request URI"). This front
 * reads each request head, collapses runs of "/" in the target, asks for "Connection: close" (one
 * request per connection), and then pipes the bytes to the HttpServer on an inner port and back.
 */
final class SlashFront implements Closeable {
    private static final int MAX_HEAD = 64 * 1024;

    private final ServerSocket socket;
    private final int innerPort;
    private final ExecutorService executor;

    SlashFront(int port, int innerPort, ExecutorService executor) throws IOException {
        this.innerPort = innerPort;
        this.executor = executor;
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        Thread acceptor = new Thread(this::acceptLoop, "parking-server-front");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                executor.execute(() -> serve(client));
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client; Socket inner = new Socket(InetAddress.getLoopbackAddress(), innerPort)) {
            c.setSoTimeout(120_000);
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, matched = 0;
            while (matched < 4 && (b = in.read()) >= 0) {
                head.write(b);
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
                if (head.size() > MAX_HEAD) return;
            }
            if (head.size() == 0) return;
            OutputStream up = inner.getOutputStream();
            up.write(rewrite(head.toString(StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1));
            up.flush();
            executor.execute(() -> pipe(in, up));
            pipe(inner.getInputStream(), c.getOutputStream());
        } catch (IOException e) {
            // the client or the inner server went away; nothing to answer
        }
    }

    /** Collapses "/" runs in the target's path and replaces any Connection header by "close". */
    static String rewrite(String head) {
        String[] lines = head.split("\r\n");
        StringBuilder out = new StringBuilder();
        String[] first = lines[0].split(" ", 3);
        if (first.length == 3) {
            String target = first[1];
            int scheme = target.indexOf("://");
            if (scheme > 0) {
                int slash = target.indexOf('/', scheme + 3);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            target = path.replaceAll("/{2,}", "/") + (q < 0 ? "" : target.substring(q));
            out.append(first[0]).append(' ').append(target).append(' ').append(first[2]).append("\r\n");
        } else {
            out.append(lines[0]).append("\r\n");
        }
        for (int i = 1; i < lines.length; i++) {
            String lower = lines[i].toLowerCase();
            if (lines[i].isEmpty() || lower.startsWith("connection:") || lower.startsWith("proxy-connection:")) continue;
            out.append(lines[i]).append("\r\n");
        }
        return out.append("Connection: close\r\n\r\n").toString();
    }

    private static void pipe(InputStream from, OutputStream to) {
        byte[] buf = new byte[16 * 1024];
        try {
            int n;
            while ((n = from.read(buf)) >= 0) {
                to.write(buf, 0, n);
                to.flush();
            }
        } catch (SocketException e) {
            // closed at the other end
        } catch (IOException e) {
            // same
        }
    }
}
