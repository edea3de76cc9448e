package com.tallario.bongda0h.model;

import java.io.Serializable;

/**
 * One item of the social feed (social/feeds/get). The type says what it shows: 1 a prediction,
 * or several as nested feeds; 2 a match; 3 a text post; 4 a news item; 5 a video; 6 an image
 * post; 7 a Facebook native ad. The match, prediction or nested feeds are its content part; the
 * news, video, image or text post are its post part.
 */
public class FeedItem2 implements Serializable {
    private int type;
    private String feedId;
    /**
     * Sent as "pfeed_id".
     */
    private String parentFeedId;
    private String userFeedId;
    private String userId;
    private String userName;
    private int userType;
    private String authorId;
    private long time;
    private long createdAt;
    private String title;
    private String imageUrl;
    private long likeCount;
    /**
     * Whether the user likes the item; likeStatus says the same as 1 or 0.
     */
    private boolean liked;
    private int likeStatus;
    private long commentCount;
    private int followCount;
    /**
     * The match, the prediction, or the nested feeds of a type 1 item.
     */
    private FeedContent content;
    /**
     * The news item, video, image post or text post.
     */
    private FeedPost post;
    /**
     * Only on type 7 items; an ad is not kept when the item is serialized.
     */
    private transient NativeAdItem nativeAdItem;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getParentFeedId() {
        return parentFeedId;
    }

    public String getPfeedId() {
        return parentFeedId;
    }

    public void setParentFeedId(String parentFeedId) {
        this.parentFeedId = parentFeedId;
    }

    public String getUserFeedId() {
        return userFeedId;
    }

    public void setUserFeedId(String userFeedId) {
        this.userFeedId = userFeedId;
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public FeedContent getContent() {
        return content;
    }

    public FeedContent getMatch() {
        return content;
    }

    public FeedContent getMatchInfo() {
        return content;
    }

    public FeedContent getPrediction() {
        return content;
    }

    public FeedContent getPages() {
        return content;
    }

    public FeedContent getGroup() {
        return content;
    }

    public void setContent(FeedContent content) {
        this.content = content;
    }

    public FeedPost getNews() {
        return post;
    }

    public FeedPost getVideo() {
        return post;
    }

    public FeedPost getImagePost() {
        return post;
    }

    public FeedPost getTextPost() {
        return post;
    }

    public FeedPost getImage() {
        return post;
    }

    public void setPost(FeedPost post) {
        this.post = post;
    }

    public void setImage(FeedPost image) {
        this.post = image;
    }

    public NativeAdItem getNativeAdItem() {
        return nativeAdItem;
    }
}
