package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app talks to (all placeholder hosts). It is not the real service: one small
 * HTTP server on port 80 and an HTTPS server on 443 of a loopback address (-Dstub.ip, 127.0.0.1 by default),
 * reached by the hosts' names through the hosts file stubs/server/hosts (-Djdk.net.hosts.file, pointed at that
 * address by the build). Each area registers its endpoints in {@link #APIS}; answers are
 * computed from the request and the data files under stubs/server/data.
 */
public final class StubServer {

    /** One area's endpoints. */
    public interface Api {
        void register(StubServer server);
    }

    /** The areas' endpoints. */
    private static final Api[] APIS = {
        new ToolbarApi(),
        new UtilsApi(),
        new AdsApi(),
        new PushApi(),
        new HashtagApi(),
        new StoreApi(),
        new StickersApi(),
        new FontsApi(),
        new GifApi(),
        new AccountApi(),
    };

    private static final String ADDRESS = System.getProperty("stub.ip", "127.0.0.1");

    public static final File DATA = new File(System.getProperty("stub.data", "stubs/server/data"));

    private static StubServer running;

    private final Map<String, HttpHandler> routes = new LinkedHashMap<String, HttpHandler>();
    private final List<HttpServer> servers = new ArrayList<HttpServer>();

    /**
     * Starts the servers once per JVM and returns them. Each Robolectric sandbox loads this class anew; where the
     * ports are taken already, the servers of an earlier sandbox answer, from the same data.
     */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            StubServer server = new StubServer();
            for (Api api : APIS) {
                api.register(server);
            }
            try {
                server.listen();
            } catch (BindException alreadyServing) {
                // another sandbox's servers answer
            }
            running = server;
        }
        return running;
    }

    /** Serves requests to {@code host} whose path starts with {@code pathPrefix}. */
    public void route(String host, String pathPrefix, HttpHandler handler) {
        routes.put(host + pathPrefix, handler);
    }

    private void listen() throws Exception {
        HttpHandler dispatcher = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        };
        HttpServer http = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
        http.createContext("/", dispatcher);
        http.start();
        servers.add(http);
        String keyStore = System.getProperty("javax.net.ssl.trustStore");
        if (keyStore != null) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(keyStore);
            try {
                ks.load(in, password);
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", dispatcher);
            https.start();
            servers.add(https);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.indexOf(':') > 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        String path = exchange.getRequestURI().getPath();
        HttpHandler best = null;
        int bestLength = -1;
        for (Map.Entry<String, HttpHandler> e : routes.entrySet()) {
            String key = e.getKey();
            if ((host + path).startsWith(key) && key.length() > bestLength) {
                best = e.getValue();
                bestLength = key.length();
            }
        }
        try {
            if (best == null) {
                send(exchange, 404, "text/plain", "no stub for " + host + path);
            } else {
                best.handle(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** The query string's (or a form body's) parameters. */
    public static Map<String, String> params(String query) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    public static Map<String, String> query(HttpExchange exchange) {
        return params(exchange.getRequestURI().getRawQuery());
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] data(String name) throws IOException {
        return Files.readAllBytes(new File(DATA, name).toPath());
    }

    /** A data file's JSON object. */
    public static JsonObject json(String name) throws IOException {
        return JsonParser.parseString(new String(data(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
