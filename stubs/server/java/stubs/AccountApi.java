package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the account servers and the help centre (not the real services):
 * <ul>
 * <li>pre.vendor-server.example/register.kb.php: form regid, clientid, account; an account with a client id is
 * registered and answered "succ", else "fail".</li>
 * <li>api.vendor.example/thirduser/add: form deviceUid, accountId, accountInfo, source, packageName; a complete
 * form adds the third-party account ({"errorCode":"0","errorMsg":"ok"}), else errorCode 1.</li>
 * <li>pre.vendor-server.example/collectiondicStr.kb.php: form a (the URL-encoded account key) and b (the
 * dictionary); kept for a known (registered or added) account, else 403.</li>
 * <li>pre.vendor-server.example/dictionaryStr.kb.php: form a; answers the account's last backup, 404 when none.</li>
 * <li>api.vendor.example/assets/getAssets?packageName&amp;lang&amp;..&amp;type=tutorials|faq|news: an HTML page of
 * the entries of that type in data/account/help.json for the language (English when it has none).</li>
 * </ul>
 */
final class AccountApi implements StubServer.Api {
    private static final String SERVER = "pre.vendor-server.example";
    private static final String API = "api.vendor.example";

    private final Map<String, String> accounts = new HashMap<String, String>();
    private final Map<String, String> backups = new HashMap<String, String>();

    @Override
    public void register(StubServer server) {
        server.route(SERVER, "/register.kb.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = form(exchange);
                String account = form.get("account");
                boolean ok = !empty(account) && !empty(form.get("clientid"));
                if (ok) {
                    remember(account, "regid=" + form.get("regid"));
                }
                StubServer.send(exchange, 200, "text/plain", ok ? "succ" : "fail");
            }
        });
        server.route(API, "/thirduser/add", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = form(exchange);
                String id = form.get("accountId");
                String missing = empty(id) ? "accountId" : empty(form.get("deviceUid")) ? "deviceUid"
                        : empty(form.get("source")) ? "source" : null;
                if (missing == null) {
                    remember(id, form.get("source") + ":" + form.get("accountInfo"));
                }
                StubServer.send(exchange, 200, "application/json", missing == null
                        ? "{\"errorCode\":\"0\",\"errorMsg\":\"ok\"}"
                        : "{\"errorCode\":\"1\",\"errorMsg\":\"missing " + missing + "\"}");
            }
        });
        server.route(SERVER, "/collectiondicStr.kb.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = form(exchange);
                String account = accountKey(form);
                synchronized (AccountApi.this) {
                    if (account == null || !accounts.containsKey(account) || form.get("b") == null) {
                        StubServer.send(exchange, 403, "text/plain", "unknown account");
                        return;
                    }
                    backups.put(account, form.get("b"));
                }
                StubServer.send(exchange, 200, "text/plain", "succ");
            }
        });
        server.route(SERVER, "/dictionaryStr.kb.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String backup;
                synchronized (AccountApi.this) {
                    backup = backups.get(accountKey(form(exchange)));
                }
                if (backup == null) {
                    StubServer.send(exchange, 404, "text/plain", "no backup");
                } else {
                    StubServer.send(exchange, 200, "text/plain", backup);
                }
            }
        });
        server.route(API, "/assets/getAssets", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> q = StubServer.query(exchange);
                String page;
                try {
                    page = empty(q.get("packageName")) ? null : helpPage(q.get("type"), q.get("lang"));
                } catch (org.json.JSONException e) {
                    throw new IOException(e);
                }
                if (page == null) {
                    StubServer.send(exchange, 404, "text/plain", "no page");
                } else {
                    StubServer.send(exchange, 200, "text/html; charset=utf-8", page);
                }
            }
        });
    }

    private synchronized void remember(String account, String how) {
        accounts.put(account, how);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return StubServer.params(new String(StubServer.body(exchange), StandardCharsets.UTF_8));
    }

    /** The backup forms carry the account key URL-encoded inside the form value. */
    private static String accountKey(Map<String, String> form) {
        String a = form.get("a");
        return empty(a) ? null : URLDecoder.decode(a, StandardCharsets.UTF_8);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String helpPage(String type, String lang) throws IOException, org.json.JSONException {
        JSONArray entries = new JSONObject(new String(StubServer.data("account/help.json"), StandardCharsets.UTF_8))
                .optJSONArray(String.valueOf(type));
        if (entries == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(type).append("</h1>");
        for (String want : new String[] {lang, "en"}) {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject e = entries.getJSONObject(i);
                if (e.getString("lang").equals(want)) {
                    html.append("<h2>").append(e.getString("title")).append("</h2><p>")
                            .append(e.getString("body")).append("</p>");
                }
            }
            if (html.indexOf("<h2>") > 0) {
                break;
            }
        }
        return html.append("</body></html>").toString();
    }
}
