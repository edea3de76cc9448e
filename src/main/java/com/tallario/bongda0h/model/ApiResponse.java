/*
 * Holds one server reply as plain mutable fields: time and version longs, ints, strings, a status
 * int and two JSONObject payloads. A second group of setters at the end stores a match with its
 * challenges into these same fields under other names. Each shared field therefore has two
 * writers, and whichever setter runs last decides what its getter returns. Readers of a match call
 * the first group's getters, and the class does no parsing, checking or conversion of its own.
 */
package com.tallario.bongda0h.model;

import org.json.JSONObject;

public class ApiResponse {

    /**
     * Longs start at 0, strings and JSON objects at null, so a getter called before any matching
     * setter returns those defaults; for example getSyncEndAt() and getChallengeCount() both give
     * 0 on a fresh object.
     */
    private long timestamp;
    private long fetchedAt;
    private long updatedAt;
    private long expiresAt;
    private long lastSyncAt;
    private long nextSyncAt;
    private long syncStartAt;
    private long syncEndAt;
    private long retryAt;
    private long delayMs;
    private long cacheVersion;

    private int retryCount;
    private int pageSize;

    private String title;
    private String url;
    private String imageUrl;
    private String author;
    private String summary;

    private int statusCode;

    /**
     * setData and setMeta keep the JSONObject passed in, not a copy, so edits the caller later
     * makes to that object show up through getData and getMeta; the two odds setters store the
     * same way.
     */
    private JSONObject data;
    private JSONObject meta;

    /**
     * Read by no getter here; kept as ResponseParser.parseChallenges fills them.
     */
    private long stageId;
    private long challengeAccept;

    // ===== GETTER / SETTER =====

    public JSONObject getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getMeta() {
        return meta;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setFetchedAt(long fetchedAt) {
        this.fetchedAt = fetchedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMeta(JSONObject meta) {
        this.meta = meta;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }


    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getFetchedAt() {
        return fetchedAt;
    }

    public void setLastSyncAt(long lastSyncAt) {
        this.lastSyncAt = lastSyncAt;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setNextSyncAt(long nextSyncAt) {
        this.nextSyncAt = nextSyncAt;
    }

    public long getLastSyncAt() {
        return lastSyncAt;
    }

    public void setSyncStartAt(long syncStartAt) {
        this.syncStartAt = syncStartAt;
    }

    public long getNextSyncAt() {
        return nextSyncAt;
    }

    public void setSyncEndAt(long syncEndAt) {
        this.syncEndAt = syncEndAt;
    }

    public long getSyncStartAt() {
        return syncStartAt;
    }

    public void setRetryAt(long retryAt) {
        this.retryAt = retryAt;
    }


    public long getSyncEndAt() {
        return syncEndAt;
    }

    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public void setCacheVersion(long cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public long getCacheVersion() {
        return cacheVersion;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getAuthor() {
        return author;
    }

    public String getSummary() {
        return summary;
    }

    public int getPageSize() {
        return pageSize;
    }

    /*
     * The setters below are those of ResponseParser.parseChallenges (a match with its
     * challenges). Each writes the field that ChallengeAdapter, ChallengeMatchesFragment,
     * MatchClickListener, MatchInfoTask and LeagueClickListener read the value back from: the
     * match id is getTimestamp, the league getFetchedAt (the group key), its group getExpiresAt
     * (the flag), the teams getLastSyncAt/getTitle and getNextSyncAt/getUrl, the match time
     * getSyncStartAt, the status text getSummary and its id getRetryCount, the score
     * getImageUrl, the league name getAuthor, its level getPageSize (the sort key), the
     * challenge counts getSyncEndAt (total), getCacheVersion (cancelled) and getDelayMs (ready),
     * the odds getData and getMeta, and the challenge mode getStatusCode.
     */

    public void setId(long id) {
        // Writes the same field as setTimestamp, so calling both leaves only the later value:
        // setTimestamp(5) then setId(9) makes getTimestamp() return 9.
        this.timestamp = id;
    }

    public void setLeagueId(long leagueId) {
        this.fetchedAt = leagueId;
    }

    public void setStageId(long stageId) {
        this.stageId = stageId;
    }

    public void setLeagueGroupId(long leagueGroupId) {
        this.expiresAt = leagueGroupId;
    }

    public void setTeam1Id(long team1Id) {
        this.lastSyncAt = team1Id;
    }

    public void setTeam1Name(String team1Name) {
        // Shares title with setTitle, just as setTeam2Name shares url with setUrl; a later
        // setTitle call replaces the team name that getTitle reads back.
        this.title = team1Name;
    }

    public void setTeam2Id(long team2Id) {
        this.nextSyncAt = team2Id;
    }

    public void setTeam2Name(String team2Name) {
        this.url = team2Name;
    }

    public void setMatchTime(long matchTime) {
        this.syncStartAt = matchTime;
    }

    public void setStatus(String status) {
        this.summary = status;
    }

    public void setStatusId(int statusId) {
        // The status id goes into retryCount, so a later setRetryCount would replace it.
        this.retryCount = statusId;
    }

    public void setMatchScore(String matchScore) {
        this.imageUrl = matchScore;
    }

    public void setLeagueShortName(String leagueShortName) {
        this.author = leagueShortName;
    }

    public void setLeagueLevel(int leagueLevel) {
        // The level replaces any page size set through setPageSize; both are ints, so a level such
        // as 2 reads back unchanged as getPageSize() == 2.
        this.pageSize = leagueLevel;
    }

    public void setChallengeTotal(long challengeTotal) {
        this.syncEndAt = challengeTotal;
    }

    public void setChallengeAccept(long challengeAccept) {
        this.challengeAccept = challengeAccept;
    }

    public void setChallengeReady(long challengeReady) {
        // Writes delayMs, so after this call getDelayMs holds a count of ready challenges rather
        // than a delay.
        this.delayMs = challengeReady;
    }

    public void setChallengeCancel(long challengeCancel) {
        this.cacheVersion = challengeCancel;
    }

    public void setOddsHandicap(JSONObject oddsHandicap) {
        this.data = oddsHandicap;
    }

    public void setOddsOverUnder(JSONObject oddsOverUnder) {
        this.meta = oddsOverUnder;
    }

    public void setChallengeMode(int challengeMode) {
        // Replaces any value from setStatusCode; getStatusCode returns the mode until a later
        // setStatusCode replaces it.
        this.statusCode = challengeMode;
    }

    public long getChallengeCount() {
        // Reads the same field as getSyncEndAt, so it returns whatever setChallengeTotal or
        // setSyncEndAt stored last, such as 12 after setChallengeTotal(12), and 0 if neither ran.
        return syncEndAt;
    }
}
