/*
 * Holds one notification or history row: title, description, creation, update and expiry times, a
 * count and the group key a list uses to place the row.
 */
package com.tallario.bongda0h.model;

public class Notification2 {
    /**
     * Fields are package-private, so classes in this package can reach them without the accessors;
     * times are raw longs, 0 until set, and count is 0 until setCount runs.
     */
    String title;
    String description;
    long createdAt;
    long updatedAt;
    int count;
    long expiresAt;
    /**
     * The day the transaction history groups the row under.
     */
    String groupKey;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }
}
