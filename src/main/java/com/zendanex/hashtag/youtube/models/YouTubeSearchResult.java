/*
 * One page of search results, with the token for the following page, page counts and search items.
 */
package com.zendanex.hashtag.youtube.models;

import java.util.List;

public class YouTubeSearchResult extends ModelBase {

    private String kind;
    private String etag;
    /**
     * Sent back as the pageToken query of YouTubeSearchService.listResult to fetch the next page.
     */
    private String nextPageToken;
    private YouTubeSearchResultPageInfo pageInfo;
    private List<YouTubeSearchItem> items;

    public String getEtag() {
        return etag;
    }

    public List<YouTubeSearchItem> getItems() {
        return items;
    }

    public String getKind() {
        return kind;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public YouTubeSearchResultPageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public boolean isLegal() {
        // pageInfo keeps the base isLegal, so only its presence matters. An empty item list
        // passes, the items are not checked individually, and nextPageToken is not required.
        return pageInfo != null && pageInfo.isLegal()
                && items != null;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setItems(List<YouTubeSearchItem> items) {
        this.items = items;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setPageInfo(YouTubeSearchResultPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public String toString() {
        return "YouTubeSearchResult{" +
                "kind='" + kind + '\'' +
                ", etag='" + etag + '\'' +
                ", nextPageToken='" + nextPageToken + '\'' +
                ", pageInfo=" + pageInfo +
                ", items=" + items +
                '}';
    }
}
