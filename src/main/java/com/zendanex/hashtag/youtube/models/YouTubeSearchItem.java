/*
 * One search hit: kind, etag, a wrapped video id and a snippet.
 */
package com.zendanex.hashtag.youtube.models;

public class YouTubeSearchItem extends ModelBase {

    private String kind;
    private String etag;
    /**
     * A YouTubeVideoId object, unlike the plain string id in YouTubeVideoItem.
     */
    private YouTubeVideoId id;
    private YouTubeVideoSnippet snippet;

    public String getEtag() {
        return etag;
    }

    public YouTubeVideoId getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public YouTubeVideoSnippet getSnippet() {
        return snippet;
    }

    @Override
    public boolean isLegal() {
        // Both parts must be present and legal. A snippet passes only with a legal medium
        // thumbnail, so a hit without one is rejected here.
        return id != null && id.isLegal()
                && snippet != null && snippet.isLegal();
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setId(YouTubeVideoId id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSnippet(YouTubeVideoSnippet snippet) {
        this.snippet = snippet;
    }

    @Override
    public String toString() {
        return "YouTubeSearchItem{" +
                "kind='" + kind + '\'' +
                ", etag='" + etag + '\'' +
                ", id=" + id +
                ", snippet=" + snippet +
                '}';
    }
}
