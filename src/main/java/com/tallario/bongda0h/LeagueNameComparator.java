/*
 * Orders BallResult groups by the natural ordering of getBallResult(). LeaguesLoadTask sorts
 * activity.leagues with it before grouping.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.model.BallResult;

import java.util.Comparator;

class LeagueNameComparator implements Comparator {

	final LeaguesLoadTask leaguesTask;
	
	LeagueNameComparator (LeaguesLoadTask leaguesTask) {
		this.leaguesTask = leaguesTask;
	}
	
	public int compareByName(BallResult o1, BallResult o2) {
        return o1.getBallResult().compareTo(o2.getBallResult());
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Elements that are not BallResult throw ClassCastException here.
        return compareByName((BallResult) o1, (BallResult) o2);
    }
}
