/*
 * Holds one player's statistics as the strings the data API returned, plus three optional lists of
 * label/value items for the goalkeeping, goals and passes detail views. PlayerStatisticsTask
 * creates it, fills it section by section through the setters, then reads it back through the
 * getters to fill the fragment's text views. Any value whose JSON section or key was missing stays
 * null, and each list stays null unless its whole section parsed.
 */
package com.tallario.bongda0h.fragments;

import java.util.ArrayList;

class PlayerStatistics {
    /**
     * Values are stored exactly as received; a missing value may arrive as the text "null", and
     * only three of these are later replaced by "-".
     */
    String accuratePassesPerGame;
    String assists;
    /**
     * Parsed as a double when displayed; if it is not numeric, the rating rows are hidden.
     */
    String avgRate;
    String cleanSheets;
    String duelsWonPerGame;
    String fouls;
    String goals;
    String goalsAverage;
    String goalsConcededPerGame;
    String goalsFrequency;
    String interceptionsPerGame;
    String lostBallsPerGame;
    String matchesStarting;
    String matchesTotal;
    String minutesPerGame;
    /**
     * Read from the "totalShotsPerGame" key of the "passes" object, so it is kept apart from
     * totalShotsPerGame, which comes from the "goals" object.
     */
    String passesShotsPerGame;
    String penaltiesSaved;
    String redCards;
    String saves;
    String successfulDribblesPerGame;
    String successfulTacklesPerGame;
    String totalShotsPerGame;
    String yellowCards;
    String yellowRedCards;
    /**
     * Each list is assigned only after all of its items were built, so it is either null or
     * complete, never partial.
     */
    private ArrayList<PlayerInfoItem> goalkeepingList;
    private ArrayList<PlayerInfoItem> goalsList;
    private ArrayList<PlayerInfoItem> passesList;
    /**
     * The fragment supplied by the task when it constructs this object.
     */
    final PlayerStatisticFragment fragment;
    PlayerStatistics(PlayerStatisticFragment playerStatisticFragment) {
        fragment=playerStatisticFragment;
    }


    /**
     * Shown in the pass section's shots field, totalShotsPerGamePass.
     */
    public String getPassesShotsPerGame() {
        return passesShotsPerGame;
    }

    /**
     * Null when "goalkeeping_more" or any of its eight keys is missing; the click listener and the
     * row indicator both test for null and for size zero.
     */
    public ArrayList<PlayerInfoItem> getGoalkeepingList() {
        return goalkeepingList;
    }

    /**
     * Set first during parsing; if "avg_rate" is missing, parsing stops here and every other field
     * stays null.
     */
    public void setAvgRate(String avgRate) {
        this.avgRate = avgRate;
    }

    /**
     * Called only once all eight goalkeeping items were added.
     */
    public void setGoalkeepingList(ArrayList<PlayerInfoItem> goalkeepingList) {
        this.goalkeepingList = goalkeepingList;
    }
    /**
     * Null when "goals_more" or any of its ten keys is missing.
     */
    public ArrayList<PlayerInfoItem> getGoalsList() {
        return goalsList;
    }

    public void setMatchesTotal(String matchesTotal) {
        this.matchesTotal = matchesTotal;
    }

    /**
     * Called only once all ten goals items were added.
     */
    public void setGoalsList(ArrayList<PlayerInfoItem> goalsList) {
        this.goalsList = goalsList;
    }

    /**
     * Null when "passes_more" or any of its four keys is missing.
     */
    public ArrayList<PlayerInfoItem> getPassesList() {
        return passesList;
    }

    public void setMatchesStarting(String matchesStarting) {
        this.matchesStarting = matchesStarting;
    }

    /**
     * Called only once all four passes items were added.
     */
    public void setPassesList(ArrayList<PlayerInfoItem> passesList) {
        this.passesList = passesList;
    }

    /**
     * Returned as the raw string; the task parses it itself to pick the colour band.
     */
    public String getAvgRate() {
        return avgRate;
    }

    public void setMinutesPerGame(String minutesPerGame) {
        this.minutesPerGame = minutesPerGame;
    }

    public String getMatchesTotal() {
        return matchesTotal;
    }

    public void setGoalsConcededPerGame(String goalsConcededPerGame) {
        this.goalsConcededPerGame = goalsConcededPerGame;
    }

    public String getMatchesStarting() {
        return matchesStarting;
    }

    public void setPenaltiesSaved(String penaltiesSaved) {
        this.penaltiesSaved = penaltiesSaved;
    }

    public String getMinutesPerGame() {
        return minutesPerGame;
    }

    public void setSaves(String saves) {
        this.saves = saves;
    }

    public String getGoalsConcededPerGame() {
        return goalsConcededPerGame;
    }

    public void setCleanSheets(String cleanSheets) {
        this.cleanSheets = cleanSheets;
    }

    public String getPenaltiesSaved() {
        return penaltiesSaved;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getSaves() {
        return saves;
    }

    public void setGoalsAverage(String goalsAverage) {
        this.goalsAverage = goalsAverage;
    }

    public String getCleanSheets() {
        return cleanSheets;
    }

    public void setTotalShotsPerGame(String totalShotsPerGame) {
        this.totalShotsPerGame = totalShotsPerGame;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoalsFrequency(String goalsFrequency) {
        this.goalsFrequency = goalsFrequency;
    }

    public String getGoalsAverage() {
        return goalsAverage;
    }

    public void setYellowCards(String yellowCards) {
        this.yellowCards = yellowCards;
    }

    /**
     * The task replaces the text "null" returned here with "-" before display.
     */
    public String getTotalShotsPerGame() {
        return totalShotsPerGame;
    }

    public void setYellowRedCards(String yellowRedCards) {
        this.yellowRedCards = yellowRedCards;
    }

    /**
     * Also replaced with "-" by the task when it is the text "null".
     */
    public String getGoalsFrequency() {
        return goalsFrequency;
    }

    public void setRedCards(String redCards) {
        this.redCards = redCards;
    }

    public String getYellowCards() {
        return yellowCards;
    }

    public void setSuccessfulDribblesPerGame(String successfulDribblesPerGame) {
        this.successfulDribblesPerGame = successfulDribblesPerGame;
    }

    public String getYellowRedCards() {
        return yellowRedCards;
    }

    public void setDuelsWonPerGame(String duelsWonPerGame) {
        this.duelsWonPerGame = duelsWonPerGame;
    }

    public String getRedCards() {
        return redCards;
    }

    public void setInterceptionsPerGame(String interceptionsPerGame) {
        this.interceptionsPerGame = interceptionsPerGame;
    }

    public String getSuccessfulDribblesPerGame() {
        return successfulDribblesPerGame;
    }

    public void setSuccessfulTacklesPerGame(String successfulTacklesPerGame) {
        this.successfulTacklesPerGame = successfulTacklesPerGame;
    }

    public String getDuelsWonPerGame() {
        return duelsWonPerGame;
    }

    public void setLostBallsPerGame(String lostBallsPerGame) {
        this.lostBallsPerGame = lostBallsPerGame;
    }

    public String getInterceptionsPerGame() {
        return interceptionsPerGame;
    }

    public void setFouls(String fouls) {
        this.fouls = fouls;
    }

    public String getSuccessfulTacklesPerGame() {
        return successfulTacklesPerGame;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getLostBallsPerGame() {
        return lostBallsPerGame;
    }

    public void setAccuratePassesPerGame(String accuratePassesPerGame) {
        this.accuratePassesPerGame = accuratePassesPerGame;
    }

    public String getFouls() {
        return fouls;
    }

    public void setPassesShotsPerGame(String passesShotsPerGame) {
        this.passesShotsPerGame = passesShotsPerGame;
    }

    public String getAssists() {
        return assists;
    }

    /**
     * The third value the task converts from "null" to "-".
     */
    public String getAccuratePassesPerGame() {
        return accuratePassesPerGame;
    }
}
