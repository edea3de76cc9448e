/*
 * Mutable record of one football player: identity and club text, photo URL, biography and contract
 * text, height, weight and market value as doubles, and match statistics as long counters, plus a
 * captain flag. Each setter stores its value unchecked, so ranges and units are left to the
 * caller, and nothing here derives one statistic from another.
 */
package com.tallario.bongda0h.model;

public class Player {
    private String name;
    private String position;
    private String nationality;
    private String club;
    private String birthPlace;
    /**
     * birthDate is kept as text exactly as given; nothing here parses or checks it, so any date
     * format the caller passes comes back unchanged.
     */
    private String birthDate;
    /**
     * A String, so a number such as "07" keeps its leading zero instead of becoming 7.
     */
    private String shirtNumber;

    /**
     * The photo URL is stored as given; nothing here loads or checks it.
     */
    private String photoUrl;
    private String biography;
    private String contract;

    /**
     * Doubles keep fractions such as 180.5, which int fields would drop; all three are 0.0 until
     * set.
     */
    private double heightCm;
    private double weightKg;
    private double marketValue;

    // Statistics
    private long minutesPlayed;
    /**
     * The statistics counters are longs starting at 0; each setter replaces the value rather than
     * adding to it, so a caller updating a total passes the new total, e.g. setGoals(3) after
     * setGoals(2) leaves 3, not 5.
     */
    private long goals;
    private long assists;
    private long yellowCards;
    private long redCards;
    private long passes;
    private long shots;
    private long tackles;
    private long fouls;

    /**
     * false until setCaptain(true) is called, since a fresh boolean field defaults to false.
     */
    private boolean captain;

    public String getName() {
        return name;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public void setMinutesPlayed(long minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public String getNationality() {
        return nationality;
    }

    public void setWeightKg(double weightKg) {
        this.weightKg = weightKg;
    }

    public void setGoals(long goals) {
        this.goals = goals;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getClub() {
        return club;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public void setAssists(long assists) {
        this.assists = assists;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setYellowCards(long yellowCards) {
        this.yellowCards = yellowCards;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setRedCards(long redCards) {
        this.redCards = redCards;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setPasses(long passes) {
        this.passes = passes;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public double getHeightCm() {
        return heightCm;
    }

    public void setShots(long shots) {
        this.shots = shots;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public double getWeightKg() {
        return weightKg;
    }

    public void setTackles(long tackles) {
        this.tackles = tackles;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setFouls(long fouls) {
        this.fouls = fouls;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public long getAssists() {
        return assists;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public long getYellowCards() {
        return yellowCards;
    }

    public long getRedCards() {
        return redCards;
    }

    public long getPasses() {
        return passes;
    }

    public long getShots() {
        return shots;
    }

    public long getTackles() {
        return tackles;
    }

    public long getFouls() {
        return fouls;
    }

    public String getBiography() {
        return biography;
    }

    public String getContract() {
        return contract;
    }

    public boolean isCaptain() {
        return captain;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPosition() {
        return position;
    }
}
