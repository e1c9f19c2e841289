/*
 * Fetches YouTube videos for a keyword and hands them to HashtagProvider as ArticleData entries.
 * search() either reports cached results at once or queues a request on a single-thread executor,
 * so requests run one after another. Each request makes two calls: a search for video ids, paged
 * through pageToken, then a details call for those ids. update() reruns the current key with
 * isUpdateRequest set, which keeps the page token so that the next page is fetched.
 */
package com.zendanex.hashtag.youtube2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.data.ArticleData;
import com.zendanex.hashtag.data.DataListener;
import com.zendanex.hashtag.data.HashtagProvider;
import com.zendanex.hashtag.youtube.YouTubeHelper;
import com.zendanex.hashtag.youtube.models.YouTubeListResult;
import com.zendanex.hashtag.youtube.models.YouTubeSearchItem;
import com.zendanex.hashtag.youtube.models.YouTubeSearchResult;
import com.zendanex.hashtag.youtube.models.YouTubeVideoItem;
import com.zendanex.hashtag.youtube.network.ServiceGenerator;
import com.zendanex.hashtag.youtube.network.YouTubeSearchService;

import java.util.concurrent.Executors;

import retrofit.converter.GsonConverter;

/**
 * YouTube视频关键字请求。
 */

public class YoutubeRequest extends HashtagProvider {

    private Context mContext;
    private YouTubeSearchService mService;
    private String pageToken = null;

    public YoutubeRequest(final Context context, DataListener listener, Handler handler) {
        super(listener, handler);
        mContext = context;
        mChannel = 1;
        // One worker thread, so a later search waits until the earlier task, including its wait
        // loop, has finished.
        mExec = Executors.newSingleThreadExecutor();
        Gson gson = new Gson();
        GsonConverter gsonConverter = new GsonConverter(gson);
        // Gson's own date adapter reads publishedAt as ISO 8601, so its trailing 'Z' means UTC.
        mService = ServiceGenerator.createService(YouTubeSearchService.class, gsonConverter, "https://www.googleapis.com");
    }

    final void searchYoutube(String keyword) {
        try {
            YouTubeSearchResult result = mService.listResult(YouTubeHelper.pickApiKey(),
                    "snippet",
                    "video",
                    keyword,
                    OFFSET,
                    pageToken);

            StringBuilder sb = new StringBuilder();
            if(null != result && null != result.getItems()&& result.getItems().size() > 0) {
                pageToken = result.getNextPageToken();
                Log.e("hashtag", "YoutubeRequest::searchYoutube() next pageToken:" + pageToken);
                // 100 means more pages remain; 101 means the search returned no next token, so
                // this was the last page.
                int notifyId = 100;
                if(null == pageToken) {
                    notifyId = 101;
                }

                int count = 0;
                for(YouTubeSearchItem item : result.getItems()) {
                    String videoId = item.getId().getVideoId();
                    sb.append(videoId);
                    // comma-separate the ids, without a trailing comma
                    if(count != result.getItems().size() - 1) {
                        sb.append(",");
                    }
                    count++;
                }

                // Second call: fetch snippet, statistics and content details for the collected
                // ids, so ids a, b and c are sent as "a,b,c".
                YouTubeListResult listVideoResult = mService.listVideo(YouTubeHelper.pickApiKey(),
                        sb.toString(),
                        "snippet,statistics,contentDetails");
                if(null != listVideoResult && null != listVideoResult.getItems() && listVideoResult.getItems().size() > 0) {
                    for(YouTubeVideoItem videoItem : listVideoResult.getItems()) {
                        // Fields are reused: sourceId gets the medium thumbnail URL, summary the
                        // video id, updatedAt the view count and imageUrl the duration. A null
                        // anywhere in these getter chains throws and lands in the catch below.
                        ArticleData data = new ArticleData();
                        data.sourceId = videoItem.getSnippet().getThumbnails().getMediumQuality().getUrl();
                        data.title = videoItem.getSnippet().getTitle();
                        data.publishedDate = videoItem.getSnippet().getPublishedAt();
                        data.summary = videoItem.getId();
                        data.updatedAt = videoItem.getStatistics().viewCount;
                        data.imageUrl = videoItem.getContentDetails().duration;
                        data.url = YouTubeHelper.buildVideoUrl(data.summary);
                        changeToShortUrl(mContext, 1, data);
                        addResult(keyword, data);
                    }
                } else {
                    // This only reports failure code 0; notifyDataLoaded below still runs with
                    // whatever HTDataList already holds.
                    notifyDataFailed(0);
                }
                notifyDataLoaded(HTDataList, notifyId);
            } else {
                Log.e("hashtag", "YoutubeRequest::searchYoutube() result is null.");
                notifyDataFailed(0);
            }
        } catch (Exception ex) {
            // Any exception, from either network call or a null getter, is sent to analytics and
            // reported as failure code 2; empty results use code 0 instead.
            AnalyticsLogger.logEvent(mContext, "hashtag", "error_youtube", "error_youtube_failure", null);
            ex.printStackTrace();
            Log.e("hashtag", "YoutubeRequest::searchYoutube() Error!!!");
            notifyDataFailed(2);
        }
    }

    @Override
    public void search(final String mKey) {
        Log.d("hashtag", "YoutubeRequest::search() key:" + mKey);
        if (mKey == null) {
            return;
        }
        if (!isUpdateRequest) {
            HTDataListIndex = 0;
            pageToken = null;
        }
        // Same key, ignoring case, with results already held: they are reported with code 100 and
        // no network call is made.
        if (mKey.equalsIgnoreCase(this.mKey) && HTDataList.size() != 0 && !isUpdateRequest) {
            notifyDataLoaded(HTDataList, 100);
        } else {
            if (!mKey.equalsIgnoreCase(this.mKey) && !isUpdateRequest) {
                startKey(mKey);
            }
            this.mKey = mKey;
            // The Thread object is used only as a Runnable; the executor calls its run() and never
            // starts it as a thread of its own.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.d("hashtag", "YoutubeRequest::requestThread, key:" + mKey);
                    reportedAvailability = false;
                    searchYoutube(mKey);
                    // Polls every 10 ms until reportedAvailability turns true, holding the single
                    // executor thread meanwhile; an interrupt reports failure 0 and the loop keeps
                    // polling.
                    while (!reportedAvailability) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            notifyDataFailed(0);
                        }
                    }
                }
            });
            mExec.submit(thread);
        }
    }

    @Override
    public void update() {
        Log.d("hashtag", "YoutubeRequest::update() pre search key (mKey):" + mKey);
        // With the flag set, search() keeps pageToken and HTDataListIndex and skips the cache
        // shortcut, so the next page for the same key is fetched. A null mKey makes search()
        // return without doing anything.
        isUpdateRequest = true;
        search(mKey);
    }
}
