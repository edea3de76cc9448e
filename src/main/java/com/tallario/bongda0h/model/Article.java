/*
 * Holds one article or news item as a Serializable value with package-private fields, so the whole
 * object can be serialized in one piece and same-package code can reach its fields directly.
 * Several fields also have a second getter and setter pair under news-list names; both pairs read
 * and write one field, so the last setter called wins.
 */
package com.tallario.bongda0h.model;

import java.io.Serializable;

public class Article implements Serializable {
    /**
     * Times are raw longs with no unit fixed here, each 0 until set.
     */
    long startTime;
    long endTime;
    long updatedAt;
    long duration;
    String title;
    String body;
    String imageUrl;
    String link;
    String author;
    String categoryId;
    String categoryName;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBody() {
        return body;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getAuthor() {
        return author;
    }

    public long getDuration() {
        return duration;
    }

    /*
     * A news list item (news/detail "list_news"): the news id is kept as the end time, the
     * description as the body, the thumbnail as the image, the news time as updatedAt and the
     * server time as the duration, where NewsClickListener and NewsDetailActivity put and read
     * them.
     */

    public long getNewsId() {
        // Same field as getEndTime: after setNewsId(42), getEndTime() also returns 42, and a later
        // setEndTime replaces the id.
        return endTime;
    }

    public void setNewsId(long newsId) {
        this.endTime = newsId;
    }

    /**
     * Same field as getBody, so setDesc and setBody overwrite each other, as setThumb and
     * setImageUrl do for the image.
     */
    public String getDesc() {
        return body;
    }

    public void setDesc(String desc) {
        this.body = desc;
    }

    public String getThumb() {
        return imageUrl;
    }

    public void setThumb(String thumb) {
        this.imageUrl = thumb;
    }

    public long getTimeNews() {
        return updatedAt;
    }

    public void setTimeNews(long timeNews) {
        this.updatedAt = timeNews;
    }

    /**
     * Same field as getDuration, so setDuration and setTimeSys overwrite each other.
     */
    public long getTimeSys() {
        return duration;
    }

    public void setTimeSys(long timeSys) {
        this.duration = timeSys;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
