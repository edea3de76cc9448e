/*
 * Holds a match result: round, home and away score, attendance and a stage name, set field by
 * field after the no-argument constructor or all at once through the five-argument one.
 */
package com.tallario.bongda0h.model;

public class MatchResult {
    private int homeScore;
    private int awayScore;
    private int round;
    private int attendance;
    private String stage;

    public MatchResult() {}

    /**
     * The parameters run round, homeScore, stage, awayScore, attendance, which is not field order:
     * new MatchResult(3, 2, "Final", 1, 500) gives round 3, home 2, away 1 and attendance 500.
     */
    public MatchResult(int round, int homeScore, String stage, int awayScore, int attendance) {
        this.round = round;
        this.stage = stage;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.attendance = attendance;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setStage(String stage) {
        this.stage = stage;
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

    public String getStage() {
        return stage;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public int getAttendance() {
        return attendance;
    }

    /*
     * As a team row of the team chooser (DatabaseHelper): round is the team id, stage its name,
     * and attendance 1 when the team is followed.
     */
    public String getTeamName() {
        return stage;
    }

    /**
     * Writes attendance, so getAttendance then returns the followed value instead of a crowd
     * count.
     */
    public void setFollowed(int followed) {
        this.attendance = followed;
    }
}
