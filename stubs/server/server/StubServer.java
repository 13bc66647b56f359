package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server, which cannot be had here: plain JDK HTTP on loopback. It
 * answers every ApiServer path of the app with HTTP 200 and {code, message, data}, serves the
 * uploaded images under img/ and the H5 pages under h5/. The state lives in {@link Api}.
 * Run alone: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=server.StubServer}
 */
public class StubServer {
    public static final int PORT = 18090;
    private static StubServer running;

    public final Api api = new Api();
    /**
     * While set, every call is answered with HTTP 503, as by a server out of service.
     */
    public volatile boolean down;
    private final Gson gson = new Gson();
    private HttpServer http;

    /**
     * The one server of this process on PORT, started on first use.
     */
    public static synchronized StubServer get() throws IOException {
        if (running == null) {
            StubServer server = new StubServer();
            server.start(PORT);
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        get();
        System.out.println("server stand-in on http://localhost:" + PORT + "/");
    }

    private void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (down) {
                send(exchange, 503, "text/plain", new byte[0]);
                return;
            }
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().substring(1);
            if (path.startsWith("img/")) {
                byte[] image = api.image(path.substring(4));
                send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
                return;
            }
            if (path.startsWith("h5/")) {
                Map<String, String> query = parseForm(uri.getRawQuery());
                String page = api.page(path.substring(3), query);
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new HashMap<>();
            Map<String, Multipart.Part> files = new LinkedHashMap<>();
            if (type != null && type.startsWith("multipart/form-data")) {
                for (Multipart.Part part : Multipart.parse(body, type)) {
                    if (part.fileName == null) {
                        params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                    } else {
                        files.put(part.name, part);
                    }
                }
            } else {
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            params.putAll(parseForm(uri.getRawQuery()));
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data = api.call(path, params, files);
                envelope.put("code", 200);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (Api.ApiError e) {
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
