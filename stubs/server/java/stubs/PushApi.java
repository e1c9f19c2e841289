package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Push area: the pull-push server (push.service.example: pubs newer than the client's last id, for its language and
 * days of inactivity), the theme recommendations (recommend.service.example) and the push SDK's server
 * (pushe.service.example: upstream messages kept and listed, registration answered, topic subscriptions).
 * Images of both are served from data/push.
 */
public final class PushApi implements StubServer.Api {

    /** Queries of the pull-push and recommendation requests, oldest first. */
    public static final List<Map<String, String>> pubRequests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public static final List<Map<String, String>> recommendRequests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Upstream messages received by the SDK's server, oldest first. */
    public static final List<JSONObject> upstream = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** Topic subscriptions per instance id. */
    public static final Map<String, Set<String>> topics = Collections.synchronizedMap(new LinkedHashMap<String, Set<String>>());

    @Override
    public void register(StubServer server) {
        HttpHandler images = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A density variant ("icon-xh.png") is served from the one file of its base name.
                String name = exchange.getRequestURI().getPath().replaceFirst("^/img/", "")
                        .replaceFirst("-(m|h|xh|xxh|xxxh)\\.png$", ".png");
                if (!name.matches("[a-z0-9_]+\\.png") || !new java.io.File(StubServer.DATA, "push/" + name).exists()) {
                    StubServer.send(exchange, 404, "text/plain", "no image");
                    return;
                }
                StubServer.send(exchange, 200, "image/png", StubServer.data("push/" + name));
            }
        };
        server.route("push.service.example", "/img/", images);
        server.route("pushe.service.example", "/img/", images);
        server.route("push.service.example", "/pub/pubinfo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    pubInfo(exchange);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        server.route("recommend.service.example", "/Recommendtheme/v2recommend", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    recommend(exchange);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        server.route("pushe.service.example", "/v2/upstream", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    upstream(exchange);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        server.route("pushe.service.example", "/v2/topics", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    topics(exchange);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private static JSONArray dataArray(String name) throws IOException, JSONException {
        return new JSONArray(new String(StubServer.data("push/" + name), StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange exchange, JSONObject json) throws IOException, JSONException {
        StubServer.send(exchange, 200, "application/json", json.toString());
    }

    private static void pubInfo(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> q = StubServer.query(exchange);
        pubRequests.add(q);
        JSONObject answer = new JSONObject();
        if (q.get("package_name") == null || q.get("device_id") == null) {
            answer.put("errorCode", 1);
            json(exchange, answer);
            return;
        }
        long lastId = Long.parseLong(q.getOrDefault("last_max_pub_id", "0"));
        int inactiveDays = Integer.parseInt(q.getOrDefault("inactive_day", "0"));
        JSONArray out = new JSONArray();
        JSONArray pubs = dataArray("pubs.json");
        for (int i = 0; i < pubs.length(); i++) {
            JSONObject pub = pubs.getJSONObject(i);
            if (pub.getLong("pub_id") <= lastId
                    || (pub.has("lang") && !pub.getString("lang").equals(q.get("lang")))
                    || inactiveDays < pub.optInt("min_inactive_day", 0)) {
                continue;
            }
            out.put(pub);
        }
        answer.put("errorCode", 0);
        answer.put("data", out);
        json(exchange, answer);
    }

    private static void recommend(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> q = StubServer.query(exchange);
        recommendRequests.add(q);
        JSONObject answer = new JSONObject();
        if (q.get("package_name") == null) {
            answer.put("error_code", 1);
            json(exchange, answer);
            return;
        }
        JSONObject data = new JSONObject();
        data.put("first", new JSONArray());
        data.put("second", new JSONArray());
        JSONArray items = dataArray("recommend.json");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            if (item.has("lang") && !item.getString("lang").equals(q.get("lang"))) {
                continue;
            }
            data.getJSONArray((String) item.remove("list")).put(item);
        }
        answer.put("error_code", 0);
        answer.put("data", data);
        json(exchange, answer);
    }

    /** POST: keeps the message and answers a registration; GET: the kept messages with a member named "key". */
    private static void upstream(HttpExchange exchange) throws IOException, JSONException {
        if ("GET".equals(exchange.getRequestMethod())) {
            String key = StubServer.query(exchange).get("key");
            JSONArray out = new JSONArray();
            synchronized (upstream) {
                for (JSONObject m : upstream) {
                    if (key == null || m.has(key)) {
                        out.put(m);
                    }
                }
            }
            StubServer.send(exchange, 200, "application/json", out.toString());
            return;
        }
        JSONObject message = new JSONObject(new String(StubServer.body(exchange), StandardCharsets.UTF_8));
        upstream.add(message);
        JSONObject answer = new JSONObject();
        JSONObject register = message.optJSONObject("register");
        if (register != null) {
            String token = register.optString("token", "");
            answer.put("t10", new JSONObject().put("action", "register").put("status", token.isEmpty() || "null".equals(token) ? 1 : 0));
        }
        json(exchange, answer);
    }

    /** POST op=subscribe|unsubscribe, topic, instance_id; GET instance_id: that instance's topics. */
    private static void topics(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> q = StubServer.query(exchange);
        String id = q.get("instance_id");
        if (id == null || id.isEmpty()) {
            StubServer.send(exchange, 401, "text/plain", "no instance id");
            return;
        }
        Set<String> set;
        synchronized (topics) {
            set = topics.get(id);
            if (set == null) {
                set = Collections.synchronizedSet(new LinkedHashSet<String>());
                topics.put(id, set);
            }
        }
        if ("GET".equals(exchange.getRequestMethod())) {
            StubServer.send(exchange, 200, "application/json", new JSONArray(set).toString());
            return;
        }
        String topic = q.getOrDefault("topic", "");
        if (!topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            StubServer.send(exchange, 400, "text/plain", "invalid topic name");
            return;
        }
        if ("subscribe".equals(q.get("op"))) {
            set.add(topic);
        } else if ("unsubscribe".equals(q.get("op"))) {
            set.remove(topic);
        } else {
            StubServer.send(exchange, 400, "text/plain", "unknown op");
            return;
        }
        StubServer.send(exchange, 200, "text/plain", "ok");
    }
}
