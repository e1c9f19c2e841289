/*
 * Descriptive data shared by search hits and video records: publish time, channel id and title,
 * title, description, thumbnails and live-broadcast content.
 */
package com.zendanex.hashtag.youtube.models;

import java.util.Date;

public class YouTubeVideoSnippet extends ModelBase {

    /**
     * Held as a java.util.Date, so the converter given to ServiceGenerator has to parse the
     * response's timestamp text into a Date.
     */
    private Date publishedAt;
    private String channelId;
    private String title;
    private String description;
    private YouTubeThumbnail thumbnails;
    private String channelTitle;
    private String liveBroadcastContent;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getLiveBroadcastContent() {
        return liveBroadcastContent;
    }

    public Date getPublishedAt() {
        return publishedAt;
    }

    public YouTubeThumbnail getThumbnails() {
        return thumbnails;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isLegal() {
        // Only the thumbnails are checked, and through them only medium quality. A snippet with no
        // title, description or channel still passes.
        return thumbnails != null && thumbnails.isLegal();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLiveBroadcastContent(String liveBroadcastContent) {
        this.liveBroadcastContent = liveBroadcastContent;
    }

    public void setPublishedAt(Date publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setThumbnails(YouTubeThumbnail thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // publishedAt is printed through Date.toString, inside quotes.
        return "YouTubeVideoSnippet{" +
                "publishedAt='" + publishedAt + '\'' +
                ", channelId='" + channelId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", thumbnails=" + thumbnails +
                ", channelTitle='" + channelTitle + '\'' +
                ", liveBroadcastContent='" + liveBroadcastContent + '\'' +
                '}';
    }
}
