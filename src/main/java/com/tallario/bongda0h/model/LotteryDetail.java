/*
 * Holds the details of one match row: a status and start time, a title and league, the two teams,
 * the venue and stadium, first-half and full-time values as text, coach and referee, weather,
 * odds, commentary, a note and a grouping category. Values go in through setters and come out
 * through getters with no checks or conversion, so nulls and empty strings pass through unchanged.
 */
package com.tallario.bongda0h.model;

public class LotteryDetail {
    /**
     * Stored as given; no range of values is enforced here.
     */
    private int status;
    /**
     * A long, wide enough for an epoch time in milliseconds, though this class does not fix the
     * unit.
     */
    private long startTimestamp;
    private String title;
    private String league;
    private String homeTeam;
    private String awayTeam;
    private String venue;
    /**
     * Kept as text rather than numbers, so whatever string the source gives is stored unchanged.
     */
    private String firstHalf;
    private String fullTime;
    private String coach;
    private String referee;
    private String stadium;
    private String weather;
    private String odds;
    private String commentary;
    private String note;
    /**
     * The category the channel list groups the row under.
     */
    private String category;

    // Getter & Setter
    public String getTitle() {return title;}
    public void setStatus(int status) {this.status = status;}
    public void setStartTimestamp(long startTimestamp) {this.startTimestamp = startTimestamp;}
    public void setTitle(String title) { this.title = title;}
    public String getLeague() { return league; }
    public void setLeague(String league) { this.league = league; }

    public String getHomeTeam() { return homeTeam; }
    public void setHomeTeam(String homeTeam) { this.homeTeam = homeTeam;}

    public String getAwayTeam() { return awayTeam;}
    public void setAwayTeam(String awayTeam) { this.awayTeam = awayTeam;}

    public String getFirstHalf() { return firstHalf; }

    public void setFullTime(String fullTime) { this.fullTime = fullTime;}
    public long getStartTimestamp() {return startTimestamp;}
    public void setVenue(String venue) { this.venue = venue;}

    public String getCoach() { return coach;}
    public void setReferee(String referee) { this.referee = referee;}
    public String getStadium() { return stadium;}
    public void setFirstHalf(String firstHalf) { this.firstHalf = firstHalf;}

    public String getOdds() { return odds;}
    public void setWeather(String weather) { this.weather = weather;}
    public String getNote() { return note;}
    public void setCommentary(String commentary) { this.commentary = commentary;}
    public int getStatus() {return status;}
    public void setCoach(String coach) { this.coach = coach;}
    public void setStadium(String stadium) { this.stadium = stadium;}
    public void setOdds(String odds) { this.odds = odds;}
    public void setNote(String note) { this.note = note;}
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
}
