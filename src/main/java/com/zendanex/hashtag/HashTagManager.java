/*
 * Picks one search backend from a numeric type and forwards update and search calls to it. The
 * constructor maps 1 to the YouTube request, 2 to Spotify, 3 to Yelp and 4 to contacts. Each
 * request is built with the caller's listener and a Handler bound to the thread that constructs
 * this manager. These are the same codes the pager uses as page keys and the click listeners pass
 * to onItemSelected.
 */
package com.zendanex.hashtag;

import android.content.Context;
import android.os.Handler;

import com.zendanex.hashtag.contacts.ContactRequest;
import com.zendanex.hashtag.data.DataListener;
import com.zendanex.hashtag.data.HashtagProvider;
import com.zendanex.hashtag.spotify.SpotifyRequest;
import com.zendanex.hashtag.yelp.YelpRequest;
import com.zendanex.hashtag.youtube2.YoutubeRequest;

public final class HashTagManager {
    private HashtagProvider request;
    private int type;
    private Handler handler = new Handler();

    public HashTagManager(Context context, int type, DataListener listener) {
        this.type = type;
        switch (type) {
            case 1:
                request = new YoutubeRequest(context, listener, handler);
                break;
            case 2:
                request = new SpotifyRequest(context, listener, handler);
                break;
            case 3:
                request = new YelpRequest(context, listener, handler);
                break;
            case 4:
                request = new ContactRequest(context, listener, handler);
                break;
        }
    }

    public final void update() {
        request.update();
    }

    /**
     * Null keywords stop here, so the request never receives one through this method.
     */
    public final void search(String keyword) {
        if (keyword != null) {
            request.search(keyword);
        }
    }
}
