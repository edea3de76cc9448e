/*
 * Holds one prediction event as a mutable serializable bean, mostly plain getter and setter pairs
 * over private fields. Several members are aliases that share a field: getGroupKey reads eventId,
 * getTeam1Logo and getTeam2Logo read the team ids, and setTeamOneId, setTeamTwoId, setTeamOneName,
 * setTeamTwoName and setLeague write the same fields as their twins, so whichever setter runs last
 * decides the value. setMatchTime is the only setter that writes two fields. Fields never set stay
 * null or 0.
 */
package com.tallario.bongda0h.model;

import java.io.Serializable;

/**
 * A prediction event on a match (predicts/events): the event and its group header (name, country,
 * points won and lost), the match (teams, league, start time, status, score, result), the state
 * of the event and how many bets each side has, and the event's news page.
 */
public class GameEvent implements Serializable {
    /**
     * Also the key the event list groups its rows by.
     */
    private long eventId;
    private String groupName;
    private String countryCode;
    /**
     * Points won and points lost are kept as separate longs; nothing here computes a net value or
     * checks either for sign.
     */
    private long scoreWin;
    private long scoreLost;
    private String matchId;
    /**
     * Also the logo name: team images are keyed by team id.
     */
    private String team1Id;
    private String team2Id;
    private String team1Name;
    private String team2Name;
    private String leagueName;
    /**
     * Unix seconds.
     */
    private long startTime;
    /**
     * Text form of the match time; it is either set directly or derived by setMatchTime, and
     * nothing keeps it in step with startTime afterwards.
     */
    private String matchDate;
    /**
     * "1" while the event is open for bets.
     */
    private String status;
    /**
     * An int state kept apart from the string status; no code here relates the two.
     */
    private int eventState;
    private String homeScore;
    private String awayScore;
    private String resultText;
    private String score;
    /**
     * Bet counts for side one, the draw and side two; each is stored as given, with no total or
     * share derived here.
     */
    private int betSideOne;
    private int betDraw;
    private int betSideTwo;
    private String newsUrl;

    public long getEventId() {
        return eventId;
    }

    /**
     * Returns the event id itself, so two rows share a group exactly when their event ids are
     * equal, and changing the id also moves the row to another group.
     */
    public long getGroupKey() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getScoreWin() {
        return scoreWin;
    }

    public void setScoreWin(long scoreWin) {
        this.scoreWin = scoreWin;
    }

    public long getScoreLost() {
        return scoreLost;
    }

    public void setScoreLost(long scoreLost) {
        this.scoreLost = scoreLost;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public String getTeam1Logo() {
        return team1Id;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    /**
     * Second name for setTeam1Id; both write team1Id, and setTeamTwoId does the same for team2Id.
     */
    public void setTeamOneId(String teamOneId) {
        this.team1Id = teamOneId;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public String getTeam2Logo() {
        return team2Id;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    public void setTeamTwoId(String teamTwoId) {
        this.team2Id = teamTwoId;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeamOneName(String teamOneName) {
        this.team1Name = teamOneName;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setTeamTwoName(String teamTwoName) {
        this.team2Name = teamTwoName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeague(String league) {
        this.leagueName = league;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Writes startTime and also stores the same seconds as decimal text in matchDate, e.g. 90061
     * gives "90061"; a later setStartTime or setMatchDate changes only one of the two, so the
     * fields agree only while this was the last of them called.
     */
    public void setMatchTime(long matchTime) {
        this.startTime = matchTime;
        this.matchDate = String.valueOf(matchTime);
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getEventState() {
        return eventState;
    }

    public void setEventState(int eventState) {
        this.eventState = eventState;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    /**
     * Stores the score text apart from homeScore and awayScore; it is not built from them.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public int getBetSideOne() {
        return betSideOne;
    }

    public void setBetSideOne(int betSideOne) {
        this.betSideOne = betSideOne;
    }

    public int getBetDraw() {
        return betDraw;
    }

    public void setBetDraw(int betDraw) {
        this.betDraw = betDraw;
    }

    public int getBetSideTwo() {
        return betSideTwo;
    }

    public void setBetSideTwo(int betSideTwo) {
        this.betSideTwo = betSideTwo;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }
}
