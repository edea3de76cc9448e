package com.tallario.bongda0h.model.detail;

/**
 * Fields are package-private, so code in this package can change them without the setters.
 */
public class MatchScore {
    String homeName;
    String awayName;
    String venue;
    String referee;
    String weather;

    /**
     * Scores are ints starting at zero, so an unset score reads as 0 and looks the same as a real
     * goalless result.
     */
    int homeScore;
    int awayScore;

    public String getHomeName() { return homeName; }
    public void setHomeScore(int score) {homeScore = score;}
    public void setHomeName(String name) {homeName = name;}
    public String getAwayName() {return awayName;}
    public void setAwayScore(int score) {awayScore = score;}
    public void setAwayName(String name) {awayName = name;}
    public String getVenue() { return venue; }

    public void setVenue(String venue) {this.venue = venue;}
    public String getReferee() {return referee;}
    public void setReferee(String ref) {this.referee = ref;}
    public String getWeather() {return weather;}
    public void setWeather(String weather) {this.weather = weather;}
    public int getHomeScore() { return homeScore; }

    public int getAwayScore() { return awayScore; }
    /*
     * A row of the lottery top lists (ResponseParser.parseRankings). The setters write the
     * fields LotteryCodeAdapter2 and LotteryTopFragment read: the list ("list_top" or
     * "list_total_code") is the home name the rows are grouped by, the user id the away name,
     * the user's name the venue, the order the away score, the note the weather, the code the
     * referee and the code total the home score.
     */
    public void setListType(String listType) {homeName = listType;}
    public void setUserId(String userId) {awayName = userId;}
    public void setUserNameDisplay(String userNameDisplay) {venue = userNameDisplay;}
    public void setOrder(int order) {awayScore = order;}
    public void setNote(String note) {weather = note;}
    public void setCode(String code) {referee = code;}
    public void setTotalCode(int totalCode) {homeScore = totalCode;}
}
