/*
 * Mutable profile of one team: numeric id, rank, name, code, country, city, stadium and founding
 * time, each stored as given. Setters replace earlier values without checks.
 */
package com.tallario.bongda0h.model;

public class TeamProfile {
    /**
     * An int id set through setTeamId; 0 on a fresh object.
     */
    private int teamId;
    private int rank;
    private String name;
    private String code;
    private String country;
    private String city;
    private String stadium;
    /**
     * A raw long with no unit fixed here, 0 until setFoundedTime runs.
     */
    private long foundedTime;

    public String getName() {
        return name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setFoundedTime(long foundedTime) {
        this.foundedTime = foundedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public long getFoundedTime() {
        return foundedTime;
    }
}
