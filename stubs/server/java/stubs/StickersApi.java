package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the sticker server (stickers.example): the sticker SDK's REST API under
 * /api/{domain}/..., sticker images under /images/{size}/{file} and pack zips under /packs/{id}.zip.
 * Packs come from data/stickers/packs.json; recent stickers and user packs are kept per domain and
 * user. Images and zips honour Range; "chunk" and "pause" query parameters send the body in pieces of that
 * many bytes with that many ms between them, and "split" sends all but the last byte first.
 */
public final class StickersApi implements StubServer.Api {
    static final String BASE = "http://stickers.example";

    /** "METHOD path Range" of each request, oldest first. */
    public static final List<String> LOG = new CopyOnWriteArrayList<String>();

    private final Map<String, LinkedList<JsonObject>> recents = new HashMap<String, LinkedList<JsonObject>>();
    private final Map<String, List<JsonObject>> userPacks = new HashMap<String, List<JsonObject>>();
    private final Map<Integer, Integer> addCounts = new HashMap<Integer, Integer>();
    private int nextUserPackId = 1;

    @Override
    public void register(StubServer server) {
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                LOG.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                        + exchange.getRequestHeaders().getFirst("Range"));
                serve(exchange);
            }
        };
        server.route("stickers.example", "/", handler);
    }

    private static JsonArray packs() throws IOException {
        return StubServer.json("stickers/packs.json").getAsJsonArray("sticker_packs");
    }

    private static JsonObject images(String file) {
        JsonObject images = new JsonObject();
        for (String size : new String[]{"small", "medium", "large"}) {
            images.addProperty(size, BASE + "/images/" + size + "/" + file);
        }
        return images;
    }

    /** A sticker as the API sends it: id, name and one image URL per size. */
    private static JsonObject sticker(JsonObject data) {
        JsonObject sticker = new JsonObject();
        sticker.addProperty("id", data.get("id").getAsInt());
        sticker.addProperty("name", data.get("name").getAsString());
        sticker.add("images", images(data.get("image").getAsString()));
        return sticker;
    }

    private static JsonObject pack(JsonObject data) {
        JsonObject pack = new JsonObject();
        pack.addProperty("id", data.get("id").getAsInt());
        pack.addProperty("name", data.get("name").getAsString());
        JsonObject logo = new JsonObject();
        logo.add("images", images(data.get("logo").getAsString()));
        pack.add("logo", logo);
        JsonArray stickers = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("stickers")) {
            stickers.add(sticker(s.getAsJsonObject()));
        }
        pack.add("stickers", stickers);
        return pack;
    }

    private static List<JsonObject> allStickers() throws IOException {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement p : packs()) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("stickers")) {
                all.add(s.getAsJsonObject());
            }
        }
        return all;
    }

    private static JsonObject findPack(int id) throws IOException {
        for (JsonElement p : packs()) {
            if (p.getAsJsonObject().get("id").getAsInt() == id) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject stickerList(List<JsonObject> data) {
        JsonArray array = new JsonArray();
        for (JsonObject s : data) {
            array.add(sticker(s));
        }
        JsonObject result = new JsonObject();
        result.add("stickers", array);
        return result;
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        StubServer.send(exchange, status, "application/json", new Gson().toJson(body));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] parts = exchange.getRequestURI().getPath().substring(1).split("/");
        if (parts[0].equals("images") && parts.length == 3) {
            sendRange(exchange, "image/png", StubServer.data("stickers/" + parts[2]));
        } else if (parts[0].equals("packs") && parts.length == 2 && parts[1].endsWith(".zip")) {
            JsonObject pack = findPack(Integer.parseInt(parts[1].substring(0, parts[1].length() - 4)));
            if (pack == null) {
                StubServer.send(exchange, 404, "text/plain", "no pack " + parts[1]);
            } else {
                sendRange(exchange, "application/zip", zip(pack));
            }
        } else if (parts[0].equals("api") && parts.length >= 3) {
            synchronized (this) {
                api(exchange, method, parts);
            }
        } else {
            StubServer.send(exchange, 404, "text/plain", "no sticker stub for " + exchange.getRequestURI());
        }
    }

    /** parts: api, domain, then the API path. */
    private void api(HttpExchange exchange, String method, String[] parts) throws IOException {
        String domain = parts[1];
        if (parts.length == 3 && parts[2].equals("sticker_packs")) {
            JsonArray result = new JsonArray();
            for (JsonElement p : packs()) {
                result.add(pack(p.getAsJsonObject()));
            }
            JsonObject body = new JsonObject();
            body.add("sticker_packs", result);
            json(exchange, 200, body);
        } else if (parts.length == 4 && parts[2].equals("stickers") && parts[3].equals("popular")) {
            // Stickers added to any recent list, most often added first; the others are left out.
            List<JsonObject> popular = new ArrayList<JsonObject>();
            for (JsonObject s : allStickers()) {
                if (addCounts.containsKey(s.get("id").getAsInt())) {
                    popular.add(s);
                }
            }
            Collections.sort(popular, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return addCounts.get(b.get("id").getAsInt()) - addCounts.get(a.get("id").getAsInt());
                }
            });
            json(exchange, 200, stickerList(popular));
        } else if (parts.length == 5 && parts[2].equals("stickers") && parts[3].equals("recommend")) {
            String text = parts[4].toLowerCase();
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject s : allStickers()) {
                String name = s.get("name").getAsString();
                if (!text.isEmpty() && (name.contains(text) || text.contains(name))) {
                    found.add(s);
                }
            }
            json(exchange, 200, stickerList(found));
        } else if (parts.length >= 5 && parts[2].equals("users")) {
            user(exchange, method, domain + "/" + parts[3], parts);
        } else {
            StubServer.send(exchange, 404, "text/plain", "no sticker API " + exchange.getRequestURI());
        }
    }

    /** parts: api, domain, users, user, then stickers/recent or user_sticker_packs[/id]. */
    private void user(HttpExchange exchange, String method, String key, String[] parts) throws IOException {
        if (parts[4].equals("stickers") && parts.length == 6 && parts[5].equals("recent")) {
            LinkedList<JsonObject> recent = recents.get(key);
            if (recent == null) {
                recent = new LinkedList<JsonObject>();
                recents.put(key, recent);
            }
            if (method.equals("POST")) {
                JsonObject body = JsonParser.parseString(new String(StubServer.body(exchange), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                int id = body.getAsJsonObject("sticker").get("id").getAsInt();
                JsonObject found = null;
                for (JsonObject s : allStickers()) {
                    if (s.get("id").getAsInt() == id) {
                        found = s;
                    }
                }
                if (found == null) {
                    StubServer.send(exchange, 404, "text/plain", "no sticker " + id);
                    return;
                }
                recent.remove(found);
                recent.addFirst(found);
                addCounts.put(id, addCounts.containsKey(id) ? addCounts.get(id) + 1 : 1);
                JsonObject answer = new JsonObject();
                answer.add("sticker", sticker(found));
                json(exchange, 201, answer);
            } else {
                json(exchange, 200, stickerList(recent));
            }
        } else if (parts[4].equals("user_sticker_packs")) {
            List<JsonObject> list = userPacks.get(key);
            if (list == null) {
                list = new ArrayList<JsonObject>();
                userPacks.put(key, list);
            }
            if (method.equals("POST")) {
                JsonObject body = JsonParser.parseString(new String(StubServer.body(exchange), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                int packId = body.getAsJsonObject("user_sticker_pack").get("sticker_pack_id").getAsInt();
                if (findPack(packId) == null) {
                    StubServer.send(exchange, 404, "text/plain", "no pack " + packId);
                    return;
                }
                JsonObject userPack = new JsonObject();
                userPack.addProperty("id", nextUserPackId++);
                userPack.addProperty("sticker_pack_id", packId);
                list.add(userPack);
                JsonObject answer = new JsonObject();
                answer.add("user_sticker_pack", userPack);
                json(exchange, 201, answer);
            } else if (method.equals("DELETE") && parts.length == 6) {
                int id = Integer.parseInt(parts[5]);
                for (JsonObject userPack : list) {
                    if (userPack.get("id").getAsInt() == id) {
                        list.remove(userPack);
                        StubServer.send(exchange, 204, "text/plain", "");
                        return;
                    }
                }
                StubServer.send(exchange, 404, "text/plain", "no user pack " + id);
            } else {
                JsonArray array = new JsonArray();
                for (JsonObject userPack : list) {
                    array.add(userPack);
                }
                JsonObject answer = new JsonObject();
                answer.add("user_sticker_packs", array);
                json(exchange, 200, answer);
            }
        } else {
            StubServer.send(exchange, 404, "text/plain", "no sticker API " + exchange.getRequestURI());
        }
    }

    /** The pack's sticker images as "<name>.png" entries, with a fixed time so every build is the same. */
    static byte[] zip(JsonObject pack) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (JsonElement s : pack.getAsJsonArray("stickers")) {
            JsonObject sticker = s.getAsJsonObject();
            ZipEntry entry = new ZipEntry(sticker.get("name").getAsString() + ".png");
            entry.setTime(0L);
            zip.putNextEntry(entry);
            zip.write(StubServer.data("stickers/" + sticker.get("image").getAsString()));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    /** Sends the whole file, or the part a "Range: bytes=a-b" header asks for, paced by the query. */
    private static void sendRange(HttpExchange exchange, String type, byte[] file) throws IOException {
        int from = 0;
        int to = file.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] ab = range.substring(6).split("-", -1);
            from = Integer.parseInt(ab[0]);
            if (ab.length > 1 && !ab[1].isEmpty()) {
                to = Math.min(Integer.parseInt(ab[1]), file.length - 1);
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        Map<String, String> query = StubServer.query(exchange);
        int length = to - from + 1;
        int chunk = query.containsKey("chunk") ? Integer.parseInt(query.get("chunk")) : length;
        if (query.containsKey("split")) {
            chunk = Math.max(1, length - 1);
        }
        long pause = query.containsKey("pause") ? Long.parseLong(query.get("pause")) : 300L;
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, length);
        OutputStream out = exchange.getResponseBody();
        try {
            for (int pos = from; pos <= to; pos += chunk) {
                if (pos > from) {
                    Thread.sleep(pause);
                }
                out.write(file, pos, Math.min(chunk, to - pos + 1));
                out.flush();
            }
            out.close();
        } catch (InterruptedException e) {
            throw new IOException(e);
        } catch (IOException e) {
            // The client stopped reading (a size probe, or a stopped download).
        }
    }
}
