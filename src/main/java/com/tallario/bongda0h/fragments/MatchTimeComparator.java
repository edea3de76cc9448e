/*
 * Orders ApiResponse objects by descending getPageSize for the Collections.sort call in
 * MatchesLoadTask. It implements the raw Comparator, so compare casts both arguments and throws
 * ClassCastException for any other type.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.model.ApiResponse;

import java.util.Comparator;

class MatchTimeComparator implements Comparator {
    final MatchesLoadTask task;

    MatchTimeComparator(MatchesLoadTask matchesLoadTask) {
        task = matchesLoadTask;
    }

    /**
     * Example: values 5 and 3 give -1, so the entry with 5 sorts first; equal values give 0.
     */
    public int compareByTime(ApiResponse s1, ApiResponse s2) {
        int time1 = s1.getPageSize();
        int time2 = s2.getPageSize();
        if (time1 < time2) {
            return 1;
        } else if (time1 == time2) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTime((ApiResponse) lhs, (ApiResponse) rhs);
    }
}
