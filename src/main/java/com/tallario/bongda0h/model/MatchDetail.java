/*
 * Holds one match as a Serializable value: text details, goal and corner counts, the minute,
 * status flags, lineups, venue and weather text, and, from the match page, string ids, kickoff
 * text, score and stage. Several getters are aliases of one field, for example getHomeTeamName,
 * getTeamOneName and getHomeName all read homeTeamName, so screens using different names see the
 * same value and one setter updates them all. Nothing here derives one field from another, so
 * goals, score text and the win flags stay in step only through whoever sets them.
 */
package com.tallario.bongda0h.model;

import java.io.Serializable;

public class MatchDetail implements Serializable {

    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    String title;
    String url;
    String date;
    String time;
    String venue;
    String league;
    String round;
    String status;

    /**
     * Plain ints with no range check; whatever value is set here is returned as is.
     */
    int homeGoals;
    int awayGoals;
    int homeCorners;
    int awayCorners;
    int minute;

    /**
     * Independent flags: setFinished(true) leaves isStarted() unchanged, so each flag reports only
     * what was last set for it.
     */
    boolean finished;
    boolean started;
    boolean live;

    /**
     * timestamp and startTime below are separate longs; setting one leaves the other at its old
     * value, 0 if never set.
     */
    long timestamp;
    String referee;
    String stadium;
    String weather;
    String attendance;
    /**
     * An int kept apart from minute; neither setter touches the other.
     */
    int duration;

    boolean postponed;
    /**
     * Lineups start as empty strings so their getters return "" rather than null on a fresh
     * object; passing null to a setter still stores null.
     */
    String homeLineup = "";
    String awayLineup = "";

    boolean homeWin;
    boolean awayWin;
    /**
     * Same empty-string default as the lineups, so getSummary() on a fresh object returns "".
     */
    String summary = "";

    /**
     * The match page fields (match/ID): the match id, the two teams under the several names the
     * screens use for them, kickoff as text, start time, score, stage, and the list-group name of
     * a header row.
     */
    String id;
    String name;
    String homeTeamName;
    String awayTeamName;
    String homeId;
    String awayId;
    String kickoffTime;
    long startTime;
    /**
     * The score as text, kept apart from homeGoals and awayGoals; setScore does not update the
     * counts.
     */
    String score;
    String stage;
    String groupName;

    public String getReferee()
    {
        return referee;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setHomeGoals(int homeGoals) {
        this.homeGoals = homeGoals;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setAwayGoals(int awayGoals) {
        this.awayGoals = awayGoals;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPostponed(boolean postponed) {
        this.postponed = postponed;
    }

    public void setHomeCorners(int homeCorners) {
        this.homeCorners = homeCorners;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHomeWin(boolean homeWin) {
        this.homeWin = homeWin;
    }

    public void setAwayCorners(int awayCorners) {
        this.awayCorners = awayCorners;
    }

    public String getLeague() {
        return league;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setAwayWin(boolean awayWin) {
        this.awayWin = awayWin;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getRound() {
        return round;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public int getHomeCorners() {
        return homeCorners;
    }

    public void setHomeLineup(String homeLineup) {
        this.homeLineup = homeLineup;
    }

    public int getAwayCorners() {
        return awayCorners;
    }

    public void setAwayLineup(String awayLineup) {
        this.awayLineup = awayLineup;
    }

    public String getStadium() {
        return stadium;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getHomeLineup() {
        return homeLineup;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getAwayLineup() {
        return awayLineup;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getSummary() {
        return summary;
    }

    public String getWeather() {
        return weather;
    }

    public String getAttendance() {
        return attendance;
    }

    public int getMinute() {
        return minute;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isLive() {
        return live;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isPostponed() {
        return postponed;
    }

    public boolean isHomeWin() {
        return homeWin;
    }

    public boolean isAwayWin() {
        return awayWin;
    }

    public String getId() {
        return id;
    }

    /**
     * Alias of getId: both return id.
     */
    public String getMatchId() {
        return id;
    }

    /**
     * The one writer behind getId and getMatchId; ids are kept as strings, so "007" stays "007"
     * rather than becoming 7.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getTeamOneName() {
        return homeTeamName;
    }

    public String getHomeName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    /**
     * Alias of getAwayTeamName, as getAwayName is, so setAwayTeamName is the one writer behind all
     * three.
     */
    public String getTeamTwoName() {
        return awayTeamName;
    }

    public String getAwayName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getHomeId() {
        return homeId;
    }

    /**
     * Returns homeId, as getHomeId and getTeamOneId do, so the team code and id are one string
     * here.
     */
    public String getHomeCode() {
        return homeId;
    }

    public String getTeamOneId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getAwayId() {
        return awayId;
    }

    /**
     * Returns awayId, the same string as getAwayId and getTeamTwoId.
     */
    public String getAwayCode() {
        return awayId;
    }

    public String getTeamTwoId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getKickoffTime() {
        return kickoffTime;
    }

    /**
     * Returns the kickoff text, not the startTime long; a caller wanting the numeric time reads
     * getStartTime.
     */
    public String getMatchTime() {
        return kickoffTime;
    }

    public void setKickoffTime(String kickoffTime) {
        this.kickoffTime = kickoffTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
