package com.tallario.bongda0h.fragments;

/**
 * One name and value row of a player statistic detail list (goals, passes, goalkeeping).
 */
public class PlayerInfoItem {
    final PlayerStatisticFragment fragment;
    private final String name;
    private final String value;

    PlayerInfoItem(PlayerStatisticFragment fragment, String name, String value) {
        this.fragment = fragment;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
