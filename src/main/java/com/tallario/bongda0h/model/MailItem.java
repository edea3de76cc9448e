package com.tallario.bongda0h.model;

/**
 * An inbox conversation (user/inbox/unread): the other user, the last message, the number of
 * messages and of unread ones, and the date of the last one.
 */
public class MailItem {
    /**
     * The other user; 0 for a message from the system.
     */
    private long userId;
    private String userName;
    private String lastComment;
    private int total;
    private int unreadCount;
    /**
     * Unix seconds.
     */
    private long date;

    public long getUserId() {
        return userId;
    }

    public long getSenderId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSenderName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLastComment() {
        return lastComment;
    }

    public void setLastComment(String lastComment) {
        this.lastComment = lastComment;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
