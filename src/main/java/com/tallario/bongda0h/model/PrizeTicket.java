package com.tallario.bongda0h.model;

/**
 * A winning ticket of the user (mega/his/winning), read by Gson: the field names are the JSON
 * keys.
 */
public class PrizeTicket {
    public String name;
    /**
     * Unix seconds.
     */
    public long time;
    /**
     * The ticket numbers, three parts in one string.
     */
    public String tickets;
    /**
     * 1 when the prize is balls, otherwise coins.
     */
    public int state;
}
