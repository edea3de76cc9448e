/*
 * Pages a UserGroupFeedFragment's list by starting a LoadMoreGroupFeedTask whenever the last row
 * becomes visible while no load is running and the feed is not exhausted.
 */
package com.tallario.bongda0h.fragments;

import android.widget.AbsListView;

class InfiniteScrollListener implements AbsListView.OnScrollListener {
    final LoadGroupFeedTask task;

    InfiniteScrollListener(LoadGroupFeedTask loadGroupFeedTask) {
        task = loadGroupFeedTask;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // busy is set synchronously by the task's onPreExecute, which keeps repeated scroll events
        // from stacking requests; exhausted is set once a page comes back empty.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && !task.fragment.busy
                && !task.fragment.exhausted) {
            new LoadMoreGroupFeedTask(task.fragment).execute();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
