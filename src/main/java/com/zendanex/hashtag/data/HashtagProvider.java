package com.zendanex.hashtag.data;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.zendanex.hashtag.urlshortener.UrlShortenerApi;
import com.zendanex.hashtag.urlshortener.models.ShortUrl;
import com.zendanex.hashtag.youtube.YouTubeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Base of the category searches. A subclass runs search/update on mExec, appends to HTDataList and
 * reports through notifyDataLoaded/notifyDataFailed, which hand the result to the listener on the
 * Handler's thread and end the request (reportedAvailability, isUpdateRequest).
 */
public abstract class HashtagProvider {
    /** Page size: results asked for per request. */
    protected static final int OFFSET = 20;

    protected int mChannel;
    protected ExecutorService mExec;
    /**
     * Compound steps (startKey, addResult) lock on this list itself, so they hold the same lock as
     * its own methods.
     */
    protected final List<HashtagItem> HTDataList = Collections.synchronizedList(new ArrayList<HashtagItem>());
    /** Offset of the next page (Yelp, contacts). */
    protected int HTDataListIndex;
    protected String mKey;
    protected volatile boolean reportedAvailability;
    protected boolean isUpdateRequest;

    private final DataListener listener;
    private final Handler handler;

    public HashtagProvider(DataListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    public abstract void search(String key);

    public abstract void update();

    /** Empties the list for a new keyword, in one step with the keyword change. */
    protected void startKey(String key) {
        // Both happen under the list lock, so addResult never sees the new key with old items.
        synchronized (HTDataList) {
            HTDataList.clear();
            mKey = key;
        }
    }

    /** Adds a result unless the keyword it was searched for is no longer the current one. */
    protected void addResult(String key, HashtagItem item) {
        synchronized (HTDataList) {
            // The comparison ignores case, so a result for "Cat" is kept while the key is "cat".
            // key must not be null.
            if (key.equalsIgnoreCase(mKey)) {
                HTDataList.add(item);
            }
        }
    }

    protected void notifyDataFailed(final int code) {
        // The flags are reset before posting, so a new request can start before the listener has
        // run.
        isUpdateRequest = false;
        reportedAvailability = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataFailed(code);
            }
        });
    }

    protected void notifyDataLoaded(List<HashtagItem> results, final int code) {
        // The next page starts after every item held, for example 20 after a first page of OFFSET.
        HTDataListIndex = HTDataList.size();
        isUpdateRequest = false;
        reportedAvailability = true;
        // The copy is taken now, so later clears or appends on the worker don't reach the
        // listener.
        final List<HashtagItem> copy = new ArrayList<HashtagItem>(results);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataLoaded(copy, code);
            }
        });
    }

    /**
     * Puts the short link of item.url in item.shortUrl; on failure the item keeps its long link.
     */
    protected void changeToShortUrl(Context context, int channel, HashtagItem item) {
        // Without a long URL there is nothing to shorten, and shortUrl stays as it was.
        if (item.url == null) {
            return;
        }
        try {
            ShortUrl shortUrl = UrlShortenerApi.getService().getShortUrl(YouTubeHelper.pickApiKey(),
                    Collections.singletonMap("longUrl", item.url));
            if (shortUrl != null) {
                item.shortUrl = shortUrl.id;
            }
        } catch (Exception e) {
            Log.w("hashtag", "HashtagProvider::changeToShortUrl() channel " + channel + " failed: " + e);
        }
    }
}
