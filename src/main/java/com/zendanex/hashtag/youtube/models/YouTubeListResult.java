/*
 * Video listing response holding kind, etag and the video items.
 */
package com.zendanex.hashtag.youtube.models;

import java.util.List;

public class YouTubeListResult extends ModelBase {

    private String kind;
    private String etag;
    private List<YouTubeVideoItem> items;

    public String getEtag() {
        return etag;
    }

    public List<YouTubeVideoItem> getItems() {
        return items;
    }

    public String getKind() {
        return kind;
    }

    @Override
    public boolean isLegal() {
        // An empty list passes, and the items' own isLegal is not consulted, so one bad video does
        // not fail the whole result.
        return items != null;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setItems(List<YouTubeVideoItem> items) {
        this.items = items;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "YouTubeListResult{" +
                "kind='" + kind + '\'' +
                ", etag='" + etag + '\'' +
                ", items=" + items +
                '}';
    }
}
