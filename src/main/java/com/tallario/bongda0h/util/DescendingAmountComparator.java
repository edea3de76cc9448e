/*
 * Orders TeamRecord objects by getCreatedAt, largest first: 500 against 300 returns -1, so 500
 * comes first. A null record, or a getter that throws, counts as 0.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.model.TeamRecord;

import java.util.Comparator;

public class DescendingAmountComparator implements Comparator {
    public int compareAmounts(TeamRecord point1, TeamRecord point2) {
        long amount1 = 0;
        long amount2 = 0;
        try {
            amount1 = point1.getCreatedAt();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            amount2 = point2.getCreatedAt();
        } catch (Exception e) {
        }

        return amount1 < amount2 ? 1 : (amount1 == amount2 ? 0 : -1);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Any argument that is not a TeamRecord throws ClassCastException here.
        TeamRecord point1 = (TeamRecord) obj1, point2 = (TeamRecord) obj2;
        return compareAmounts(point1, point2);
    }

}
