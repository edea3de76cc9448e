/*
 * Holds a scheduled match with many timestamps, two scores, a stage number and venue and people
 * text, and also carries a challenge row: the setters at the end store challenge values into those
 * same fields. A shared field keeps only the value of the last setter that wrote it. The challenge
 * setters have no getters of their own, so readers fetch challenge values through the first
 * group's getters. Nothing is parsed, checked or converted here except one narrowing cast and one
 * value moved between fields.
 */
package com.tallario.bongda0h.model;

public class MatchSchedule {
    /**
     * Every long here starts at 0 and every String at null, so a getter called before its setter,
     * such as getExpireTime on a fresh object, returns that default.
     */
    private long startTime;
    private long endTime;
    private long kickoffTime;
    private long createdTime;
    private long updatedTime;
    private long deletedTime;
    private long lastSeenTime;
    private long expireTime;
    private long reminderTime;
    private long notifyTime;
    private long syncTime;
    private long fetchTime;
    private long cacheTime;
    private long retryTime;

    private int round;

    /**
     * Besides a score, homeScore receives the challenge time through setPredictionTime, narrowed
     * to an int.
     */
    private int homeScore;
    private int awayScore;
    private int stage;

    private String country;
    private String city;
    private String stadium;
    private String coach;
    private String referee;
    private String weather;

    private String name;
    private String code;

    /**
     * Read by no getter here; kept as ResponseParser.parseMatches fills them.
     */
    private long leagueId;
    private int matchStatusId;
    private long guestPredictionT1;
    private long guestPredictionT2;
    /**
     * The challenge status, 1 to 7.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFetchTime() {
        return fetchTime;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setKickoffTime(long kickoffTime) {
        this.kickoffTime = kickoffTime;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public void setDeletedTime(long deletedTime) {
        this.deletedTime = deletedTime;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setLastSeenTime(long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setRetryTime(long retryTime) {
        this.retryTime = retryTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public long getDeletedTime() {
        return deletedTime;
    }

    public long getLastSeenTime() {
        return lastSeenTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public long getKickoffTime() {
        return kickoffTime;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public int getStage() {
        return stage;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getStadium() {
        return stadium;
    }

    public String getCoach() {
        return coach;
    }

    public String getReferee() {
        return referee;
    }

    public String getWeather() {
        return weather;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getRetryTime() {
        return retryTime;
    }

    public int getStatus() {
        return status;
    }

    /*
     * The setters below are those of ResponseParser.parseMatches (a challenge row). Each writes
     * the field that HeadToHeadAdapter reads the value back from: the match id is opened as
     * getStartTime, the team ids are the logos getKickoffTime and getCreatedTime, the challenger
     * (home) and the opponent (guest) are getStadium/getCoach and getReferee/getWeather, the
     * challenge id (accept, cancel) getFetchTime, the challenge time getHomeScore, the match time
     * getUpdatedTime, the score getCountry, the odds getCity, the bet type getAwayScore, the side
     * getStage, the challenger's stakes
     * getExpireTime and getReminderTime, the two results getCacheTime and getRetryTime, the expiry
     * getLastSeenTime and the two team names (looked up in the database) getName and getCode.
     */

    public void setMatchId(long matchId) {
        // Writes startTime, the field setStartTime also writes, so whichever runs last is what
        // getStartTime returns; setStartTime(100) then setMatchId(7) leaves 7.
        this.startTime = matchId;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setTeam1Id(long team1Id) {
        this.kickoffTime = team1Id;
    }

    public void setTeam2Id(long team2Id) {
        this.createdTime = team2Id;
    }

    /**
     * Shares fetchTime with setFetchTime; getFetchTime returns the challenge id only if no later
     * setFetchTime call replaced it.
     */
    public void setPredictionId(long predictionId) {
        this.fetchTime = predictionId;
    }

    public void setMatchStatusId(int matchStatusId) {
        this.matchStatusId = matchStatusId;
    }

    /**
     * The score text lands in country, so a later setCountry call would replace it.
     */
    public void setMatchScore(String matchScore) {
        this.country = matchScore;
    }

    public void setMatchTime(long matchTime) {
        // Writes updatedTime, so after this call getUpdatedTime returns the match time and not an
        // update time.
        this.updatedTime = matchTime;
    }

    public void setPredictionStatus(int predictionStatus) {
        this.status = predictionStatus;
    }

    /**
     * The cast keeps only the low 32 bits of the long: 1500 reads back from getHomeScore as 1500,
     * but anything above 2147483647, such as 4294967297, wraps and reads back as 1.
     */
    public void setPredictionTime(long predictionTime) {
        this.homeScore = (int) predictionTime;
    }

    /**
     * The bet type goes into awayScore, replacing any away score set earlier.
     */
    public void setPredictionType(int predictionType) {
        this.awayScore = predictionType;
    }

    public void setPredictionTeam(int predictionTeam) {
        // An int side value written into stage, so getStage returns it after this call.
        this.stage = predictionTeam;
    }

    public void setPredictionOdds(String predictionOdds) {
        this.city = predictionOdds;
    }

    public void setHomeId(String homeId) {
        this.stadium = homeId;
    }

    public void setHomeName(String homeName) {
        this.coach = homeName;
    }

    /**
     * Must run after setExpireTime and only once: setExpireTime(900) then setHomePredictionT1(50)
     * gives getLastSeenTime 900 and getExpireTime 50, while a second call would move 50, not the
     * expiry, into lastSeenTime.
     */
    public void setHomePredictionT1(long homePredictionT1) {
        // parseMatches has put expire_time here first (setExpireTime): it moves to the expiry
        this.lastSeenTime = this.expireTime;
        this.expireTime = homePredictionT1;
    }

    public void setHomePredictionT2(long homePredictionT2) {
        // Unlike the first stake, this one only overwrites reminderTime and moves nothing.
        this.reminderTime = homePredictionT2;
    }

    public void setGuestId(String guestId) {
        // Stores the id string in referee, so getReferee returns the guest id after this call.
        this.referee = guestId;
    }

    public void setGuestName(String guestName) {
        this.weather = guestName;
    }

    public void setGuestPredictionT1(long guestPredictionT1) {
        this.guestPredictionT1 = guestPredictionT1;
    }

    public void setGuestPredictionT2(long guestPredictionT2) {
        this.guestPredictionT2 = guestPredictionT2;
    }

    /**
     * The two results go to cacheTime and retryTime, so setCacheTime or setRetryTime afterwards
     * would replace them.
     */
    public void setHomeResult(long homeResult) {
        this.cacheTime = homeResult;
    }

    public void setGuestResult(long guestResult) {
        this.retryTime = guestResult;
    }

    /**
     * Writes name, so getName returns this value and a later setName would replace it;
     * setGuestColor does the same with code.
     */
    public void setHomeColor(String homeColor) {
        this.name = homeColor;
    }

    public void setGuestColor(String guestColor) {
        this.code = guestColor;
    }
}
