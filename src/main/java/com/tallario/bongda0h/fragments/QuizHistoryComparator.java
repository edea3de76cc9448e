/*
 * Orders MatchResult objects by id, largest first. QuizHistoryLoadTask uses it to sort the quiz
 * history.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.model.detail.MatchResult;

import java.util.Comparator;

class QuizHistoryComparator implements Comparator {

    final QuizHistoryFragment fragment;

    QuizHistoryComparator(QuizHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public int compareByTime(MatchResult first, MatchResult second) {
        // An id stays 0 when its getter throws, so that entry sorts as if its id were 0.
        long n1 = 0, n2 = 0;
        try {
            n1 = first.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            n2 = second.getId();
        } catch (Exception e) {

        }

        // The order is descending: a first id of 5 and a second of 9 returns 1, which puts 9 ahead
        // of 5. Equal ids return 0.
        return (n1 < n2) ? 1 : ((n1 == n2) ? 0 : -1);
    }

    @Override
    public int compare(Object lhsObj, Object rhsObj) {

        // The comparator is raw, so these casts throw ClassCastException if any element is not a
        // MatchResult.
        MatchResult lhs = (MatchResult) lhsObj;
        MatchResult rhs = (MatchResult) rhsObj;

        return compareByTime(lhs, rhs);
    }
}
