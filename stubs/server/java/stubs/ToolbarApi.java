package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;

/**
 * The emoji prediction dictionaries the toolbar's emoji bar downloads:
 * http://preapi.appserver.example/dic_e_lang.php?lang=L answers data/toolbar/main_e_L.dict, or 404 for a language
 * without one.
 */
final class ToolbarApi implements StubServer.Api {
    @Override
    public void register(StubServer server) {
        server.route("preapi.appserver.example", "/dic_e_lang.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String lang = StubServer.query(exchange).get("lang");
                String name = "toolbar/main_e_" + lang + ".dict";
                if (lang == null || !lang.matches("[a-z]{2,3}") || !new File(StubServer.DATA, name).exists()) {
                    StubServer.send(exchange, 404, "text/plain", "no dictionary for " + lang);
                    return;
                }
                StubServer.send(exchange, 200, "application/octet-stream", StubServer.data(name));
            }
        });
    }
}
