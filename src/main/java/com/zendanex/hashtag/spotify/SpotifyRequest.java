package com.zendanex.hashtag.spotify;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.zendanex.hashtag.data.DataListener;
import com.zendanex.hashtag.data.HashtagProvider;
import com.zendanex.hashtag.data.SpotifyData;
import com.zendanex.hashtag.spotify.models.Image;
import com.zendanex.hashtag.spotify.models.Track;
import com.zendanex.hashtag.spotify.models.TracksPager;
import com.zendanex.hashtag.youtube.network.ServiceGenerator;

import java.util.concurrent.Executors;

import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Spotify track search (Web API /v1/search, type=track), paged by offset.
 */
public class SpotifyRequest extends HashtagProvider {

    interface SpotifyService {
        @GET("/v1/search?type=track")
        TracksPager searchTracks(@Query("q") String q, @Query("offset") int offset, @Query("limit") int limit);
    }

    private final Context mContext;
    private final SpotifyService mService;

    public SpotifyRequest(Context context, DataListener listener, Handler handler) {
        super(listener, handler);
        mContext = context;
        mChannel = 2;
        // A single worker thread runs the fetches one at a time, in the order they were submitted.
        mExec = Executors.newSingleThreadExecutor();
        mService = ServiceGenerator.createService(SpotifyService.class, new GsonConverter(new Gson()), "https://api.spotify.com");
    }

    @Override
    public void search(String key) {
        if (key == null) {
            return;
        }
        if (!isUpdateRequest) {
            // Repeating the same keyword (case-insensitive) while results are held returns them at
            // once with status 100, without fetching.
            if (key.equalsIgnoreCase(mKey) && HTDataList.size() != 0) {
                notifyDataLoaded(HTDataList, 100);
                return;
            }
            // A new keyword starts paging again from offset 0. update() skips this reset.
            startKey(key);
            HTDataListIndex = 0;
        }
        mKey = key;
        // Copied to a final local for the anonymous Runnable.
        final String keyword = key;
        mExec.submit(new Runnable() {
            @Override
            public void run() {
                searchSpotify(keyword);
            }
        });
    }

    final void searchSpotify(String keyword) {
        try {
            // HTDataListIndex is sent as the offset and OFFSET as the limit (the page size).
            TracksPager pager = mService.searchTracks(keyword, HTDataListIndex, OFFSET);
            // A reply with no track list reports failure code 0. An exception reports 2.
            if (pager == null || pager.tracks == null || pager.tracks.items == null) {
                notifyDataFailed(0);
                return;
            }
            for (Track track : pager.tracks.items) {
                SpotifyData data = new SpotifyData();
                data.name = track.name;
                data.title = track.name;
                // Only the first artist is kept. A track with no artists gets a null artistName.
                data.artistName = track.artists == null || track.artists.isEmpty() ? null : track.artists.get(0).name;
                if (track.album != null && track.album.images != null && !track.album.images.isEmpty()) {
                    // The last image in the album's list is used.
                    Image image = track.album.images.get(track.album.images.size() - 1);
                    data.albumImageUrl = image.url;
                }
                data.shareUrl = track.external_urls == null ? null : track.external_urls.get("spotify");
                data.previewUrl = track.preview_url;
                // url starts as the share link before changeToShortUrl runs with code 2.
                data.url = data.shareUrl;
                changeToShortUrl(mContext, 2, data);
                addResult(keyword, data);
            }
            // The status is 101 when the reply has no next page, and 100 when more can be fetched.
            notifyDataLoaded(HTDataList, pager.tracks.next == null ? 101 : 100);
        } catch (Exception e) {
            Log.e("hashtag", "SpotifyRequest::searchSpotify() failure: " + e);
            notifyDataFailed(2);
        }
    }

    @Override
    public void update() {
        // This repeats the last keyword without the new-search reset.
        isUpdateRequest = true;
        search(mKey);
    }
}
