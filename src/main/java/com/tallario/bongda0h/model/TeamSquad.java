/*
 * Holds one team's side of a match: name, coach, formation, nationality and country text, starting
 * players and substitutes as string lists, and a list of MatchResult2 events; as a match overview
 * it also carries the fields its own comment lists. The list setters keep the list passed in, not
 * a copy, and each getter returns that same list, so edits by the caller or by any reader change
 * what every holder of this object sees.
 */
package com.tallario.bongda0h.model;

import java.util.ArrayList;

public class TeamSquad {
    /**
     * Fields are package-private, so classes in this package can reach them without the accessors.
     */
    String name;
    String coach;
    String formation;
    String nationality;
    String country;
    /**
     * Lists are null until set, so a reader iterating getPlayers, getSubstitutes or getEvents on a
     * fresh object must check for null first.
     */
    ArrayList<String> players;

    ArrayList<String> substitutes;
    ArrayList<MatchResult2> events;
    /**
     * As the match overview (match/ID): stadium, referee, the two coaches, the recent results of
     * each team and their past meetings.
     */
    String stadium;
    String referee;
    String coach1;
    String coach2;
    /**
     * Same rule as the lists above: null until set, and the list given is kept as the stored one.
     */
    ArrayList<String> homeForm;
    ArrayList<String> awayForm;
    ArrayList<MatchResult2> prematch;

    public String getNationality() {
        return nationality;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getCoach1() {
        return coach1;
    }

    public void setCoach1(String coach1) {
        this.coach1 = coach1;
    }

    public String getCoach2() {
        return coach2;
    }

    public void setCoach2(String coach2) {
        this.coach2 = coach2;
    }

    public ArrayList<String> getHomeForm() {
        return homeForm;
    }

    public void setHomeForm(ArrayList<String> homeForm) {
        this.homeForm = homeForm;
    }

    public ArrayList<String> getAwayForm() {
        return awayForm;
    }

    public void setAwayForm(ArrayList<String> awayForm) {
        this.awayForm = awayForm;
    }

    public ArrayList<MatchResult2> getPrematch() {
        return prematch;
    }

    public void setPrematch(ArrayList<MatchResult2> prematch) {
        this.prematch = prematch;
    }
}
