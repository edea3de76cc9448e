/*
 * Holds a player's parsed detail record, filled field by field by PlayerDetailTask and then handed
 * to PlayerInfoFragment.showPlayerInfo. The numeric fields default to 0 and the objects to null
 * until a setter runs. So a partly failed parse leaves those defaults in place, and transfers
 * stays null unless transfer history was parsed.
 */
package com.tallario.bongda0h.fragments;

import java.util.ArrayList;

class PlayerDetail {
    /**
     * Private and without a getter, so it is set here but cannot be read from other classes.
     */
    private String teamColor;
    long id;
    long shirtNumber;
    long height;
    long age;
    /**
     * Raw long from the "dateOfbirth_time" JSON key, kept unformatted.
     */
    long dateOfBirthTime;
    /**
     * Amount only; the unit is kept separately in marketValueCurrency.
     */
    long marketValue;
    long contractTime;
    /**
     * Entries carry names in the form "name(value)", which PlayerStatisticFragment splits to fill
     * its two spinners.
     */
    ArrayList<PlayerStatistic> statistics;
    /**
     * Stays null when hasTransferHistory is false, because the parsing task only builds the list
     * in that case.
     */
    ArrayList<PlayerTransfer> transfers;
    /**
     * Defaults to false when the JSON lacks the flag, since the task ignores a failure to read it.
     */
    boolean hasTransferHistory;
    String name;
    String teamName;
    String position;
    String preferredFoot;
    String nationality;

    long weight;
    String marketValueCurrency;

    final PlayerInfoFragment fragment;

    PlayerDetail(PlayerInfoFragment fragment) {
        this.fragment = fragment;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setId(long Id) {
        id = Id;
    }

    public void setTeamColor(String TeamColor) {
        teamColor = TeamColor;
    }

    public void setTransfers(ArrayList<PlayerTransfer> Transfer) {
        transfers = Transfer;
    }

    public void setHasTransferHistory(boolean HasTransferHistory) {
        hasTransferHistory = HasTransferHistory;
    }

    public String getPosition() {
        return position;
    }

    public void setWeight(long Weight) {
        weight = Weight;
    }

    public void setStatistics(ArrayList<PlayerStatistic> Statistics) {
        statistics = Statistics;
    }

    public void setName(String Name) {
        name = Name;
    }

    public String getPreferredFoot() {
        return preferredFoot;
    }

    public void setShirtNumber(long ShirtNumber) {
        shirtNumber = ShirtNumber;
    }

    public void setTeamName(String TeamName) {
        teamName = TeamName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setHeight(long Height) {
        height = Height;
    }

    public void setPosition(String Position) {
        position = Position;
    }

    public String getMarketValueCurrency() {
        return marketValueCurrency;
    }

    public void setAge(long Age) {
        age = Age;
    }

    public void setPreferredFoot(String PreferredFoot) {
        preferredFoot = PreferredFoot;
    }

    public long getWeight() {
        return weight;
    }

    public void setDateOfBirthTime(long DateOfBirthTime) {
        dateOfBirthTime = DateOfBirthTime;
    }

    public void setNationality(String Nationality) {
        nationality = Nationality;
    }

    public long getShirtNumber() {
        return shirtNumber;
    }

    public void setMarketValue(long MarketValue) {
        marketValue = MarketValue;
    }

    public void setMarketValueCurrency(String MarketValueCurrency) {
        marketValueCurrency = MarketValueCurrency;
    }

    public long getHeight() {
        return height;
    }

    public void setContractTime(long ContractTime) {
        contractTime = ContractTime;
    }

    public long getAge() {
        return age;
    }

    public long getDateOfBirthTime() {
        return dateOfBirthTime;
    }

    public long getMarketValue() {
        return marketValue;
    }

    public long getContractTime() {
        return contractTime;
    }

    /**
     * Named as a predicate rather than a getter; PlayerDetailTask calls it to decide whether to
     * parse transfers.
     */
    public boolean hasTransferHistory() {
        return hasTransferHistory;
    }

    public ArrayList<PlayerTransfer> getTransfers() {
        return transfers;
    }

    public ArrayList<PlayerStatistic> getStatistics() {
        return statistics;
    }
}
