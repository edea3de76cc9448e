/*
 * Pages the challenge list. When the scroll reaches the last row, it starts a
 * LoadMoreChallengesTask for the fragment.
 */
package com.tallario.bongda0h.fragments;

import android.widget.AbsListView;

import com.tallario.bongda0h.util.Logger;

class ListScrollListener implements AbsListView.OnScrollListener {

    final ChallengeListTask listFragmentTask;

    ListScrollListener(ChallengeListTask task) {
        listFragmentTask = task;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        int marker = firstVisibleItem + visibleItemCount;
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            // A load needs at least 5 rows, no load in progress and a new end position. Example:
            // 10 rows with rows 0 to 9 visible give marker 10, so the first call loads. Later
            // calls at 10 do nothing until new rows raise the total.
            if (listFragmentTask.fragment.listView.getCount() >= 5 && !listFragmentTask.fragment.loading && listFragmentTask.fragment.lastScrollMarker != marker) {

                // last one
                Logger.debugLong("Last", "Last");
                listFragmentTask.fragment.lastScrollMarker = marker;

                new LoadMoreChallengesTask(listFragmentTask.fragment).execute();
            }
        }
    }
}
