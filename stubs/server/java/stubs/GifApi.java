package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the GIF servers, answering from data/gif/gifs.json and categories.json:
 * <ul>
 * <li>search.anim-service.example (https) /gifword/word?deviceid&amp;timestamp: the category word list
 * ({errCode, data: {timeStamp, gifCategoryList: [{key, url, text}]}}); errCode 1 without a device id, 2 when the
 * client's timestamp is newer than the list's.</li>
 * <li>search.anim-service.example and search.media-api.example (http) /gifsearch/gifs?q, /gifsearch/trending and
 * /emojisearch/emoji?q: GIF lists ({data: [{id, images: {fixed_width: {url}, original: {url, mp4}}}],
 * pagination}). gifs matches q against the tags (the whole query, or every word of it); emoji matches the emoji
 * description; trending orders by trending rank. rating (g, pg, pg-13, r) keeps GIFs up to that rating; limit
 * (default 25) and offset page the list.</li>
 * <li>gifs.anim-cdn.example and media.giphy.com: /media/{id}/200.gif and giphy.gif (a placeholder GIF) and
 * giphy.mp4 (a placeholder MP4) for each GIF id in the data, and 200.gif of the app's built-in category thumbnails
 * (categories.json "builtin").</li>
 * </ul>
 */
final class GifApi implements StubServer.Api {
    static final String CDN = "https://gifs.anim-cdn.example/media/";

    private static final List<String> RATINGS = Arrays.asList("g", "pg", "pg-13", "r");

    @Override
    public void register(StubServer server) {
        HttpHandler search = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.startsWith("/gifword/word")) {
                    words(exchange);
                } else {
                    StubServer.send(exchange, 200, "application/json", gifs(path, StubServer.query(exchange)).toString());
                }
            }
        };
        for (String host : new String[]{"search.anim-service.example", "search.media-api.example"}) {
            server.route(host, "/gifsearch/gifs", search);
            server.route(host, "/gifsearch/trending", search);
            server.route(host, "/emojisearch/emoji", search);
        }
        server.route("search.anim-service.example", "/gifword/word", search);
        HttpHandler cdn = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                media(exchange);
            }
        };
        server.route("gifs.anim-cdn.example", "/media/", cdn);
        server.route("media.giphy.com", "/media/", cdn);
    }

    private static JsonObject data(String name) throws IOException {
        return StubServer.json("gif/" + name);
    }

    private static void words(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        JsonObject catalogue = data("categories.json");
        long timeStamp = catalogue.get("timeStamp").getAsLong();
        JsonObject answer = new JsonObject();
        String deviceId = query.get("deviceid");
        long clientTime;
        try {
            clientTime = Long.parseLong(query.get("timestamp"));
        } catch (NumberFormatException e) {
            clientTime = 0;
        }
        if (deviceId == null || deviceId.isEmpty()) {
            answer.addProperty("errCode", 1);
        } else if (clientTime > timeStamp) {
            answer.addProperty("errCode", 2);
        } else {
            JsonArray list = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("key", c.get("key").getAsString());
                item.addProperty("url", CDN + c.get("gif").getAsString() + "/200.gif");
                item.addProperty("text", c.get("text").getAsString());
                list.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("timeStamp", timeStamp);
            body.add("gifCategoryList", list);
            answer.addProperty("errCode", 0);
            answer.add("data", body);
        }
        StubServer.send(exchange, 200, "application/json", answer.toString());
    }

    private static JsonObject gifs(String path, Map<String, String> query) throws IOException {
        String q = query.containsKey("q") ? query.get("q").trim().toLowerCase(Locale.ROOT) : "";
        int maxRating = query.containsKey("rating") ? RATINGS.indexOf(query.get("rating").toLowerCase(Locale.ROOT)) : 3;
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : data("gifs.json").getAsJsonArray("gifs")) {
            JsonObject gif = e.getAsJsonObject();
            if (RATINGS.indexOf(gif.get("rating").getAsString()) > maxRating) {
                continue;
            }
            boolean match;
            if (path.startsWith("/gifsearch/trending")) {
                match = gif.get("trending").getAsInt() > 0;
            } else if (path.startsWith("/emojisearch/")) {
                match = !q.isEmpty() && lower(gif.getAsJsonArray("emoji")).contains(q);
            } else {
                List<String> tags = lower(gif.getAsJsonArray("tags"));
                match = !q.isEmpty() && (tags.contains(q) || tags.containsAll(Arrays.asList(q.split("\\s+"))));
            }
            if (match) {
                found.add(gif);
            }
        }
        if (path.startsWith("/gifsearch/trending")) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return a.get("trending").getAsInt() - b.get("trending").getAsInt();
                }
            });
        }
        int offset = number(query.get("offset"), 0);
        int limit = number(query.get("limit"), 25);
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            page.add(entry(found.get(i).get("id").getAsString()));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_count", found.size());
        pagination.addProperty("count", page.size());
        pagination.addProperty("offset", offset);
        JsonObject answer = new JsonObject();
        answer.add("data", page);
        answer.add("pagination", pagination);
        return answer;
    }

    private static JsonObject entry(String id) {
        JsonObject fixedWidth = new JsonObject();
        // Here fixed_width points at 200.gif. On Giphy, 200.gif is the fixed_height rendition and
        // fixed_width is 200w.gif.
        fixedWidth.addProperty("url", CDN + id + "/200.gif");
        JsonObject original = new JsonObject();
        original.addProperty("url", CDN + id + "/giphy.gif");
        original.addProperty("mp4", CDN + id + "/giphy.mp4");
        JsonObject images = new JsonObject();
        images.add("fixed_width", fixedWidth);
        images.add("original", original);
        // Entries hold only the id and these URLs. Giphy's GIF objects also carry type and title,
        // and give width and height for each rendition.
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.add("images", images);
        return entry;
    }

    /** The placeholder file for /media/{id}/{200.gif|giphy.gif|giphy.mp4} of a GIF in the data; else 404. */
    private static void media(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        boolean known = false;
        if (parts.length == 4) {
            for (JsonElement e : data("gifs.json").getAsJsonArray("gifs")) {
                known |= e.getAsJsonObject().get("id").getAsString().equals(parts[2]);
            }
            for (JsonElement e : data("categories.json").getAsJsonArray("builtin")) {
                known |= e.getAsString().equals(parts[2]);
            }
        }
        String file = parts.length == 4 ? parts[3] : "";
        if (known && (file.equals("200.gif") || file.equals("giphy.gif"))) {
            // Every known id gets the same placeholder file, whereas media.giphy.com serves each
            // GIF's own picture. Other rendition names get 404 here.
            StubServer.send(exchange, 200, "image/gif", StubServer.data("gif/placeholder.gif"));
        } else if (known && file.equals("giphy.mp4")) {
            StubServer.send(exchange, 200, "video/mp4", StubServer.data("gif/placeholder.mp4"));
        } else {
            StubServer.send(exchange, 404, "text/plain", "no media " + exchange.getRequestURI().getPath());
        }
    }

    private static List<String> lower(JsonArray array) {
        List<String> list = new ArrayList<String>();
        for (JsonElement e : array) {
            list.add(e.getAsString().toLowerCase(Locale.ROOT));
        }
        return list;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
