package com.tallario.bongda0h.model;

/**
 * The open match's live state, as the match screen's 20 s refresh fetches it (match/ID): the score
 * and the minute text.
 */
public class LiveStatus {
    private final int homeGoals;
    private final int awayGoals;
    private final String minute;

    public LiveStatus(MatchDetail match) {
        homeGoals = match.getHomeGoals();
        awayGoals = match.getAwayGoals();
        // ApiClient keeps the minute text ("st") as the row's round.
        minute = match.getRound();
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    public String getMinute() {
        return minute;
    }
}
