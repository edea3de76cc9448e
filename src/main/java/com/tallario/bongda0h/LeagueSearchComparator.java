/*
 * Orders BallResult groups by the natural ordering of getBallResult(). LeagueSearchWatcher sorts
 * its reloaded groups with it, so filtered results keep the order of the initial list.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.model.BallResult;

import java.util.Comparator;

class LeagueSearchComparator implements Comparator {

	final LeagueSearchWatcher watcher;
	
	LeagueSearchComparator (LeagueSearchWatcher watcher) {
		this.watcher= watcher;
	}
	
	public int compareByName(BallResult o1, BallResult o2) {
        return o1.getBallResult().compareTo(o2.getBallResult());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((BallResult) o1, (BallResult) o2);
    }
}
