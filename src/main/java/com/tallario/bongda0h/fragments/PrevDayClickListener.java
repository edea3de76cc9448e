/*
 * Moves GameBetFragment2 to the previous day: it decrements dayIndex, refreshes the header,
 * rebuilds the day's league groups and passes them to the existing BetListAdapter.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.adapter.BetListAdapter;
import com.tallario.bongda0h.model.Match;

import java.util.ArrayList;

class PrevDayClickListener implements View.OnClickListener {
    final GameBetFragment2 fragment;

    PrevDayClickListener(GameBetFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(
            View v) {
        // There is no bound check here; updateDayHeader disables this button at index 0, so
        // dayIndex never goes negative.
        fragment.dayIndex--;
        fragment.updateDayHeader();
        ArrayList<Match> matches = fragment.getDayMatches();
        fragment.filteredMatches = GameBetFragment2.copyList(matches);
        fragment.filteredMatches = fragment.removeDuplicates(fragment.filteredMatches);
        fragment.groupedMatches = fragment.groupByLeague(fragment.filteredMatches, matches);
        ((BetListAdapter) fragment.listView.getExpandableListAdapter()).updateData(
                fragment.filteredMatches, fragment.groupedMatches);
    }
}
