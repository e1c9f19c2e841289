package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The hashtag panel's servers: YouTube Data API v3 search and videos, the Google link shortener, Spotify's track
 * search, Yelp's v2 search, and the thumbnails they name. Answers are computed from the request (keyword filter,
 * paging, distance, stored short links) over the data files under data/hashtag/.
 */
public final class HashtagApi implements StubServer.Api {
    static final String GOOGLE = "www.googleapis.com";

    /** Long link to short link, as the shortener stored them. */
    public static final Map<String, String> SHORT_LINKS = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    @Override
    public void register(StubServer server) {
        server.route(GOOGLE, "/youtube/v3/search", handler("youtubeSearch"));
        server.route(GOOGLE, "/youtube/v3/videos", handler("youtubeVideos"));
        server.route(GOOGLE, "/urlshortener/v1/url", handler("shorten"));
        server.route("api.spotify.com", "/v1/search", handler("spotifySearch"));
        server.route("api.yelp.com", "/v2/search", handler("yelpSearch"));
        for (String host : new String[] {"i.ytimg.com", "i.scdn.co", "s3-media1.fl.yelpcdn.com"}) {
            server.route(host, "/", handler("image"));
        }
    }

    private HttpHandler handler(final String name) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> q = StubServer.query(ex);
                if (name.equals("image")) {
                    StubServer.send(ex, 200, "image/png", StubServer.data("hashtag/thumbnail.png"));
                    return;
                }
                JsonObject answer;
                if (name.equals("youtubeSearch")) {
                    answer = youtubeSearch(q);
                } else if (name.equals("youtubeVideos")) {
                    answer = youtubeVideos(q);
                } else if (name.equals("shorten")) {
                    answer = shorten(q, new String(StubServer.body(ex), StandardCharsets.UTF_8));
                } else if (name.equals("spotifySearch")) {
                    answer = spotifySearch(q);
                } else {
                    answer = yelpSearch(q, ex.getRequestHeaders().getFirst("Authorization"));
                }
                int status = answer.has("status") ? answer.remove("status").getAsInt() : 200;
                StubServer.send(ex, status, "application/json; charset=UTF-8", answer.toString());
            }
        };
    }

    private static JsonArray load(String file, String member) throws IOException {
        return StubServer.json("hashtag/" + file).getAsJsonArray(member);
    }

    /** Whether every word of the keyword occurs in one of the fields (case-insensitive). */
    private static boolean matches(String keyword, String... fields) {
        String text = String.join(" ", fields).toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private static JsonObject error(int status, String reason, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        error.addProperty("reason", reason);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        answer.addProperty("status", status);
        return answer;
    }

    private static String s(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    // YouTube: search.list pages by pageToken ("P" + offset), videos.list answers by id.

    static JsonObject youtubeSearch(Map<String, String> q) throws IOException {
        if (q.get("key") == null || q.get("key").isEmpty()) {
            return error(400, "keyInvalid", "Bad Request");
        }
        int max = intParam(q, "maxResults", 5);
        if (max < 0 || max > 50) {
            return error(400, "invalidParameter", "Invalid value for maxResults");
        }
        String token = q.get("pageToken");
        int offset = token == null || token.isEmpty() ? 0 : Integer.parseInt(token.substring(1));
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonElement e : load("youtube_videos.json", "videos")) {
            JsonObject v = e.getAsJsonObject();
            if (matches(q.get("q") == null ? "" : q.get("q"), s(v, "title"), s(v, "description"))) {
                hits.add(v);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), offset + max); i++) {
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", s(hits.get(i), "id"));
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", id);
            item.add("snippet", snippet(hits.get(i)));
            items.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", hits.size());
        pageInfo.addProperty("resultsPerPage", max);
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#searchListResponse");
        if (offset + max < hits.size()) {
            answer.addProperty("nextPageToken", "P" + (offset + max));
        }
        answer.add("pageInfo", pageInfo);
        answer.add("items", items);
        return answer;
    }

    static JsonObject youtubeVideos(Map<String, String> q) throws IOException {
        if (q.get("key") == null || q.get("key").isEmpty()) {
            return error(400, "keyInvalid", "Bad Request");
        }
        Map<String, JsonObject> byId = new LinkedHashMap<String, JsonObject>();
        for (JsonElement e : load("youtube_videos.json", "videos")) {
            byId.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        String parts = q.get("part") == null ? "" : q.get("part");
        JsonArray items = new JsonArray();
        for (String id : (q.get("id") == null ? "" : q.get("id")).split(",")) {
            JsonObject v = byId.get(id);
            if (v == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#video");
            item.addProperty("id", id);
            // With no part parameter, items carry only kind and id here. YouTube's videos.list
            // rejects a request without part with 400.
            if (parts.contains("snippet")) {
                item.add("snippet", snippet(v));
            }
            if (parts.contains("statistics")) {
                JsonObject stats = new JsonObject();
                stats.addProperty("viewCount", s(v, "viewCount"));
                item.add("statistics", stats);
            }
            if (parts.contains("contentDetails")) {
                JsonObject details = new JsonObject();
                details.addProperty("duration", s(v, "duration"));
                item.add("contentDetails", details);
            }
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#videoListResponse");
        answer.add("items", items);
        return answer;
    }

    private static JsonObject snippet(JsonObject v) {
        JsonObject thumbnails = new JsonObject();
        String[][] sizes = {{"default", "default", "120", "90"}, {"medium", "mqdefault", "320", "180"},
                {"high", "hqdefault", "480", "360"}};
        for (String[] size : sizes) {
            JsonObject t = new JsonObject();
            t.addProperty("url", "https://i.ytimg.com/vi/" + s(v, "id") + "/" + size[1] + ".jpg");
            t.addProperty("width", Integer.parseInt(size[2]));
            t.addProperty("height", Integer.parseInt(size[3]));
            thumbnails.add(size[0], t);
        }
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", s(v, "publishedAt"));
        snippet.addProperty("title", s(v, "title"));
        snippet.addProperty("description", s(v, "description"));
        snippet.addProperty("channelTitle", s(v, "channelTitle"));
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    // Shortener: one short link per long link, kept for later requests.

    static JsonObject shorten(Map<String, String> q, String body) {
        if (q.get("key") == null || q.get("key").isEmpty()) {
            return error(400, "keyInvalid", "Bad Request");
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        if (!request.has("longUrl")) {
            return error(400, "required", "Required parameter: longUrl");
        }
        String longUrl = s(request, "longUrl");
        String id;
        synchronized (SHORT_LINKS) {
            id = SHORT_LINKS.get(longUrl);
            if (id == null) {
                id = "https://goo.gl/" + Integer.toString(SHORT_LINKS.size() + 1000, 36);
                SHORT_LINKS.put(longUrl, id);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "urlshortener#url");
        answer.addProperty("id", id);
        answer.addProperty("longUrl", longUrl);
        return answer;
    }

    // Spotify: tracks whose name, artist or album match q, paged by offset and limit.

    static JsonObject spotifySearch(Map<String, String> q) throws IOException {
        // No Authorization header is checked here. Spotify's Web API answers 401 without a bearer
        // token.
        String keyword = q.get("q");
        if (keyword == null || keyword.trim().isEmpty() || !"track".equals(q.get("type"))) {
            // This error has Google's shape (code, message, reason). Spotify's Web API errors are
            // {"error": {"status", "message"}}.
            JsonObject answer = error(400, "invalid", "No search query");
            return answer;
        }
        int offset = intParam(q, "offset", 0);
        // Any limit is taken here. Spotify's search takes 1 to 50 and rejects other values with
        // 400.
        int limit = intParam(q, "limit", 20);
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonElement e : load("spotify_tracks.json", "tracks")) {
            JsonObject t = e.getAsJsonObject();
            if (matches(keyword, s(t, "name"), s(t, "artist"), s(t, "album"))) {
                hits.add(t);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), offset + limit); i++) {
            JsonObject t = hits.get(i);
            JsonArray images = new JsonArray();
            for (int size : new int[] {640, 300, 64}) {
                JsonObject image = new JsonObject();
                image.addProperty("url", "https://i.scdn.co/image/" + s(t, "id") + "-" + size);
                image.addProperty("width", size);
                image.addProperty("height", size);
                images.add(image);
            }
            JsonObject album = new JsonObject();
            album.addProperty("name", s(t, "album"));
            album.add("images", images);
            JsonObject artist = new JsonObject();
            artist.addProperty("name", s(t, "artist"));
            JsonArray artists = new JsonArray();
            artists.add(artist);
            JsonObject urls = new JsonObject();
            urls.addProperty("spotify", "https://open.spotify.com/track/" + s(t, "id"));
            JsonObject track = new JsonObject();
            track.addProperty("id", s(t, "id"));
            track.addProperty("name", s(t, "name"));
            track.add("album", album);
            track.add("artists", artists);
            track.add("external_urls", urls);
            track.addProperty("preview_url", "https://p.scdn.co/mp3-preview/" + s(t, "id"));
            items.add(track);
        }
        JsonObject tracks = new JsonObject();
        tracks.add("items", items);
        tracks.addProperty("limit", limit);
        tracks.addProperty("offset", offset);
        tracks.addProperty("total", hits.size());
        if (offset + limit < hits.size()) {
            tracks.addProperty("next", "https://api.spotify.com/v1/search?type=track&q=" + keyword + "&offset="
                    + (offset + limit) + "&limit=" + limit);
        }
        JsonObject answer = new JsonObject();
        answer.add("tracks", tracks);
        return answer;
    }

    // Yelp: businesses matching the term within 40 km of ll, nearest first; outside the covered area the API is
    // unavailable.

    static JsonObject yelpSearch(Map<String, String> q, String authorization) throws IOException {
        // Only the presence of the OAuth header and two of its fields is checked. Yelp verifies
        // the OAuth 1.0a signature and rejects a bad one.
        if (authorization == null || !authorization.startsWith("OAuth ") || !authorization.contains("oauth_signature=")
                || !authorization.contains("oauth_consumer_key=")) {
            return yelpError(400, "MISSING_PARAMETER", "One or more parameters are missing in request");
        }
        String[] ll = q.get("ll") == null ? new String[0] : q.get("ll").split(",");
        if (ll.length < 2) {
            return yelpError(400, "MISSING_PARAMETER", "One or more parameters are missing in request");
        }
        final double lat = Double.parseDouble(ll[0]);
        final double lng = Double.parseDouble(ll[1]);
        String term = q.get("term") == null ? "" : q.get("term");
        int offset = intParam(q, "offset", 0);
        int limit = intParam(q, "limit", 20);
        boolean covered = false;
        final Map<JsonObject, Double> distance = new LinkedHashMap<JsonObject, Double>();
        for (JsonElement e : load("yelp_businesses.json", "businesses")) {
            JsonObject b = e.getAsJsonObject();
            double d = km(lat, lng, b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble());
            covered |= d < 200;
            if (d < 40 && matches(term, s(b, "name"), b.get("categories").toString(), s(b, "snippet_text"))) {
                distance.put(b, d);
            }
        }
        if (!covered) {
            return yelpError(400, "UNAVAILABLE_FOR_LOCATION", "API unavailable in this location");
        }
        List<JsonObject> hits = new ArrayList<JsonObject>(distance.keySet());
        // Results are always nearest first here, and the sort parameter is ignored. Yelp v2 sorts
        // by best match unless sort asks for distance.
        Collections.sort(hits, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distance.get(a), distance.get(b));
            }
        });
        JsonArray businesses = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), offset + limit); i++) {
            JsonObject b = hits.get(i);
            JsonObject coordinate = new JsonObject();
            coordinate.add("latitude", b.get("latitude"));
            coordinate.add("longitude", b.get("longitude"));
            JsonArray display = new JsonArray();
            display.addAll(b.getAsJsonArray("address"));
            display.add(s(b, "city") + ", " + s(b, "state_code") + " " + s(b, "postal_code"));
            JsonObject location = new JsonObject();
            location.add("address", b.get("address"));
            location.add("display_address", display);
            location.add("city", b.get("city"));
            location.add("state_code", b.get("state_code"));
            location.add("postal_code", b.get("postal_code"));
            location.add("country_code", b.get("country_code"));
            location.add("coordinate", coordinate);
            String id = s(b, "id");
            double rating = b.get("rating").getAsDouble();
            JsonObject business = new JsonObject();
            business.addProperty("id", id);
            business.add("name", b.get("name"));
            business.addProperty("image_url", "https://s3-media1.fl.yelpcdn.com/bphoto/" + id + "/ms.jpg");
            business.addProperty("url", "https://www.yelp.com/biz/" + id);
            business.addProperty("mobile_url", "https://m.yelp.com/biz/" + id);
            business.add("phone", b.get("phone"));
            business.add("display_phone", b.get("display_phone"));
            business.add("review_count", b.get("review_count"));
            business.addProperty("rating", rating);
            business.addProperty("rating_img_url_large",
                    "https://s3-media1.fl.yelpcdn.com/assets/stars_large_" + String.valueOf(rating).replace('.', '_') + ".png");
            business.add("snippet_text", b.get("snippet_text"));
            business.addProperty("distance", distance.get(b) * 1000);
            business.add("location", location);
            businesses.add(business);
        }
        JsonObject center = new JsonObject();
        center.addProperty("latitude", lat);
        center.addProperty("longitude", lng);
        JsonObject region = new JsonObject();
        region.add("center", center);
        JsonObject answer = new JsonObject();
        answer.add("region", region);
        answer.addProperty("total", hits.size());
        answer.add("businesses", businesses);
        return answer;
    }

    private static JsonObject yelpError(int status, String id, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("id", id);
        error.addProperty("text", text);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        answer.addProperty("status", status);
        return answer;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
