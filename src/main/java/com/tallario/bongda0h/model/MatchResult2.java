/*
 * Holds one past meeting as a mutable bean with a plain getter and setter per field and nothing
 * derived.
 */
package com.tallario.bongda0h.model;

/**
 * A past meeting of the two teams: home team, score, competition and time.
 */
public class MatchResult2 {
    /**
     * No away team id is stored here; only the home side is identified.
     */
    private String homeTeamId;
    /**
     * Goals are ints that default to 0, so a result whose score setters were never called reads as
     * 0-0.
     */
    private int homeScore;
    private int awayScore;
    private String competitionId;
    /**
     * Unix seconds.
     */
    private long matchTime;

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }
}
