/*
 * Holds one display item as strings: an id, name, slug, title, subtitle, description, image and
 * icon URLs, a category, a link, a colour code and a label. Every field starts null and is set and
 * read through plain accessors with no parsing or checks, so callers must handle null wherever a
 * field was never set.
 */
package com.tallario.bongda0h.model;

public class MatchDetail2 {
    private String id;
    private String name;
    private String slug;
    private String title;
    private String subtitle;
    private String description;
    /**
     * The URLs are stored as strings, not parsed, so a malformed value is held as is.
     */
    private String imageUrl;
    private String iconUrl;
    private String category;
    private String link;
    /**
     * Kept as raw text; nothing here checks that it is a valid colour.
     */
    private String colorCode;
    private String label;

    // Getters and Setters
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }

    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }

    public String getColorCode() { return colorCode; }
    public void setColorCode(String colorCode) { this.colorCode = colorCode; }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    public void setSlug(String slug) { this.slug = slug;}
}
