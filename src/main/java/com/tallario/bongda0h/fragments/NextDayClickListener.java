/*
 * Moves ChallengeMatchesFragment one day forward: increments dayOffset, refreshes the date labels
 * and buttons, then loads that day's matches without checking the loading flag.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class NextDayClickListener implements View.OnClickListener {
    final ChallengeMatchesFragment fragment;

    NextDayClickListener(ChallengeMatchesFragment matchesFragment) {
        fragment = matchesFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dayOffset++;
        fragment.updateDateLabels();
        new MatchesLoadTask(fragment).execute();
    }
}
