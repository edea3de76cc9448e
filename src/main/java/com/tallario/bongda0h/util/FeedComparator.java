/*
 * Orders Match objects either by score, highest first, or by timestamp, earliest first, depending
 * on sortMode. The raw compare casts both arguments to Match.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.model.Match;

import java.util.Comparator;

public class FeedComparator implements Comparator {
    /**
     * The value 0 selects score order and is also the default left by the no-argument constructor;
     * any other value selects timestamp order.
     */
    int sortMode;

    public FeedComparator() {
    }

    public FeedComparator(int i) {
        this.sortMode = i;
    }

    public int compareItems(Match n1, Match n2) {
        int betScore1;
        int betScore2;
        if (this.sortMode == 0) {
            // Higher score first
            betScore1 = 0;
            try {
                // A score that does not parse as an integer counts as 0.
                betScore1 = Integer.parseInt(n1.getScore());
            } catch (Exception e) {
                e.printStackTrace();
            }
            betScore2 = 0;
            try {
                betScore2 = Integer.parseInt(n2.getScore());
            } catch (Exception e2) {
            }
            // Example: scores "7" and "3" give -1, so "7" sorts ahead.
            return betScore1 < betScore2 ? 1 : betScore1 == betScore2 ? 0 : -1;
        } else {
            // Earlier timestamp first
            betScore1 = 0;
            try {
                betScore1 = (int) n1.getTimestamp();
            } catch (Exception e) {
                e.printStackTrace();
            }
            betScore2 = 0;
            try {
                betScore2 = (int) n2.getTimestamp();
            } catch (Exception e2) {
            }
            return betScore1 >= betScore2 ? betScore1 == betScore2 ? 0 : 1 : -1;
        }
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareItems((Match) obj, (Match) obj2);
    }
}
