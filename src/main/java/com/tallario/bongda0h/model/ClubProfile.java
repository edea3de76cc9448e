/*
 * Mutable profile of one club: rank, matches played, goals, ground capacity, founding year, a
 * rating, the club, coach and city names, and a start and end time. Setters store each value as
 * given, so limits such as non-negative counts or a plausible founding year are left to the
 * caller.
 */
package com.tallario.bongda0h.model;

public class ClubProfile {
    private int rank;
    private int played;
    private int goals;
    private int capacity;
    private int yearFounded;
    /**
     * A double, so a rating such as 7.25 keeps its fraction, unlike the int fields above.
     */
    private double rating;
    private String name;
    private String coach;
    private String city;
    /**
     * Two raw longs with no unit fixed here; nothing checks that startTime is at or before
     * endTime.
     */
    private long startTime;
    private long endTime;

    public int getRank() {
        return rank;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getCoach() {
        return coach;
    }

    public void setYearFounded(int yearFounded) {
        this.yearFounded = yearFounded;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getCapacity() {
        return capacity;
    }

    public double getRating() {
        return rating;
    }

    public String getCity() {
        return city;
    }

    public int getYearFounded() {
        return yearFounded;
    }
}
