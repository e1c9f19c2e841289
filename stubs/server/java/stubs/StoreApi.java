package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the theme store's servers: the recommend list (kbrecommend.kb.php), the categories
 * (theme/typeNew) and a category's themes (theme/typenewdata, type_id 0 = all), answered from
 * data/store/themes.json and categories.json, plus their pictures under /store/img/. A request
 * whose timeStamp equals the data's gets an empty body (nothing new).
 */
public final class StoreApi implements StubServer.Api {
    @Override
    public void register(StubServer server) {
        HttpHandler images = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = new File(exchange.getRequestURI().getPath()).getName();
                File file = new File(StubServer.DATA, "store/img/" + name);
                if (file.isFile()) {
                    StubServer.send(exchange, 200, "image/png", StubServer.data("store/img/" + name));
                } else {
                    StubServer.send(exchange, 404, "text/plain", "no picture " + name);
                }
            }
        };
        for (String host : new String[] {"preapi.themes-service.example", "api.themestore.example",
                "api.sample-host.example"}) {
            server.route(host, "/store/img/", images);
        }
        server.route("preapi.themes-service.example", "/kbrecommend.kb.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = params(exchange);
                JsonObject store = StubServer.json("store/themes.json");
                String stamp = store.get("timeStamp").getAsString();
                if (upToDate(exchange, params, stamp)) {
                    return;
                }
                JsonArray data = new JsonArray();
                for (JsonObject theme : sorted(store.getAsJsonArray("themes"), "priority")) {
                    if (theme.get("recommend").getAsBoolean()) {
                        JsonObject item = theme.deepCopy();
                        item.remove("recommend");
                        item.remove("category");
                        item.addProperty("typeName", categoryName(theme.get("category").getAsString()));
                        item.addProperty("themeIcon", picture(exchange, theme.get("themeIcon")));
                        item.addProperty("kbRecommendPic", picture(exchange, theme.get("kbRecommendPic")));
                        JsonArray pictures = new JsonArray();
                        for (JsonElement pic : theme.getAsJsonArray("previewImgs")) {
                            pictures.add(picture(exchange, pic));
                        }
                        item.add("previewImgs", pictures);
                        data.add(item);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("timeStamp", stamp);
                answer.add("data", data);
                StubServer.send(exchange, 200, "application/json", answer.toString());
            }
        });
        server.route("api.themestore.example", "/theme/typeNew", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = params(exchange);
                JsonObject store = StubServer.json("store/categories.json");
                String stamp = store.get("timeStamp").getAsString();
                if (upToDate(exchange, params, stamp)) {
                    return;
                }
                JsonArray types = new JsonArray();
                for (JsonElement e : store.getAsJsonArray("categories")) {
                    JsonObject category = e.getAsJsonObject().deepCopy();
                    category.addProperty("pic", picture(exchange, category.get("pic")));
                    types.add(category);
                }
                JsonObject data = new JsonObject();
                data.add("type", types);
                JsonObject answer = new JsonObject();
                answer.add("data", data);
                data.addProperty("timeStamp", stamp);
                StubServer.send(exchange, 200, "application/json", answer.toString());
            }
        });
        server.route("api.sample-host.example", "/theme/typenewdata", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = params(exchange);
                JsonObject store = StubServer.json("store/themes.json");
                String stamp = store.get("timeStamp").getAsString();
                if (upToDate(exchange, params, stamp)) {
                    return;
                }
                String typeId = params.containsKey("type_id") ? params.get("type_id") : "0";
                JsonArray themes = new JsonArray();
                // grouped by category, highest category priority first, then by theme priority
                for (JsonObject category : sorted(StubServer.json("store/categories.json").getAsJsonArray("categories"), "priority")) {
                    String id = category.get("id").getAsString();
                    if (!"0".equals(typeId) && !typeId.equals(id)) {
                        continue;
                    }
                    for (JsonObject theme : sorted(store.getAsJsonArray("themes"), "priority")) {
                        if (!id.equals(theme.get("category").getAsString())) {
                            continue;
                        }
                        JsonObject item = theme.deepCopy();
                        for (String key : new String[] {"recommend", "category", "type", "kbRecommendPic", "downNum", "star_num"}) {
                            item.remove(key);
                        }
                        item.addProperty("name", category.get("name").getAsString());
                        item.addProperty("themeIcon", picture(exchange, theme.get("themeIcon")));
                        JsonArray pictures = new JsonArray();
                        for (JsonElement pic : theme.getAsJsonArray("previewImgs")) {
                            JsonObject img = new JsonObject();
                            img.addProperty("img", picture(exchange, pic));
                            pictures.add(img);
                        }
                        item.add("previewImgs", pictures);
                        themes.add(item);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("theme", themes);
                data.addProperty("timeStamp", stamp);
                JsonObject answer = new JsonObject();
                answer.add("data", data);
                StubServer.send(exchange, 200, "application/json", answer.toString());
            }
        });
    }

    /** The query's and the form body's parameters. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = StubServer.query(exchange);
        params.putAll(StubServer.params(new String(StubServer.body(exchange), StandardCharsets.UTF_8)));
        return params;
    }

    static String categoryName(String id) throws IOException {
        for (JsonElement e : StubServer.json("store/categories.json").getAsJsonArray("categories")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "All";
    }

    /** A picture's address on the host that was asked. */
    static String picture(HttpExchange exchange, JsonElement file) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/store/img/" + file.getAsString();
    }

    /** The array's objects, highest numeric {@code key} first. */
    static List<JsonObject> sorted(JsonArray array, final String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble());
            }
        });
        return list;
    }

    /** A client that already has the data's timestamp gets an empty answer. */
    private static boolean upToDate(HttpExchange exchange, Map<String, String> params, String stamp)
            throws IOException {
        if (!stamp.equals(params.get("timeStamp"))) {
            return false;
        }
        StubServer.send(exchange, 200, "application/json", "");
        return true;
    }
}
