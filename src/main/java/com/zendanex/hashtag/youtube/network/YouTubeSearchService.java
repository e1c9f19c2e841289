/*
 * Retrofit endpoints for YouTube search and video lookup. Each method returns its model directly,
 * so a call blocks the calling thread until the response is parsed.
 */
package com.zendanex.hashtag.youtube.network;

import com.zendanex.hashtag.youtube.models.YouTubeListResult;
import com.zendanex.hashtag.youtube.models.YouTubeSearchResult;

import retrofit.http.GET;
import retrofit.http.Query;

public interface YouTubeSearchService {

    /**
     * part selects which response sections come back, and pageToken takes a previous page's
     * nextPageToken.
     */
    @GET(value = "/youtube/v3/search")
    YouTubeSearchResult listResult(
            @Query("key") String key,
            @Query("part") String part,
            @Query("type") String type,
            @Query("q") String query,
            @Query("maxResults") int maxResults,
            @Query("pageToken") String pageToken
    );

    // id: video id
    @GET(value = "/youtube/v3/videos")
    YouTubeListResult listVideo(
            @Query("key") String key,
            @Query("id") String id,
            @Query("part") String part
    );

}
