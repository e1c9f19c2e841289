package com.zendanex.hashtag.youtube;

import java.util.Random;

/**
 * Google API keys of the YouTube search and the link shortener, and the video link.
 */
public final class YouTubeHelper {
    /** The app's keys; requests spread over them. Placeholders: the real keys are not in the tree. */
    static final String[] API_KEYS = {"hashtag-google-key-1", "hashtag-google-key-2"};

    private static final Random RANDOM = new Random();

    private YouTubeHelper() {
    }

    public static String pickApiKey() {
        // Picks a key uniformly at random, spreading requests over the keys. API_KEYS must not be
        // empty.
        return API_KEYS[RANDOM.nextInt(API_KEYS.length)];
    }

    public static String buildVideoUrl(String videoId) {
        return "https://www.youtube.com/watch?v=" + videoId;
    }
}
