/*
 * Holds one standings or listing row: title, name, URL, image, description, an enabled flag,
 * score, goals and rank; as a lineup player it also carries the fields its own comment lists.
 * getId and getPlayerId both return playerId, and getRate and getRating both return rate, so
 * screens can use either name.
 */
package com.tallario.bongda0h.model;

public class TeamStanding {
    /**
     * Package-private fields, reachable by classes in this package without the accessors; ints
     * start at 0 and strings at null.
     */
    String title;
    String name;
    String url;
    String image;
    String description;
    boolean enabled;
    /**
     * score, goals and rank are stored independently; no setter derives one from another.
     */
    int score;
    int goals;
    int rank;

    /**
     * As a player of a lineup (match/lineups/): his id (also his picture), the side ("home" or
     * "away"), whether he starts (0 on the bench), his status (0 not listed), shirt number,
     * position and match rating.
     */
    String playerId;
    String side;
    /**
     * Both ints are 0 on a fresh object, which reads as on the bench and not listed until the
     * setters run.
     */
    int starting;
    int status;
    /**
     * A String, so "07" keeps its leading zero.
     */
    String shirtNumber;
    String position;
    /**
     * The rating is kept as text, e.g. "7.5"; a caller that sorts or compares ratings must parse
     * it first, and null means none was set.
     */
    String rate;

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

    public String getPlayerId() {
        return playerId;
    }

    public String getId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public int getStarting() {
        return starting;
    }

    public void setStarting(int starting) {
        this.starting = starting;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRate() {
        return rate;
    }

    public String getRating() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
