/*
 * Drives paging of a FeedFragment's list. Every scroll callback checks whether the last row is on
 * screen. If so, and the fragment is neither loading nor at its end, it starts a LoadMoreFeedTask.
 * It also records the first visible position on each callback.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.AbsListView;

import com.tallario.bongda0h.TabMainActivity;

class FeedScrollListener implements AbsListView.OnScrollListener {

    final FeedLoadTask owner;
    int lastVisiblePosition = 0;
    boolean enabled = true;
    boolean active = true;
    View tabWidget;

    FeedScrollListener(FeedLoadTask owner) {
        this.owner = owner;
        // Reads TabMainActivity.instance directly, so that static must already be set when this
        // listener is built, or construction throws a NullPointerException.
        tabWidget = TabMainActivity.instance.getTabHost().getTabWidget();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // The sum equals the total only when the last row is visible, e.g. rows 10..14 shown of 15
        // gives 10 + 5 == 15. LoadMoreFeedTask sets loading in onPreExecute, which runs inside
        // execute(), so further scroll callbacks cannot start a second task.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && !owner.fragment.loading && !owner.fragment.endReached) {
            new LoadMoreFeedTask(owner.fragment).execute();
        }

        lastVisiblePosition = owner.fragment.feedList.getFirstVisiblePosition();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
