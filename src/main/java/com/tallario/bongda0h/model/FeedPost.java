/*
 * Holds one feed post as a plain mutable bean: each of its fourteen fields has exactly one getter
 * and one setter that read or write it directly, with no checks, defaults or derived values.
 * Fields never set stay null, 0 or false, so readers must handle a null for every text and link.
 * Every field is a String, int or boolean, so default Java serialization can write and restore a
 * whole post.
 */
package com.tallario.bongda0h.model;

import java.io.Serializable;

/**
 * The post part of a feed item: a news item, a video, an image post or a text post.
 */
public class FeedPost implements Serializable {
    /**
     * The news id.
     */
    private String id;
    /**
     * For news, 1 opens the url in the browser; others open the news screen.
     */
    private int type;
    /**
     * Title, summary, body, source, content and caption are independent texts, and nothing here
     * fills one from another, so a screen that wants a fallback text must choose it itself.
     */
    private String title;
    private String summary;
    private String body;
    private String source;
    private String content;
    private String caption;
    /**
     * The news link, or the full image of an image post.
     */
    private String url;
    private String imageUrl;
    private String thumbnailUrl;
    /**
     * The youtube flag and youtubeUrl are set separately, so nothing here keeps the flag true
     * exactly when a YouTube link is present; mp4Url is likewise independent of both.
     */
    private boolean youtube;
    private String youtubeUrl;
    private String mp4Url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isYoutube() {
        return youtube;
    }

    public void setYoutube(boolean youtube) {
        this.youtube = youtube;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }
}
