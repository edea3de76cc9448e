package com.tallario.bongda0h.model;

/**
 * Plain holder for one row of a standings list. Fields are package-private, so other classes in
 * this package can read and write them without going through the accessors.
 */
public class TeamStanding {
    String title;
    String name;
    String url;
    String image;
    String description;
    /**
     * Defaults to false until setEnabled is called; score, goals and rank likewise start at 0.
     */
    boolean enabled;
    int score;
    int goals;
    int rank;

    public String getName() {
        return name;
    }

    public void setScore(int score)
    {
        this.score = score;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setGoals(int goals)
    {
        this.goals = goals;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getScore() {
        return score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGoals() {
        return goals;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }
}
