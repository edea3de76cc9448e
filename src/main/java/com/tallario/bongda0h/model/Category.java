/*
 * Plain mutable record of a category: name, short name, slug, description, URL, a category string
 * and creation and update times, each stored exactly as its setter receives it.
 */
package com.tallario.bongda0h.model;

public class Category {
    private String name;
    private String shortName;
    /**
     * createdAt and updatedAt are raw longs with no unit fixed here; both are 0 until set, and
     * nothing checks that the update comes after creation.
     */
    private long createdAt;
    private String url;
    private long updatedAt;
    private String description;
    private String category;
    private String slug;

    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getUrl() {
        return url;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getDescription() {
        return description;
    }
}
