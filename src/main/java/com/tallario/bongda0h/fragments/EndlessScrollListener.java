/*
 * Starts the next page fetch for the category video list when its last row comes into view.
 */
package com.tallario.bongda0h.fragments;

import android.widget.AbsListView;

import com.tallario.bongda0h.util.Logger;

class EndlessScrollListener implements AbsListView.OnScrollListener {

    final CategoryVideoLoadTask task;

    EndlessScrollListener(CategoryVideoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position just past the last visible row: first 10 and visible 5 with 15 rows gives 15,
        // the end of the list.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if ((lastInScreen == totalItemCount) && !(task.owner.loading)) {
            // Skips a position that already triggered a fetch, so a page that adds no rows does
            // not cause repeated requests at the same end.
            if (task.owner.lastScrollIndex != lastInScreen) {
                Logger.debugLong("Last", "Last");
                task.owner.lastScrollIndex = lastInScreen;
                new CategoryVideoMoreTask(task.owner).execute();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
