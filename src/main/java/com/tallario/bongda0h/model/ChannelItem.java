package com.tallario.bongda0h.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A video or sport channel item: title, thumbnail, times, the YouTube code or the playable
 * links, and for the sport channels the section name it is listed under.
 */
public class ChannelItem implements Serializable {
    private int id;
    private String title;
    private String subtitle;
    private String thumb;
    /**
     * The video time ("time_v"), unix seconds.
     */
    private long timestamp;
    /**
     * The server time ("time_sys").
     */
    private long sysTime;
    /**
     * The day the video lists group it under, as dd/MM/yyyy.
     */
    private String dateLabel;
    private int groupId;
    private boolean youtube;
    private String youtubeCode;
    /**
     * Each link is "title@rain143bk@url@rain143bk@id".
     */
    private ArrayList<String> links;
    private int type;
    private String categoryName;
    /**
     * The "posmenu" screen its "more" link opens in OtherActivity.
     */
    private int menuPosition;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumbnailUrl() {
        return thumb;
    }

    public String getImageUrl() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public long getTime() {
        return timestamp;
    }

    public long getDate() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimeType() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public String getGroupName() {
        return dateLabel;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isYoutube() {
        return youtube;
    }

    public void setYoutube(boolean youtube) {
        this.youtube = youtube;
    }

    public String getYoutubeId() {
        return youtubeCode;
    }

    public void setYoutubeCode(String youtubeCode) {
        this.youtubeCode = youtubeCode;
    }

    public ArrayList<String> getUrls() {
        return links;
    }

    public void setLinks(ArrayList<String> links) {
        this.links = links;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The section of the sport page: ChanelSportFragment groups by getCategoryName and its
     * adapter reads the groups back by this name.
     */
    public String getMenuName() {
        return categoryName;
    }

    /**
     * The day of the category page: CategoryVideoFragment groups by getGroupName and
     * ChanelSportAdapter reads the groups back by this name.
     */
    public String getAlternateName() {
        return dateLabel;
    }

    public int getMenuPosition() {
        return menuPosition;
    }

    public void setMenuPosition(int menuPosition) {
        this.menuPosition = menuPosition;
    }
}
