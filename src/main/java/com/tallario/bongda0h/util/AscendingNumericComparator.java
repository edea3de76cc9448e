/*
 * Orders MatchDetail objects by their league value read as a long, smallest first. A value that
 * cannot be parsed, including a null league or a null match, counts as 0: "12" against "abc" puts
 * "abc" first.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.model.MatchDetail;

import java.util.Comparator;

public class AscendingNumericComparator implements Comparator {
    public int compareNumericIds(MatchDetail match1, MatchDetail match2) {

        long rgBId1 = 0;
        long rgBId2 = 0;

        try {
            rgBId1 = Long.parseLong(match1.getLeague());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            rgBId2 = Long.parseLong(match2.getLeague());
        } catch (Exception e) {
        }

        return rgBId1 < rgBId2 ? -1 : (rgBId1 == rgBId2 ? 0 : 1);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Any argument that is not a MatchDetail throws ClassCastException here.
        MatchDetail match1 = (MatchDetail) obj1, match2 = (MatchDetail) obj2;
        return compareNumericIds(match1, match2);
    }

}
