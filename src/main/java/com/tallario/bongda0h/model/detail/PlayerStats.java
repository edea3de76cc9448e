package com.tallario.bongda0h.model.detail;

/**
 * Plain holder for one player's record. No setter checks its range, so negative goals or minutes
 * are stored as given.
 */
public class PlayerStats {
    private String playerName;
    private String teamName;
    private String position;
    private int goals;
    private int assists;
    private int cards;
    private int minutes;
    /**
     * rating is a whole number. Any scale it follows comes from the code that sets it.
     */
    private int rating;
    private String nationality;

    public String getNationality() { return nationality; }
    public void setRating(int value) { this.rating = value; }
    public void setNationality(String country) {this.nationality = country;}
    public int getRating() { return rating; }
    public void setMinutes(int value) { this.minutes =value; }

    public void setPlayerName(String name) { this.playerName = name;}
    public int getMinutes() {return minutes;}
    public void setGoals(int g) {this.goals = g;}
    public void setTeamName(String name) { this.teamName = name;}
    public String getPlayerName() { return playerName; }
    public void setAssists(int a) { this.assists = a; }
    public void setPosition(String pos) { this.position = pos; }
    public String getTeamName() {return teamName; }
    public void setCards(int value) { this.cards = value; }
    public String getPosition() { return position; }
    public int getGoals() { return goals; }
    public int getAssists() {return assists;}
    public int getCards() {return cards;}
    /*
     * A row of the challenge top lists (ResponseParser.parseChallengeHistory). The setters write
     * the fields ChallengeTopAdapter and TopChallengesFragment read: the list title is the player
     * name the rows are grouped by, the user id the team name, the user's name the position, the
     * place the rating, the coins won the minutes, wins, draws and losses the goals, cards and
     * assists, and the results ("W,L,...") the nationality.
     */
    public void setTitle(String title) { this.playerName = title; }
    public void setUserId(String userId) { this.teamName = userId; }
    public void setUserNameDisplay(String userNameDisplay) { this.position = userNameDisplay; }
    public void setTopOrder(int topOrder) { this.rating = topOrder; }
    public void setValueWin(int valueWin) { this.minutes = valueWin; }
    public void setChallengeWin(int challengeWin) { this.goals = challengeWin; }
    public void setChallengeDraw(int challengeDraw) { this.cards = challengeDraw; }
    public void setChallengeLost(int challengeLost) { this.assists = challengeLost; }
    public void setChallengeHistory(String challengeHistory) { this.nationality = challengeHistory; }
}
