/*
 * Serializable holder for the match and prediction part of a feed item, plus any nested feed items
 * and which of them is shown. Values arrive through setters and are read back unchanged; no method
 * checks or relates fields, such as whether choice fits betType or whether selectedIndex lies
 * inside items. getItems, getSubItems, getFeeds and getPredictions all return the same list, and
 * setSelectedIndex and setSelectedPage write the same index.
 */
package com.tallario.bongda0h.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The content part of a feed item: the match it is about, the prediction made on it, and for a
 * type 1 item the nested feeds (one per prediction, shown as pages).
 */
public class FeedContent implements Serializable {
    /**
     * The match id.
     */
    private String id;
    private String title;
    private String leagueName;
    private String homeTeamId;
    private String homeTeamName;
    private String awayTeamId;
    private String awayTeamName;
    /**
     * Unix seconds.
     */
    private long startTime;
    /**
     * 1 European, 2 over/under, 3 Asian, 4 score, 5 event.
     */
    private int betType;
    private String homeOption;
    private String drawOption;
    private String awayOption;
    /**
     * The option picked: 1 or 4 home, 2 or 5 away, 3 draw.
     */
    private int choice;
    /**
     * The picked score as text, set independently of choice.
     */
    private String scorePick;
    /**
     * Holds FeedItem2 objects, which themselves hold a FeedContent, so content can nest, and
     * serializing this object writes the whole tree.
     */
    private ArrayList<FeedItem2> items;
    /**
     * The page shown of the nested feeds.
     */
    private int selectedIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Any int is kept; values outside 1 to 5 are stored as well.
     */
    public int getBetType() {
        return betType;
    }

    public void setBetType(int betType) {
        this.betType = betType;
    }

    public String getHomeOption() {
        return homeOption;
    }

    public void setHomeOption(String homeOption) {
        this.homeOption = homeOption;
    }

    public String getDrawOption() {
        return drawOption;
    }

    public void setDrawOption(String drawOption) {
        this.drawOption = drawOption;
    }

    public String getAwayOption() {
        return awayOption;
    }

    public void setAwayOption(String awayOption) {
        this.awayOption = awayOption;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public String getScorePick() {
        return scorePick;
    }

    public void setScorePick(String scorePick) {
        this.scorePick = scorePick;
    }

    /**
     * Returns the list itself, not a copy, so a caller that adds or removes items changes this
     * content.
     */
    public ArrayList<FeedItem2> getItems() {
        return items;
    }

    public ArrayList<FeedItem2> getSubItems() {
        return items;
    }

    public ArrayList<FeedItem2> getFeeds() {
        return items;
    }

    public ArrayList<FeedItem2> getPredictions() {
        return items;
    }

    /**
     * Stores the caller's list by reference; null is accepted, and then every list getter returns
     * null.
     */
    public void setItems(ArrayList<FeedItem2> items) {
        this.items = items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * No bounds check: with 3 items, setting 5 stores 5, so readers must clamp it before indexing.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Same field as setSelectedIndex, so the page and the selection cannot disagree.
     */
    public void setSelectedPage(int selectedPage) {
        this.selectedIndex = selectedPage;
    }
}
