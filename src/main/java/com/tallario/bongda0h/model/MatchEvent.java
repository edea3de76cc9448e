package com.tallario.bongda0h.model;

/**
 * An event of a match (match/actions/): its type, the minute, the player or players and the team.
 */
public class MatchEvent {
    /**
     * 10 and 11 are substitutions, which name the player coming in and the one going out.
     */
    private int eventType;
    private String minuteText;
    private String playerName;
    private String secondPlayerName;
    private String teamId;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getMinuteText() {
        return minuteText;
    }

    public void setMinuteText(String minuteText) {
        this.minuteText = minuteText;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getSecondPlayerName() {
        return secondPlayerName;
    }

    public void setSecondPlayerName(String secondPlayerName) {
        this.secondPlayerName = secondPlayerName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
