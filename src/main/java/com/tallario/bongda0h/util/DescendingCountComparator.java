/*
 * Orders Notification2 objects by getExpiresAt, largest first: 500 against 300 returns -1, so 500
 * comes first. A null item, or a getter that throws, counts as 0.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.model.Notification2;

import java.util.Comparator;

public class DescendingCountComparator implements Comparator {
    public int compareCounts(Notification2 point1, Notification2 point2) {
        long amount1 = 0;
        long amount2 = 0;
        try {
            amount1 = point1.getExpiresAt();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            amount2 = point2.getExpiresAt();
        } catch (Exception e) {
        }

        return amount1 < amount2 ? 1 : (amount1 == amount2 ? 0 : -1);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Any argument that is not a Notification2 throws ClassCastException here.
        Notification2 point1 = (Notification2) obj1, point2 = (Notification2) obj2;
        return compareCounts(point1, point2);
    }

}
