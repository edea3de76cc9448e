/*
 * Pull-to-refresh handler that reloads the fragment's first page with a new ChallengeListTask.
 * That task stops the refresh indicator when it finishes.
 */
package com.tallario.bongda0h.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HeadToHeadFragment2 fragment;

    SwipeRefreshListener(HeadToHeadFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new ChallengeListTask(fragment).execute();
    }
}
