/*
 * Holds one feed entry: a set of timestamps plus title, subtitle, body, image URL and link URL,
 * each stored as given by its setter.
 */
package com.tallario.bongda0h.model;

public class FeedItem {
    /**
     * These time fields and title are package-private, so classes in the same package can read and
     * write them without the accessors, while the remaining strings are private; each time is a
     * raw long, 0 until set.
     */
    long timestamp;
    long createdAt;
    long updatedAt;
    long scheduledAt;
    long finishedAt;

    String title;
    private String subtitle;
    private String body;
    private String imageUrl;
    private String linkUrl;


    public long getTimestamp() {
        return timestamp;
    }


    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setScheduledAt(long scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setFinishedAt(long finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
