package com.zendanex.hashtag.yelp;

import android.util.Base64;

import com.bralerix.utils.CacheDirs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Client of the Yelp search API (v2): an OAuth 1.0a (HMAC-SHA1) signed GET of /v2/search.
 */
public class YelpApi {
    private static final String API_HOST = "api.yelp.com";
    private static final String SEARCH_PATH = "/v2/search";
    /**
     * Page size sent as limit. The caller's offset moves through the pages.
     */
    private static final int SEARCH_LIMIT = 20;

    /** The app's OAuth credentials. Placeholders: the real ones are not in the tree. */
    private static final String CONSUMER_KEY = "hashtag-yelp-consumer";
    private static final String CONSUMER_SECRET = "hashtag-yelp-consumer-secret";
    private static final String TOKEN = "hashtag-yelp-token";
    private static final String TOKEN_SECRET = "hashtag-yelp-token-secret";

    /** Returns the JSON answer (a search response or an error object). */
    public String searchForBusinessesByLL(String term, double latitude, double longitude, int offset) throws IOException {
        // A TreeMap keeps the keys sorted, as the OAuth signature needs. The query uses the same
        // order and the same encoding.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("term", term);
        params.put("ll", latitude + "," + longitude);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(SEARCH_LIMIT));
        String baseUrl = "https://" + API_HOST + SEARCH_PATH;
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + "?" + query).openConnection();
        // Ten seconds each for connecting and for reading.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestProperty("Authorization", authorization(baseUrl, params));
        try {
            // For status 400 and above the error body is read. getInputStream would throw instead,
            // so this lets Yelp's error object reach the caller.
            return CacheDirs.readStream(conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream());
        } finally {
            conn.disconnect();
        }
    }

    private static String authorization(String baseUrl, Map<String, String> params) throws IOException {
        Map<String, String> oauth = new TreeMap<String, String>();
        oauth.put("oauth_consumer_key", CONSUMER_KEY);
        oauth.put("oauth_token", TOKEN);
        oauth.put("oauth_signature_method", "HMAC-SHA1");
        // Seconds, not milliseconds, as OAuth requires.
        oauth.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // A fresh nonce for each request: a UUID without its dashes.
        oauth.put("oauth_nonce", UUID.randomUUID().toString().replace("-", ""));
        oauth.put("oauth_version", "1.0");
        // Query and oauth parameters, without the signature, are signed together in one sorted
        // list.
        Map<String, String> all = new TreeMap<String, String>(params);
        all.putAll(oauth);
        StringBuilder normalized = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            normalized.append(normalized.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        // Signature base string: method, encoded URL without its query, and the encoded parameter
        // string.
        String base = "GET&" + encode(baseUrl) + "&" + encode(normalized.toString());
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The signing key is the two encoded secrets joined by "&".
            mac.init(new SecretKeySpec((encode(CONSUMER_SECRET) + "&" + encode(TOKEN_SECRET)).getBytes("UTF-8"), "HmacSHA1"));
            oauth.put("oauth_signature", Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IOException("cannot sign the request", e);
        }
        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> e : oauth.entrySet()) {
            // Length 6 is just "OAuth ", so the first pair gets no comma.
            header.append(header.length() == 6 ? "" : ", ").append(e.getKey()).append("=\"").append(encode(e.getValue())).append('"');
        }
        return header.toString();
    }

    private static String encode(String s) throws IOException {
        // URLEncoder does form encoding. These replacements give RFC 3986 encoding: space as %20,
        // * as %2A, and ~ left as is.
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
