/*
 * Full video record: a string id, snippet, statistics and content details.
 */
package com.zendanex.hashtag.youtube.models;

public class YouTubeVideoItem extends ModelBase {

    private String kind;
    private String etag;
    /**
     * Plain string id, unlike YouTubeSearchItem, which wraps its id in YouTubeVideoId.
     */
    private String id;
    private YouTubeVideoSnippet snippet;
    private YouTubeStatistics statistics;
    private YouTubeContentDetails contentDetails;

    public YouTubeContentDetails getContentDetails() {
        return contentDetails;
    }

    public String getEtag() {
        return etag;
    }

    public String getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public YouTubeVideoSnippet getSnippet() {
        return snippet;
    }

    public YouTubeStatistics getStatistics() {
        return statistics;
    }

    @Override
    public boolean isLegal() {
        // All three parts must be present. Statistics and content details pass on presence alone
        // because they keep the base check, while the snippet needs a legal medium thumbnail. id,
        // kind and etag are not checked.
        return snippet != null && snippet.isLegal()
                && statistics != null && statistics.isLegal()
                && contentDetails != null && contentDetails.isLegal();
    }

    public void setContentDetails(YouTubeContentDetails contentDetails) {
        this.contentDetails = contentDetails;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSnippet(YouTubeVideoSnippet snippet) {
        this.snippet = snippet;
    }

    public void setStatistics(YouTubeStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public String toString() {
        // contentDetails is left out of this string.
        return "YouTubeVideoItem{" +
                "kind='" + kind + '\'' +
                ", etag='" + etag + '\'' +
                ", id='" + id + '\'' +
                ", snippet=" + snippet +
                ", statistics=" + statistics +
                '}';
    }
}
