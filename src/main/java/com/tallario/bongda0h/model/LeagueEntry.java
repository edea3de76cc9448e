/*
 * Holds one league table row: a name, a code, points and a rank, each stored and returned
 * unchanged.
 */
package com.tallario.bongda0h.model;

public class LeagueEntry {
    /**
     * Package-private fields, reachable directly by classes in this package.
     */
    String name;
    String code;
    int points;
    int rank;

    public String getName() {
        return name;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPoints() {
        return points;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getRank() {
        return rank;
    }

    public String getCode() {
        return code;
    }
}
