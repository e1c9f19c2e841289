/*
 * Retrofit interface for the shortener: posts a JSON map to the endpoint root with the API key as
 * a query parameter, and returns the reply as a ShortUrl.
 */
package com.zendanex.hashtag.urlshortener;

import com.zendanex.hashtag.urlshortener.models.ShortUrl;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface UrlShortenerService {
    @Headers("Content-Type: application/json")
    @POST("/")
    ShortUrl getShortUrl(@Query("key") final String googleApiKey, @Body final Map<String, String> longUrl);
}
