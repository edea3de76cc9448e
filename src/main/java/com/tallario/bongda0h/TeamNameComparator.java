/*
 * Orders BallResult items by their getBallResult text with String.compareTo, which is
 * case-sensitive, so "Zebra" sorts before "apple"; LoadTeamsTask sorts the league groups with it.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.model.BallResult;

import java.util.Comparator;

class TeamNameComparator implements Comparator{

    final LoadTeamsTask task;

    TeamNameComparator(final LoadTeamsTask task) {
        this.task = task;
    }

    public int compareTeams(BallResult task1, BallResult task2) {
        return task1.getBallResult().compareTo(task2.getBallResult());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTeams((BallResult) o1, (BallResult) o2);
    }
}
