package com.tallario.bongda0h.model;

/**
 * One prize line of an event in the event list.
 */
public class BonusItem {
    public String description;
}
