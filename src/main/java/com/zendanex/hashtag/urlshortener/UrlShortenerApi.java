/*
 * Builds a Retrofit client for the Google URL shortener endpoint, running over OkHttp.
 */
package com.zendanex.hashtag.urlshortener;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class UrlShortenerApi {
    private static final String GOOGLE_SHORTENER_API_ENDPOINT = "https://www.googleapis.com/urlshortener/v1/url";

    /**
     * Each call builds a new OkHttp client whose connect, read and write timeouts are one second
     * each, so a slow reply ends the call with an error instead of waiting long.
     */
    public static UrlShortenerService getService() {
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setConnectTimeout(1, TimeUnit.SECONDS);
        httpClient.setReadTimeout(1, TimeUnit.SECONDS);
        httpClient.setWriteTimeout(1, TimeUnit.SECONDS);
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(GOOGLE_SHORTENER_API_ENDPOINT)
                .setClient(new OkClient(httpClient)).build();
        return adapter.create(UrlShortenerService.class);
    }
}
