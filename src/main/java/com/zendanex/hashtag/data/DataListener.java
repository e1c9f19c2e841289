package com.zendanex.hashtag.data;

import java.util.List;

/**
 * Receives a provider's results on the provider's Handler: the cumulative item list with code 100
 * (more pages may follow) or 101 (last page), or a failure code.
 */
public interface DataListener {
    /**
     * ContactRequest sends 2 when contacts can't be read.
     */
    void onDataFailed(int code);

    void onDataLoaded(List<HashtagItem> items, int code);
}
