package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Plain file downloads for the shared HTTP helper (com.bralerix.account.HttpUtils):
 * http://files.example/bytes/N answers N bytes (byte i = i % 251) with their length, so a download's
 * progress and result can be checked; N over 10 MB or not a number is a 404.
 */
final class UtilsApi implements StubServer.Api {
    @Override
    public void register(StubServer server) {
        server.route("files.example", "/bytes/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String n = exchange.getRequestURI().getPath().substring("/bytes/".length());
                int size;
                try {
                    size = Integer.parseInt(n);
                } catch (NumberFormatException e) {
                    size = -1;
                }
                if (size < 0 || size > 10 * 1024 * 1024) {
                    StubServer.send(exchange, 404, "text/plain", "no file " + n);
                    return;
                }
                byte[] bytes = new byte[size];
                for (int i = 0; i < size; i++) {
                    bytes[i] = (byte) (i % 251);
                }
                StubServer.send(exchange, 200, "application/octet-stream", bytes);
            }
        });
    }
}
