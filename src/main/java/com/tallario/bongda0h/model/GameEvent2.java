/*
 * Holds one event list entry as a mutable bean with a plain getter and setter per field and no
 * derived values. Unlike GameEvent it is not marked Serializable. The bonuses list is stored and
 * returned by reference, so changes a caller makes to the returned list show up in this object.
 */
package com.tallario.bongda0h.model;

import java.util.ArrayList;

/**
 * An event of the event list (event/list): its type, name, cover picture and time span, the
 * match it is on, and its prizes.
 */
public class GameEvent2 {
    private long eventId;
    /**
     * 1 is shown with its match; 8 is a lottery event; 6 and 7 open as event type 1.
     */
    private int type;
    private String eventName;
    private String coverUrl;
    /**
     * Unix seconds.
     */
    private long startTime;
    /**
     * No check keeps endTime after startTime; both are stored as given.
     */
    private long endTime;
    /**
     * Team ids and names come in pairs for each side; the ids are kept as strings and nothing here
     * checks that a pair belongs together.
     */
    private String team1Id;
    private String team1Name;
    private String team2Id;
    private String team2Name;
    private String leagueName;
    /**
     * Null until setBonuses is called, so readers must handle a missing list as well as an empty
     * one.
     */
    private ArrayList<BonusItem> bonuses;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public ArrayList<BonusItem> getBonuses() {
        return bonuses;
    }

    public void setBonuses(ArrayList<BonusItem> bonuses) {
        this.bonuses = bonuses;
    }
}
