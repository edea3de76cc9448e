package com.tallario.bongda0h.model;

/**
 * A prize of an event's top list: the prize text and the rank that wins it.
 */
public class Reward {
    private String bonus;
    private int order;

    public Reward(String bonus, int order) {
        this.bonus = bonus;
        this.order = order;
    }

    public String getBonus() {
        return bonus;
    }

    public int getOrder() {
        return order;
    }
}
