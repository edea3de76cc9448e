package com.tallario.bongda0h.model;

/**
 * A comment on a feed item or a match: who wrote it, the text, when, its likes, and the colours
 * its author's name and likes are drawn in.
 */
public class Comment {
    private String commentId;
    /**
     * The feed the comment belongs to, sent as "pfeed_id".
     */
    private String pfeedId;
    private String userId;
    private String userName;
    /**
     * An anonymous author has no profile to open.
     */
    private boolean anonymous;
    private String content;
    /**
     * Unix seconds; the comment lists page and sort by it.
     */
    private long time;
    private long likeCount;
    /**
     * Colours as "#rrggbb", or empty or "null" for the default.
     */
    private String textColor;
    private String backgroundColor;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getPfeedId() {
        return pfeedId;
    }

    public void setPfeedId(String pfeedId) {
        this.pfeedId = pfeedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public long getTimestamp() {
        return time;
    }

    public long getCreatedAt() {
        return time;
    }

    public long getCreatedTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
