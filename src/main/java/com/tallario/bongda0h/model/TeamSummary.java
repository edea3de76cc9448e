/*
 * Holds one team's standings summary: short name, name, city, wins, draws, losses, goals for and
 * against, points and table position, each stored as given.
 */
package com.tallario.bongda0h.model;

public class TeamSummary
{
    /**
     * Package-private fields, so classes in this package can reach them without the accessors;
     * strings start null and ints 0.
     */
    String shortName;
    String name;
    String city;
    /**
     * Counts and points are independent ints: setWins(3) leaves getPoints at 0 until setPoints
     * runs, and no goal difference is stored or computed.
     */
    int wins;
    int draws;
    int losses;
    int goalsFor;
    int goalsAgainst;
    int points;
    /**
     * A plain int, 0 until setPosition runs.
     */
    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setWins(int wins)
    {
        this.wins = wins;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getCity()
    {
        return city;
    }

    public void setDraws(int draws)
    {
        this.draws = draws;
    }

    public void setShortName(String shortName)
    {
        this.shortName = shortName;
    }

    public int getWins()
    {
        return wins;
    }

    public void setLosses(int losses)
    {
        this.losses = losses;
    }

    public int getDraws()
    {
        return draws;
    }

    public void setGoalsFor(int goalsFor)
    {
        this.goalsFor = goalsFor;
    }

    public int getLosses()
    {
        return losses;
    }

    public void setGoalsAgainst(int goalsAgainst)
    {
        this.goalsAgainst = goalsAgainst;
    }

    public int getGoalsFor()
    {
        return goalsFor;
    }

    public void setPoints(int points)
    {
        this.points = points;
    }

    public int getPoints()
    {
        return points;
    }

    public String getShortName()
    {
        return shortName;
    }
}
