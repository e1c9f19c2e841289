package com.zendanex.hashtag.yelp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendanex.hashtag.yelp.models.ErrorResponse;
import com.zendanex.hashtag.yelp.models.SearchResponse;
import com.zendanex.hashtag.yelp.models.YelpResponse;

/**
 * Turns a Yelp search answer into a SearchResponse, or an ErrorResponse when it holds "error".
 */
public final class JsonDeserializer {
    private static final Gson GSON = new Gson();

    private JsonDeserializer() {
    }

    public static YelpResponse deserializeSearch(String json) {
        // Throws if the text is not valid JSON or is not a JSON object.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        // Any reply with a top-level "error" member becomes an ErrorResponse, whatever else it
        // holds.
        if (object.has("error")) {
            return GSON.fromJson(object, ErrorResponse.class);
        }
        return GSON.fromJson(object, SearchResponse.class);
    }
}
