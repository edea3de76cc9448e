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
}
