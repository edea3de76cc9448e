/*
 * Starts a new MatchesLoadTask for the fragment on each swipe-to-refresh without checking the
 * loading flag; the task clears the refresh indicator when it finishes.
 */
package com.tallario.bongda0h.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class MatchesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChallengeMatchesFragment fragment;

    MatchesRefreshListener(ChallengeMatchesFragment matchesFragment) {
        fragment = matchesFragment;
    }

    @Override
    public void onRefresh() {
        MatchesLoadTask task = new MatchesLoadTask(fragment);
        task.execute();
    }
}
