/*
 * Pairs a display label with a time value for one expiry option; the constructor sets both and the
 * getters read them.
 */
package com.tallario.bongda0h.fragments;

class ExpiryTimeItem {
    final HthBetDetailFragment fragment;
    String label;
    long time;

    public ExpiryTimeItem(HthBetDetailFragment fragment, String label, long time) {
        this.fragment = fragment;
        this.label = label;
        this.time = time;
    }

    public String getLabel() {
        return label;
    }

    public long getTime() {
        return time;
    }
}
