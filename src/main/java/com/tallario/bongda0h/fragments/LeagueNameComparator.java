/*
 * Orders BallResult items by the string from getBallResult, in natural, case-sensitive order; as a
 * raw Comparator, any other element type fails the cast with ClassCastException.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.model.BallResult;

import java.util.Comparator;

class LeagueNameComparator implements Comparator{

    final FavoriteLeaguesFragment outerFragment;

    LeagueNameComparator(FavoriteLeaguesFragment fragment) {
        outerFragment = fragment;
    }
    public int compareNames(BallResult n1, BallResult n2) {
        return n1.getBallResult().compareTo(n2.getBallResult());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNames((BallResult) o1, (BallResult) o2);
    }
}
