/*
 * Pairs a statistic id with its display name, whose "name(value)" form drives the statistics
 * spinners.
 */
package com.tallario.bongda0h.fragments;

public class PlayerStatistic {
    String stId;
    String name;

    final PlayerInfoFragment fragment;

    public PlayerStatistic(PlayerInfoFragment fragment) {
        this.fragment = fragment;
    }

    public String getStId() {
        return stId;
    }

    public void setStId(String StId) {
        stId = StId;
    }

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        name = Name;
    }
}
