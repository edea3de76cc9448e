/*
 * Holds one team's record: name, short name, country, a creation time, matches played, won, drawn
 * and lost, points and a notes string.
 */
package com.tallario.bongda0h.model;

public class TeamRecord {
    private String name;
    private String shortName;
    private String country;

    private long createdAt;

    /**
     * Each count is stored on its own; nothing checks that won, drawn and lost add up to played or
     * derives points from them, so setWon(2) and setDrawn(1) leave getPoints at 0 until setPoints
     * runs.
     */
    private int played;
    private int won;
    private int drawn;
    private int lost;
    private int points;

    /**
     * On a fresh object notes is null and createdAt is 0.
     */
    private String notes;

    public String getName() {
        return name;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setWon(int won) {
        this.won = won;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setDrawn(int drawn) {
        this.drawn = drawn;
    }

    public int getPlayed() {
        return played;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getWon() {
        return won;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getDrawn() {
        return drawn;
    }

    public int getLost() {
        return lost;
    }

    public int getPoints() {
        return points;
    }

    public String getCountry() {
        return country;
    }

    public String getNotes() {
        return notes;
    }

}
