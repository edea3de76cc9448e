/*
 * Holds one transfer entry for a player, filled by PlayerDetailTask and shown by TransferAdapter
 * using its destination, time and fee text.
 */
package com.tallario.bongda0h.fragments;

public class PlayerTransfer {
    /**
     * Unix time from the JSON "time" key, formatted as dd-MM-yyyy when displayed.
     */
    long time;
    String feeDesc;
    /**
     * Has a setter but no getter here.
     */
    String from;
    String to;

    final PlayerInfoFragment fragment;

    public PlayerTransfer(PlayerInfoFragment fragment) {
        this.fragment = fragment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long Time) {
        time = Time;
    }

    public void setFeeDesc(String FeeDesc) {
        feeDesc = FeeDesc;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFrom(String From) {
        from = From;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String To) {
        to = To;
    }

}
