/*
 * Holds one bettable match as a mutable serializable bean in which many members are aliases over a
 * few fields. Team, league and start time each have several setters and getters that write or read
 * the same field, and each odds row is reachable both through raw auOdd/aOdd/txOdd accessors and
 * through named getters such as getEuroDrawOdds or getAsianHandicap. A second family of setters
 * named after team statistics writes those same odds and odds-id fields, so copying stats in
 * overwrites what the odds setters stored and the last call on a field wins. Fields never set stay
 * null or 0.
 */
package com.tallario.bongda0h.model;

import java.io.Serializable;

/**
 * A match open for betting: teams, league, start time, status and score, and the three odds
 * rows (Au = European 1x2, A = Asian handicap, Tx = over/under), each as a raw odds string, three
 * values and the id of its odds. Also carries the team stats BetFragment and HeadToHeadFragment2
 * copy in when they open a bet screen.
 */
public class Match implements Serializable {
    private String matchId;
    /**
     * Also the logo name: team images are keyed by team id.
     */
    private String team1Id;
    /**
     * Paired with team1Id; the logo getters return these ids unchanged, so changing an id also
     * changes the logo name read for that side.
     */
    private String team2Id;
    private String team1Name;
    private String team2Name;
    /**
     * League id and league name are stored separately; no setter derives one from the other.
     */
    private String leagueId;
    private String leagueName;
    private String countryId;
    /**
     * Unix seconds.
     */
    private long startTime;
    /**
     * Day label the bet list groups matches by.
     */
    private String dayKey;
    /**
     * Raw status and its display text sit side by side and are not kept in step by this class.
     */
    private String status;
    private String statusText;
    private String score;
    /**
     * Raw odds string of the 1x2 row; it is stored apart from auOdd1 to auOdd3 and nothing here
     * parses it into them, so setting one leaves the others unchanged.
     */
    private String auOdds;
    private String auOdd1;
    private String auOdd2;
    private String auOdd3;
    /**
     * The bet id sent for a European (1x2) bet.
     */
    private String euroOddsId;
    /**
     * Asian handicap counterpart of auOdds, with the same independence from its three values.
     */
    private String aOdds;
    private String aOdd1;
    private String aOdd2;
    private String aOdd3;
    private String asianOddsId;
    /**
     * Over/under counterpart of auOdds, likewise not parsed into txOdd1 to txOdd3.
     */
    private String txOdds;
    private String txOdd1;
    private String txOdd2;
    private String txOdd3;
    private String overUnderOddsId;
    private String matchName;
    private String stage;

    public String getMatchId() {
        return matchId;
    }

    /**
     * Alias of getMatchId.
     */
    public String getId() {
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

    public void setTeamOneId(String teamOneId) {
        this.team1Id = teamOneId;
    }

    /**
     * Third writer of team1Id, after setTeam1Id and setTeamOneId; setAwayCode mirrors this for
     * team2Id.
     */
    public void setHomeCode(String homeCode) {
        this.team1Id = homeCode;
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

    public void setAwayCode(String awayCode) {
        this.team2Id = awayCode;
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

    public void setHomeTeamName(String homeTeamName) {
        this.team1Name = homeTeamName;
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

    public void setAwayTeamName(String awayTeamName) {
        this.team2Name = awayTeamName;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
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

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * getStartTime, getTime and getTimestamp all return the same seconds, and setStartTime,
     * setMatchTime and setKickoffTime all write them; unlike GameEvent.setMatchTime, nothing else
     * changes here.
     */
    public long getTime() {
        return startTime;
    }

    public long getTimestamp() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMatchTime(long matchTime) {
        this.startTime = matchTime;
    }

    public void setKickoffTime(long kickoffTime) {
        this.startTime = kickoffTime;
    }

    public String getDayKey() {
        return dayKey;
    }

    public void setDayKey(String dayKey) {
        this.dayKey = dayKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * The score is one string; no separate goal counts are kept in this class.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAuOdds() {
        return auOdds;
    }

    public void setAuOdds(String auOdds) {
        this.auOdds = auOdds;
    }

    public String getAuOdd1() {
        return auOdd1;
    }

    public void setAuOdd1(String auOdd1) {
        this.auOdd1 = auOdd1;
    }

    public String getAuOdd2() {
        return auOdd2;
    }

    public void setAuOdd2(String auOdd2) {
        this.auOdd2 = auOdd2;
    }

    public String getAuOdd3() {
        return auOdd3;
    }

    public void setAuOdd3(String auOdd3) {
        this.auOdd3 = auOdd3;
    }

    public String getAOdds() {
        return aOdds;
    }

    public void setAOdds(String aOdds) {
        this.aOdds = aOdds;
    }

    public String getAOdd1() {
        return aOdd1;
    }

    public void setAOdd1(String aOdd1) {
        this.aOdd1 = aOdd1;
    }

    public String getAOdd2() {
        return aOdd2;
    }

    public void setAOdd2(String aOdd2) {
        this.aOdd2 = aOdd2;
    }

    public String getAOdd3() {
        return aOdd3;
    }

    public void setAOdd3(String aOdd3) {
        this.aOdd3 = aOdd3;
    }

    public String getTxOdds() {
        return txOdds;
    }

    public void setTxOdds(String txOdds) {
        this.txOdds = txOdds;
    }

    public String getTxOdd1() {
        return txOdd1;
    }

    public void setTxOdd1(String txOdd1) {
        this.txOdd1 = txOdd1;
    }

    public String getTxOdd2() {
        return txOdd2;
    }

    public void setTxOdd2(String txOdd2) {
        this.txOdd2 = txOdd2;
    }

    public String getTxOdd3() {
        return txOdd3;
    }

    public void setTxOdd3(String txOdd3) {
        this.txOdd3 = txOdd3;
    }

    /**
     * The European row reads auOdd1 as team one, auOdd2 as the draw and auOdd3 as team two;
     * getEuroOdds1 to getEuroOdds3 below return the same three fields.
     */
    public String getEuroTeam1Odds() {
        return auOdd1;
    }

    public String getEuroDrawOdds() {
        return auOdd2;
    }

    public String getEuroTeam2Odds() {
        return auOdd3;
    }

    public String getEuroOdds1() {
        return auOdd1;
    }

    public String getEuroOdds2() {
        return auOdd2;
    }

    public String getEuroOdds3() {
        return auOdd3;
    }

    /**
     * In the Asian row the middle value aOdd2 is the handicap line, between the two teams' odds.
     */
    public String getAsianTeam1Odds() {
        return aOdd1;
    }

    public String getAsianHandicap() {
        return aOdd2;
    }

    public String getAsianTeam2Odds() {
        return aOdd3;
    }

    /**
     * Same layout for over/under: txOdd1 is the over price, txOdd2 the goal line and txOdd3 the
     * under price.
     */
    public String getOverOdds() {
        return txOdd1;
    }

    public String getOverUnderLine() {
        return txOdd2;
    }

    public String getUnderOdds() {
        return txOdd3;
    }

    public String getEuroOddsId() {
        return euroOddsId;
    }

    /**
     * The Bet getters are aliases of the OddsId getters, so a stats setter that writes an odds id
     * also changes the bet id a screen reads.
     */
    public String getEuroBetId() {
        return euroOddsId;
    }

    public void setEuroOddsId(String euroOddsId) {
        this.euroOddsId = euroOddsId;
    }

    public String getAsianOddsId() {
        return asianOddsId;
    }

    public String getAsianBetId() {
        return asianOddsId;
    }

    public void setAsianOddsId(String asianOddsId) {
        this.asianOddsId = asianOddsId;
    }

    public String getOverUnderOddsId() {
        return overUnderOddsId;
    }

    public String getOverUnderBetId() {
        return overUnderOddsId;
    }

    public void setOverUnderOddsId(String overUnderOddsId) {
        this.overUnderOddsId = overUnderOddsId;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * BetFragment and HeadToHeadFragment2 copy a match/odds answer (TeamStats) in under its own
     * names: ids wins/draws/losses, 1X2 averagePoints/averageGoals/possession, handicap
     * passAccuracy/teamName (line)/shotsPerGame, over/under tackles/teamLogo (line)/rating. These
     * setters fill the odds fields the bet screens read.
     */
    public void setWins(String wins) {
        // Worked through: setWins("77") makes getEuroOddsId and getEuroBetId both return "77"; a
        // later setHomeWins("78") replaces it, since both write euroOddsId.
        this.euroOddsId = wins;
    }

    public void setHomeWins(String homeWins) {
        this.euroOddsId = homeWins;
    }

    public void setDraws(String draws) {
        this.asianOddsId = draws;
    }

    public void setHomeDraws(String homeDraws) {
        this.asianOddsId = homeDraws;
    }

    public void setLosses(String losses) {
        this.overUnderOddsId = losses;
    }

    public void setHomeLosses(String homeLosses) {
        this.overUnderOddsId = homeLosses;
    }

    public void setAveragePoints(String averagePoints) {
        this.auOdd1 = averagePoints;
    }

    public void setHomePoints(String homePoints) {
        this.auOdd1 = homePoints;
    }

    public void setAverageGoals(String averageGoals) {
        this.auOdd2 = averageGoals;
    }

    /**
     * Takes a String and writes auOdd2, so the value becomes what getEuroDrawOdds and getEuroOdds2
     * return.
     */
    public void setHomeGoals(String homeGoals) {
        this.auOdd2 = homeGoals;
    }

    public void setPossession(String possession) {
        this.auOdd3 = possession;
    }

    public void setHomePossession(String homePossession) {
        this.auOdd3 = homePossession;
    }

    public void setPassAccuracy(String passAccuracy) {
        this.aOdd1 = passAccuracy;
    }

    public void setHomePassAccuracy(String homePassAccuracy) {
        this.aOdd1 = homePassAccuracy;
    }

    /**
     * Writes aOdd2, the field getAsianHandicap returns, so the text passed here is read back as
     * the handicap value.
     */
    public void setTeamName(String teamName) {
        this.aOdd2 = teamName;
    }

    public void setHomeName(String homeName) {
        this.aOdd2 = homeName;
    }

    public void setShotsPerGame(String shotsPerGame) {
        this.aOdd3 = shotsPerGame;
    }

    public void setHomeShots(String homeShots) {
        this.aOdd3 = homeShots;
    }

    public void setTackles(String tackles) {
        this.txOdd1 = tackles;
    }

    public void setHomeTackles(String homeTackles) {
        this.txOdd1 = homeTackles;
    }

    /**
     * Writes txOdd2, the value getOverUnderLine returns.
     */
    public void setTeamLogo(String teamLogo) {
        this.txOdd2 = teamLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.txOdd2 = homeLogo;
    }

    public void setRating(String rating) {
        this.txOdd3 = rating;
    }

    /**
     * Each stat setter has a Home twin writing the same field, so calling both leaves only the
     * second value.
     */
    public void setHomeRating(String homeRating) {
        this.txOdd3 = homeRating;
    }
}
