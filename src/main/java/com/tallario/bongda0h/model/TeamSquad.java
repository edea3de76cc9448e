package com.tallario.bongda0h.model;

import java.util.ArrayList;

public class TeamSquad {
    String name;
    String coach;
    String formation;
    String nationality;
    String country;
    /**
     * Every list is null until its setter runs.
     */
    ArrayList<String> players;

    ArrayList<String> substitutes;
    ArrayList<MatchResult2> events;

    public String getNationality() {
        return nationality;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list itself, not a copy, and the getters hand back that same list, so
     * changes made through either side show up in both.
     */
    public void setPlayers(ArrayList<String> players) {
        this.players = players;
    }

    public String getCountry() {
        return country;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setSubstitutes(ArrayList<String> substitutes) {
        this.substitutes = substitutes;
    }

    public ArrayList<String> getPlayers() {
        return players;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEvents(ArrayList<MatchResult2> events) {
        this.events = events;
    }

    public ArrayList<String> getSubstitutes() {
        return substitutes;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public ArrayList<MatchResult2> getEvents() {
        return events;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public String getCoach() {
        return coach;
    }

    public String getFormation() {
        return formation;
    }
}
