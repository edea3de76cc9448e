/*
 * Starts ChallengeHistoryMoreTask when the history list is scrolled to its last row, reaching the
 * fragment through the first-page task.
 */
package com.tallario.bongda0h.fragments;

import android.widget.AbsListView;

import com.tallario.bongda0h.util.Logger;

class ScrollLoadListener implements AbsListView.OnScrollListener {
    final ChallengeHistoryFirstTask loader;

    ScrollLoadListener(ChallengeHistoryFirstTask task) {
        loader = task;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Example: a first visible row of 10, 5 visible rows and 15 in total reaches the end, so
        // count is set to 15 and a page is requested. The same bottom cannot fire again until the
        // list grows past 15, and hasData blocks a request while one is running.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if (lastInScreen == totalItemCount) {
            if (!loader.fragment.hasData
                    && (loader.fragment.count != lastInScreen)) {
                Logger.debugLong("Last", "Last");
                loader.fragment.count = lastInScreen;
                ChallengeHistoryMoreTask moreTask = new ChallengeHistoryMoreTask(
                        loader.fragment);
                moreTask.execute();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
